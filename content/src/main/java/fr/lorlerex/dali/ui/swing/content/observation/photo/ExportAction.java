/*
 * Copies the selected photos that have a file here into a folder. prepareAction keeps, as beans,
 * the rows whose file the handler finds, then asks for the folder, and stops if either is missing.
 * doAction hands both to the observation service, and postSuccessAction reports the folder and how
 * many files were returned.
 */
package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Copies the files of the selected photos that are on this machine into a folder.
 */
public class ExportAction extends AbstractApplicationAction<PhotosTabUIModel, PhotosTabUI, PhotosTabUIHandler> {

    private List<PhotoDTO> photos;

    private File directory;

    private List<File> written;

    public ExportAction(PhotosTabUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        photos = getModel().getSelectedRows().stream().filter(row -> getHandler().getPhotoFile(row) != null)
                .map(PhotosTableRowModel::toBean).toList();
        if (photos.isEmpty()) {
            return false;
        }
        // A folder set on the model is used once and cleared; otherwise a chooser opens, and
        // cancelling it gives null.
        directory = getHandler().chooseExportDirectory();
        return directory != null;
    }

    @Override
    public void doAction() throws Exception {
        written = getHandler().getContext().getObservationService().exportPhotos(photos, directory);
    }

    @Override
    public void postSuccessAction() {
        getContext().showInformationMessage(t("dali.common.export"), t("dali.photo.export.done", written.size(), directory));
    }
}
