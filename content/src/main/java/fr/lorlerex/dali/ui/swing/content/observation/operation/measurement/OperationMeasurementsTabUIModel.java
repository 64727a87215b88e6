package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped.OperationMeasurementsUngroupedTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Model of the tab of the sampling operations' measurements: the operation chosen in its menu,
 * the one searched, and the models of its two tables, which show the sampling operations of the
 * survey being edited (that of the survey details tab). Each change in the tables is written to
 * these operations, so that the survey is saved with its measurements, and marks the model
 * modified; the model is valid when both tables are.
 */
public class OperationMeasurementsTabUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SAMPLING = "sampling";
    public static final String PROPERTY_SEARCHED_SAMPLING = "searchedSampling";

    private final ObservationUIModel observationModel;

    private final OperationMeasurementsGroupedTableUIModel groupedTableUIModel;

    private final OperationMeasurementsUngroupedTableUIModel ungroupedTableUIModel = new OperationMeasurementsUngroupedTableUIModel();

    private SamplingOperationDTO sampling;

    private SamplingOperationDTO searchedSampling;

    /** Set while the tables are loaded, which is no change of the measurements. */
    private boolean adjusting;

    /**
     * Wires the tables to this model: their measurement changes are written back, their validity
     * is combined, and the observation's editable flag is passed on.
     */
    public OperationMeasurementsTabUIModel(ObservationUIModel observationModel) {
        this.observationModel = observationModel;
        // Only the grouped table model is given the observation model; the ungrouped one gets the
        // editable flag, here and in load.
        this.groupedTableUIModel = new OperationMeasurementsGroupedTableUIModel(observationModel);
        PropertyChangeListener changed = event -> measurementsChanged();
        ungroupedTableUIModel.addPropertyChangeListener(OperationMeasurementsUngroupedTableUIModel.PROPERTY_MEASUREMENTS, changed);
        groupedTableUIModel.addPropertyChangeListener(OperationMeasurementsGroupedTableUIModel.PROPERTY_MEASUREMENTS, changed);
        PropertyChangeListener validity = event -> setValid(ungroupedTableUIModel.isValid() && groupedTableUIModel.isValid());
        ungroupedTableUIModel.addPropertyChangeListener(PROPERTY_VALID, validity);
        groupedTableUIModel.addPropertyChangeListener(PROPERTY_VALID, validity);
        observationModel.addPropertyChangeListener(ObservationUIModel.PROPERTY_EDITABLE, event -> {
            ungroupedTableUIModel.setEditable(observationModel.isEditable());
            groupedTableUIModel.updateEditable();
        });
    }

    /** The model of the observation screen, which holds the survey. */
    public ObservationUIModel getObservationModel() {
        return observationModel;
    }

    public OperationMeasurementsGroupedTableUIModel getGroupedTableUIModel() {
        return groupedTableUIModel;
    }

    public OperationMeasurementsUngroupedTableUIModel getUngroupedTableUIModel() {
        return ungroupedTableUIModel;
    }

    /** The survey being edited, whose sampling operations the tables show and change. */
    public SurveyDTO getSurvey() {
        return observationModel.getSurveyDetailsTabUIModel().getSurvey();
    }

    /** The sampling operations that the tables show. */
    public List<SamplingOperationDTO> getOperations() {
        return groupedTableUIModel.getOperations();
    }

    /** Shows the measurements of the operations of the survey being edited, unmodified. */
    public void load() {
        // One shallow copy for both tables: the list is their own, but the operations in it are
        // the survey's beans, which writeMeasurements updates.
        List<SamplingOperationDTO> operations = new ArrayList<>(getSurvey().getSamplingOperations());
        // Events fired while the tables take their operations are no change by the user, so
        // measurementsChanged ignores them; finally clears the flag even if loading throws.
        adjusting = true;
        try {
            ungroupedTableUIModel.setEditable(observationModel.isEditable());
            ungroupedTableUIModel.setOperations(operations);
            groupedTableUIModel.setOperations(operations);
        } finally {
            adjusting = false;
        }
        // Cleared after loading, so a survey that was just loaded is never shown as modified.
        setModify(false);
    }

    private void measurementsChanged() {
        if (adjusting) {
            return;
        }
        // Written before the flag is raised, so listeners of the modified flag see the survey's
        // operations already updated.
        writeMeasurements();
        setModify(true);
    }

    /** Writes the measurements of the tables to the sampling operations of the survey. */
    public void writeMeasurements() {
        // Only the grouped table's operations are walked; load gives both tables the same list.
        // The two lists of each operation are replaced as a whole.
        for (SamplingOperationDTO operation : getOperations()) {
            operation.setMeasurements(ungroupedTableUIModel.getMeasurements(operation));
            operation.setIndividualMeasurements(groupedTableUIModel.getIndividualMeasurements(operation));
        }
    }

    /** The operation chosen in the menu. */
    public SamplingOperationDTO getSampling() {
        return sampling;
    }

    public void setSampling(SamplingOperationDTO sampling) {
        SamplingOperationDTO oldValue = this.sampling;
        this.sampling = sampling;
        firePropertyChange(PROPERTY_SAMPLING, oldValue, sampling);
    }

    /** The operation whose measurements the tables show; null for all of them. */
    public SamplingOperationDTO getSearchedSampling() {
        return searchedSampling;
    }

    public void setSearchedSampling(SamplingOperationDTO searchedSampling) {
        SamplingOperationDTO oldValue = this.searchedSampling;
        this.searchedSampling = searchedSampling;
        // Both tables are limited before the event fires, so its listeners see them already
        // filtered.
        ungroupedTableUIModel.setSearchedSampling(searchedSampling);
        groupedTableUIModel.setSearchedSampling(searchedSampling);
        firePropertyChange(PROPERTY_SEARCHED_SAMPLING, oldValue, searchedSampling);
    }
}
