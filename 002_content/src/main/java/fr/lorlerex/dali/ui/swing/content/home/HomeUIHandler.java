package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableRowModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.JOptionPane;
import java.util.ArrayList;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the home screen: the search panel fills the surveys table, and the operations table
 * lists the operations of the selected survey.
 */
public class HomeUIHandler extends AbstractDaliUIHandler<HomeUIModel, HomeUI> {

    /** The survey whose operations the operations table shows. */
    private SurveysTableRowModel operationsSurvey;

    @Override
    public void beforeInit(HomeUI ui) {
        super.beforeInit(ui);
        HomeUIModel model = new HomeUIModel();
        ui.setContextValue(model);
        ui.setContextValue(model.getSurveysTableUIModel());
        ui.setContextValue(model.getOperationsTableUIModel());
    }

    @Override
    public void afterInit(HomeUI ui) {
        initUI(ui);
        ui.getContextCombobox().setData(getContext().getContextService().getContexts());
        ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms());
        ui.getCampaignCombo().setData(getContext().getCampaignService().getCampaigns());
        ui.getLocationCombo().setData(getContext().getReferentialService().getLocations());
        ui.getSearchDateCombo().setData(getContext().getReferentialService().getSearchDates());
        ui.getStateCombo().setData(getContext().getReferentialService().getStates());
        ui.getSynchronizationStatusCombo().setData(getContext().getReferentialService().getSynchronizationStatuses());
        listenValidatorValid(ui.getValidator(), getModel());
        getModel().getSurveysTableUIModel().addPropertyChangeListener(SurveysTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showOperations((SurveysTableRowModel) event.getNewValue()));
    }

    /** Lists the operations of a survey (none when null), after keeping those of the survey shown before. */
    protected void showOperations(SurveysTableRowModel survey) {
        keepOperations();
        operationsSurvey = survey;
        OperationsTableUIModel operations = getModel().getOperationsTableUIModel();
        boolean modify = operations.isModify();
        operations.setSurvey(survey);
        operations.setBeans(survey == null ? new ArrayList<>() : new ArrayList<>(survey.getSamplingOperations()));
        operations.setModify(modify);
    }

    /** Puts the operations being edited back into their survey, marked changed when they were. */
    public void keepOperations() {
        OperationsTableUIModel operations = getModel().getOperationsTableUIModel();
        if (operationsSurvey != null && operations.isModify()) {
            operationsSurvey.setSamplingOperations(operations.getBeans());
            operationsSurvey.setDirty(true);
        }
    }

    /** The surveys to save: those changed, with their operations. */
    public java.util.List<SurveysTableRowModel> getSurveysToSave() {
        keepOperations();
        return getModel().getSurveysTableUIModel().getRows().stream().filter(SurveyDTO::isDirty).toList();
    }

    /**
     * Leaves the home screen: with unsaved changes, asks whether to save them first (saved), drop
     * them, or stay.
     */
    @Override
    public boolean quitUI() {
        if (!getModel().isModify()) {
            return true;
        }
        int answer = getContext().askSaveBeforeLeaving(t("dali.home.askSaveBeforeLeaving"));
        if (answer == JOptionPane.YES_OPTION) {
            SaveAction save = new SaveAction(this);
            try {
                if (!save.prepareAction()) {
                    return false;
                }
                save.doAction();
                save.postSuccessAction();
            } catch (Exception e) {
                getContext().showErrorMessage(e.getMessage(), e);
                return false;
            }
            return true;
        }
        return answer == JOptionPane.NO_OPTION;
    }
}
