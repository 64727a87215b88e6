package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of the tab of the sampling operations' measurements: its menu offers the operations of
 * the survey shown; search and clear choose the operation that the tables show.
 */
public class OperationMeasurementsTabUIHandler extends AbstractDaliUIHandler<OperationMeasurementsTabUIModel, OperationMeasurementsTabUI> {

    /** Takes the model of the observation screen's tab, else a new one; its tables read theirs here. */
    @Override
    public void beforeInit(OperationMeasurementsTabUI ui) {
        super.beforeInit(ui);
        OperationMeasurementsTabUIModel model = ui.getContextValue(OperationMeasurementsTabUIModel.class);
        if (model == null) {
            model = new OperationMeasurementsTabUIModel(new ObservationUIModel());
        }
        ui.setContextValue(model);
        ui.setContextValue(model.getGroupedTableUIModel());
        ui.setContextValue(model.getUngroupedTableUIModel());
    }

    @Override
    public void afterInit(OperationMeasurementsTabUI ui) {
        initUI(ui);
        getModel().getObservationModel().addPropertyChangeListener(ObservationUIModel.PROPERTY_SURVEY, event -> showOperations());
        showOperations();
    }

    /** The survey's sampling operations in the menu; none is chosen. */
    protected void showOperations() {
        ObservationUIModel observation = getModel().getObservationModel();
        List<SamplingOperationDTO> operations = observation.getSurvey() == null ? List.of()
                : new ArrayList<>(observation.getSurvey().getSamplingOperations());
        ui.getSelectionPrelevementsCombo().setData(operations);
        clearSearch();
    }

    public void clearSearch() {
        getModel().setSampling(null);
        getModel().setSearchedSampling(null);
    }

    public void doSearch() {
        getModel().setSearchedSampling(getModel().getSampling());
    }
}
