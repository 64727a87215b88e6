package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the photos tab: the observation it belongs to, the selected photos, and whether the
 * selected photos can be downloaded and exported. The photos come with their own issue, which is
 * not in this version yet.
 */
public class PhotosTabUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SELECTED_ROWS = "selectedRows";
    public static final String PROPERTY_DOWNLOAD_ENABLED = "downloadEnabled";
    public static final String PROPERTY_EXPORT_ENABLED = "exportEnabled";

    private final ObservationUIModel observationModel;

    private List<PhotosTableRowModel> selectedRows = new ArrayList<>();

    private boolean downloadEnabled;

    private boolean exportEnabled;

    public PhotosTabUIModel(ObservationUIModel observationModel) {
        this.observationModel = observationModel;
    }

    /** The model of the observation screen, whose editable state the tab's buttons follow. */
    public ObservationUIModel getObservationModel() {
        return observationModel;
    }

    public List<PhotosTableRowModel> getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(List<PhotosTableRowModel> selectedRows) {
        List<PhotosTableRowModel> oldValue = this.selectedRows;
        this.selectedRows = selectedRows;
        firePropertyChange(PROPERTY_SELECTED_ROWS, oldValue, selectedRows);
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        boolean oldValue = this.downloadEnabled;
        this.downloadEnabled = downloadEnabled;
        firePropertyChange(PROPERTY_DOWNLOAD_ENABLED, oldValue, downloadEnabled);
    }

    public boolean isExportEnabled() {
        return exportEnabled;
    }

    public void setExportEnabled(boolean exportEnabled) {
        boolean oldValue = this.exportEnabled;
        this.exportEnabled = exportEnabled;
        firePropertyChange(PROPERTY_EXPORT_ENABLED, oldValue, exportEnabled);
    }
}
