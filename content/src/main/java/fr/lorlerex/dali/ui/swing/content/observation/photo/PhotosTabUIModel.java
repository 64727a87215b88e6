package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.io.File;
import java.util.List;

/**
 * Model of the photos tab: the photos of the survey shown (rows), the selected ones, whether they
 * can be downloaded and exported, and the files that the next import or export takes instead of
 * asking the user for them.
 */
public class PhotosTabUIModel extends AbstractDaliTableUIModel<PhotoDTO, PhotosTableRowModel, PhotosTabUIModel> {

    public static final String PROPERTY_OBSERVATION_MODEL = "observationModel";
    public static final String PROPERTY_DOWNLOAD_ENABLED = "downloadEnabled";
    public static final String PROPERTY_EXPORT_ENABLED = "exportEnabled";

    /**
     * Set once by the constructor and never replaced, so the listener added there stays on the
     * model this getter returns.
     */
    private final ObservationUIModel observationModel;

    private boolean downloadEnabled;

    private boolean exportEnabled;

    private List<File> importFiles;

    private File exportDirectory;

    public PhotosTabUIModel(ObservationUIModel observationModel) {
        this.observationModel = observationModel;
        // The old value is null so listeners get an event even though the same model instance is
        // passed, and buttons bound to observationModel re-read its editable state.
        observationModel.addPropertyChangeListener(ObservationUIModel.PROPERTY_EDITABLE,
                event -> firePropertyChange(PROPERTY_OBSERVATION_MODEL, null, observationModel));
    }

    @Override
    protected PhotosTableRowModel newRow() {
        return new PhotosTableRowModel();
    }

    /** The model of the observation screen, whose editable state the tab's buttons follow. */
    public ObservationUIModel getObservationModel() {
        return observationModel;
    }

    /** Whether the server holds a selected photo that is not on this machine, so may be downloaded. */
    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        boolean oldValue = this.downloadEnabled;
        this.downloadEnabled = downloadEnabled;
        firePropertyChange(PROPERTY_DOWNLOAD_ENABLED, oldValue, downloadEnabled);
    }

    /** Whether a selected photo is on this machine, so may be exported. */
    public boolean isExportEnabled() {
        return exportEnabled;
    }

    public void setExportEnabled(boolean exportEnabled) {
        boolean oldValue = this.exportEnabled;
        this.exportEnabled = exportEnabled;
        firePropertyChange(PROPERTY_EXPORT_ENABLED, oldValue, exportEnabled);
    }

    /** The files that the next import takes without a file chooser (once), or null. */
    public List<File> getImportFiles() {
        return importFiles;
    }

    public void setImportFiles(List<File> importFiles) {
        // No event is fired: the value is read when the next import runs, and it stays until it is
        // set again.
        this.importFiles = importFiles;
    }

    /** The folder that the next export writes to without a file chooser (once), or null. */
    public File getExportDirectory() {
        return exportDirectory;
    }

    public void setExportDirectory(File exportDirectory) {
        // No event is fired. It stays until it is set again, like importFiles.
        this.exportDirectory = exportDirectory;
    }
}
