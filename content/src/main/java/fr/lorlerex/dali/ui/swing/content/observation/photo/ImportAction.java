/*
 * Imports image files as photos of the survey being edited, and only while the observation is
 * editable. doAction imports each file through the observation service, keeping the photos made
 * and the refusal messages. postSuccessAction then adds the photos to the tab and shows all
 * refusals in one message.
 */
package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Imports image files as new photos of the survey: each file is copied into the photos folder of
 * the data directory. A file that is not an image is refused, with a message.
 */
public class ImportAction extends AbstractApplicationAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    private List<File> files;

    private final List<PhotoDTO> photos = new ArrayList<>();

    private final List<String> refused = new ArrayList<>();

    public ImportAction(PhotosTabUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().getObservationModel().isEditable()) {
            return false;
        }
        files = getHandler().chooseImportFiles();
        // Both lists are final and kept between runs, so the last run's results are emptied first.
        photos.clear();
        refused.clear();
        if (files.isEmpty()) {
            return false;
        }
        getModel().setLoading(true);
        return true;
    }

    @Override
    public void doAction() throws Exception {
        for (File file : files) {
            try {
                photos.add(getHandler().getContext().getObservationService().importPhoto(file));
            } catch (IllegalArgumentException e) {
                // This exception refuses only that file, and its message is joined later, one per
                // line; any other exception leaves the loop and the action fails.
                refused.add(e.getMessage());
            }
        }
    }

    @Override
    public void postSuccessAction() {
        getModel().setLoading(false);
        getHandler().addPhotos(photos);
        if (!refused.isEmpty()) {
            getContext().showErrorMessage(String.join("\n", refused), null);
        }
    }

    @Override
    public void postFailedAction(Throwable error) {
        // Loading was set in prepareAction; clearing it here keeps a failure from leaving the tab
        // loading.
        getModel().setLoading(false);
        super.postFailedAction(error);
    }
}
