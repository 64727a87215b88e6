package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Handler of the tab of the sampling operations' measurements: shows the operations of the survey
 * being edited in its tables, with one column per PMFM of the program's strategies for the
 * operations (and per PMFM already measured); its menu offers these operations, search limits the
 * tables to the chosen one and clear shows all again. The observation screen is modified when the
 * tab is, and valid when both its survey details and this tab are.
 */
public class OperationMeasurementsTabUIHandler extends AbstractDaliUIHandler<OperationMeasurementsTabUIModel, OperationMeasurementsTabUI> {

    /** The survey whose operations the tables show. */
    private SurveyDTO shownSurvey;

    /** Takes the model of the observation screen's tab, else a new one; its tables read theirs here. */
    @Override
    public void beforeInit(OperationMeasurementsTabUI ui) {
        // A model already in the context is reused, so the tab and the observation screen share
        // it; otherwise the tab gets one over a new, empty observation model.
        super.beforeInit(ui);
        OperationMeasurementsTabUIModel model = ui.getContextValue(OperationMeasurementsTabUIModel.class);
        if (model == null) {
            model = new OperationMeasurementsTabUIModel(new ObservationUIModel());
        }
        ui.setContextValue(model);
        // The two tables look their models up in the context, so both must be set here, before the
        // tables are built.
        ui.setContextValue(model.getGroupedTableUIModel());
        ui.setContextValue(model.getUngroupedTableUIModel());
    }

    @Override
    public void afterInit(OperationMeasurementsTabUI ui) {
        initUI(ui);
        // The menu shows each operation by its name; any other value is shown as it is.
        ui.getSelectionPrelevementsCombo().setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value instanceof SamplingOperationDTO operation ? operation.getName() : value,
                        index, isSelected, cellHasFocus);
            }
        });
        ObservationUIModel observation = getModel().getObservationModel();
        SurveyDetailsTabUIModel details = observation.getSurveyDetailsTabUIModel();
        // A survey shown again (as saved) is told by the end of the screen's loading only.
        details.addPropertyChangeListener(SurveyDetailsTabUIModel.PROPERTY_SURVEY, event -> showSurvey());
        observation.addPropertyChangeListener(ObservationUIModel.PROPERTY_LOADING, event -> {
            if (!observation.isLoading()) {
                showSurvey();
            }
        });
        details.addPropertyChangeListener(SurveyDTO.PROPERTY_PROGRAM, event -> showPmfms());
        getModel().addPropertyChangeListener(OperationMeasurementsTabUIModel.PROPERTY_MODIFY, event -> {
            if (getModel().isModify()) {
                observation.setModify(true);
            }
        });
        // Joined here, after the observation model's own listener, which follows the details alone.
        PropertyChangeListener validity = event -> observation.setValid(details.isValid() && getModel().isValid());
        details.addPropertyChangeListener(OperationMeasurementsTabUIModel.PROPERTY_VALID, validity);
        getModel().addPropertyChangeListener(OperationMeasurementsTabUIModel.PROPERTY_VALID, validity);
        // At first shownSurvey is null, so a survey already being edited is loaded now; while none
        // is, both are null and nothing is loaded.
        showSurvey();
    }

    /**
     * The operations of the survey being edited, in the tables and the menu, when it is another
     * than the one shown; none is searched.
     */
    protected void showSurvey() {
        // Compared by identity: when the same survey bean is handed back, the tables are left as
        // they are.
        if (shownSurvey == getModel().getSurvey()) {
            return;
        }
        // Recorded before loading, so a call reached again through the events fired by load
        // returns at once.
        shownSurvey = getModel().getSurvey();
        getModel().load();
        ui.getSelectionPrelevementsCombo().setData(getModel().getOperations());
        showPmfms();
        clearSearch();
        ObservationUIModel observation = getModel().getObservationModel();
        // load cleared the tab's modified flag, so the screen stays modified only if the survey
        // details are.
        observation.setModify(observation.getSurveyDetailsTabUIModel().isModify());
    }

    /**
     * The columns of the tables: the PMFM of the program's strategies for the sampling operations,
     * on the operations or on their individuals, then those measured so that they do not hold; and
     * the values that the preconditions of the rules applying to the survey allow.
     */
    protected void showPmfms() {
        SurveyDTO survey = getModel().getSurvey();
        ObservationService service = getContext().getObservationService();
        getModel().getUngroupedTableUIModel().setPmfms(withMeasured(service.getSamplingOperationPmfms(survey.getProgram(), false),
                SamplingOperationDTO::getMeasurements));
        getModel().getGroupedTableUIModel().setPmfms(withMeasured(service.getSamplingOperationPmfms(survey.getProgram(), true),
                SamplingOperationDTO::getIndividualMeasurements));
        getModel().getGroupedTableUIModel().setPreconditions(service.getPreconditions(survey));
    }

    /**
     * The strategy PMFMs in their order, then each PMFM measured on an operation that is not among
     * them, once. E.g. strategy PMFMs of ids 1 and 2 and measurements of ids 2, 5 and 5 give the
     * PMFMs 1, 2 and 5.
     */
    private List<PmfmDTO> withMeasured(List<PmfmDTO> strategyPmfms, Function<SamplingOperationDTO, List<MeasurementDTO>> measurements) {
        List<PmfmDTO> pmfms = new ArrayList<>(strategyPmfms);
        for (SamplingOperationDTO operation : getModel().getSurvey().getSamplingOperations()) {
            for (MeasurementDTO measurement : measurements.apply(operation)) {
                PmfmDTO pmfm = measurement.getPmfm();
                // A PMFM without an id matches only the same bean.
                if (pmfm != null && pmfms.stream().noneMatch(p -> p == pmfm || p.getId() != null && p.getId().equals(pmfm.getId()))) {
                    pmfms.add(pmfm);
                }
            }
        }
        return pmfms;
    }

    /** Shows the measurements of all the operations again. */
    public void clearSearch() {
        // The menu choice is reset as well, so the menu and the tables agree.
        getModel().setSampling(null);
        getModel().setSearchedSampling(null);
    }

    /** Shows the measurements of the operation chosen in the menu (all of them when none is). */
    public void doSearch() {
        getModel().setSearchedSampling(getModel().getSampling());
    }
}
