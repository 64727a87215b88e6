package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the table of the sampling operations' grouped (individual) measurements: the
 * observation it belongs to, the PMFM of its columns and the selected rows. Its rows come with
 * the measurements of the sampling operations, which are not in this version yet.
 */
public class OperationMeasurementsGroupedTableUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SURVEY = "survey";
    public static final String PROPERTY_PMFMS = "pmfms";
    public static final String PROPERTY_SELECTED_ROWS = "selectedRows";

    private final ObservationUIModel survey;

    private List<PmfmDTO> pmfms = new ArrayList<>();

    private List<Object> selectedRows = new ArrayList<>();

    public OperationMeasurementsGroupedTableUIModel(ObservationUIModel survey) {
        this.survey = survey;
    }

    /** The observation shown, whose editable state the table's buttons follow. */
    public ObservationUIModel getSurvey() {
        return survey;
    }

    public List<PmfmDTO> getPmfms() {
        return pmfms;
    }

    public void setPmfms(List<PmfmDTO> pmfms) {
        List<PmfmDTO> oldValue = this.pmfms;
        this.pmfms = pmfms;
        firePropertyChange(PROPERTY_PMFMS, oldValue, pmfms);
    }

    public List<Object> getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(List<Object> selectedRows) {
        List<Object> oldValue = this.selectedRows;
        this.selectedRows = selectedRows;
        firePropertyChange(PROPERTY_SELECTED_ROWS, oldValue, selectedRows);
    }

    /** Adds a row of individual measurements after the selected one: not in this version yet. */
    public void insertNewRowAfterSelected() {
        throw new UnsupportedOperationException("The measurements of the sampling operations are not in this version yet");
    }
}
