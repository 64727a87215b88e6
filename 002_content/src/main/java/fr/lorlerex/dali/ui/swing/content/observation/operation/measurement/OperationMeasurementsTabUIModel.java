package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped.OperationMeasurementsUngroupedTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the tab of the sampling operations' measurements: the operation chosen in its menu,
 * the one searched, and the models of its two tables.
 */
public class OperationMeasurementsTabUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SAMPLING = "sampling";
    public static final String PROPERTY_SEARCHED_SAMPLING = "searchedSampling";

    private final ObservationUIModel observationModel;

    private final OperationMeasurementsGroupedTableUIModel groupedTableUIModel;

    private final OperationMeasurementsUngroupedTableUIModel ungroupedTableUIModel = new OperationMeasurementsUngroupedTableUIModel();

    private SamplingOperationDTO sampling;

    private SamplingOperationDTO searchedSampling;

    public OperationMeasurementsTabUIModel(ObservationUIModel observationModel) {
        this.observationModel = observationModel;
        this.groupedTableUIModel = new OperationMeasurementsGroupedTableUIModel(observationModel);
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
        firePropertyChange(PROPERTY_SEARCHED_SAMPLING, oldValue, searchedSampling);
    }
}
