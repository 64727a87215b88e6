package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.service.SynchronizationService;
import fr.lorlerex.dali.service.synchro.SynchroException;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.content.login.AuthenticationAction;
import fr.lorlerex.quadrige3.ui.swing.content.login.LoginUIModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.nuiton.i18n.I18n.t;

/**
 * Downloads from the synchronisation server the files of the selected photos that it holds (they
 * have its id) but that are not on this machine, into the photos folder; signs in first when no one
 * is. A photo that the server does not hold, or a server that cannot be reached, ends in a message.
 */
public class DownloadAction extends AbstractApplicationAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    private List<PhotosTableRowModel> photos;

    private LoginUIModel credentials;

    /** The path of each file downloaded, by photo. */
    private final Map<PhotosTableRowModel, String> paths = new HashMap<>();

    /** The names of the photos that the server does not hold. */
    private final List<String> unknown = new ArrayList<>();

    /** Why the download stopped: told to the user. */
    private SynchroException failure;

    public DownloadAction(PhotosTabUIHandler handler) {
        super(handler);
    }

    private SynchronizationService getService() {
        return getHandler().getContext().getSynchronizationService();
    }

    @Override
    public boolean prepareAction() {
        // Only the selected photos that the server holds and this machine lacks are downloaded.
        photos = getModel().getSelectedRows().stream().filter(getHandler()::isDownloadable).toList();
        // Results of an earlier run are dropped before any early return.
        paths.clear();
        unknown.clear();
        failure = null;
        credentials = null;
        if (photos.isEmpty()) {
            return false;
        }
        // Credentials are asked for before loading starts; sign-in itself happens in doAction.
        // Closing the dialog without credentials ends the action.
        if (!getService().isSignedIn()) {
            credentials = AuthenticationAction.askCredentials(getContext());
            if (credentials == null) {
                return false;
            }
        }
        // Loading is cleared by done() on both success and failure.
        getModel().setLoading(true);
        return true;
    }

    @Override
    public void doAction() throws Exception {
        try {
            if (credentials != null) {
                getService().signIn(credentials.getLogin(), credentials.getPassword());
            }
            for (PhotosTableRowModel photo : photos) {
                try {
                    // A 404 only marks this photo unknown, and the loop goes on. Any other status
                    // ends the whole download, keeping the files already fetched.
                    paths.put(photo, getService().downloadPhoto(photo));
                } catch (SynchroException e) {
                    if (e.getStatus() != 404) {
                        throw e;
                    }
                    unknown.add(photo.getName());
                }
            }
        } catch (SynchroException e) {
            // an expected end (server down, sign-in refused...): told, not traced
            failure = e;
        }
    }

    @Override
    public void postSuccessAction() {
        done();
        // Photos fetched before a failure are applied as well.
        getHandler().photosDownloaded(paths);
        // One message only: a failure wins over unknown photos, which win over the count of files
        // downloaded.
        if (failure != null) {
            getContext().showErrorMessage(failure.getMessage(), failure);
        } else if (!unknown.isEmpty()) {
            getContext().showErrorMessage(t("dali.photo.download.unavailable", String.join(", ", unknown)), null);
        } else {
            getContext().showInformationMessage(t("dali.photo.download"), t("dali.photo.download.done", paths.size()));
        }
    }

    @Override
    public void postFailedAction(Throwable error) {
        done();
        getHandler().photosDownloaded(paths);
        super.postFailedAction(error);
    }

    /** The main frame tells who is signed in, as after the other exchanges with the server. */
    private void done() {
        getModel().setLoading(false);
        // Sign-out is reported only when synchronisation is enabled.
        if (getService().isSignedIn()) {
            AuthenticationAction.signedIn(getContext(), getService().getUserName());
        } else if (getContext().isSynchroEnabled()) {
            AuthenticationAction.signedOut(getContext());
        }
    }
}
