package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableRowModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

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
        // Both table models are registered as context values next to the home model.
        ui.setContextValue(model.getSurveysTableUIModel());
        ui.setContextValue(model.getOperationsTableUIModel());
    }

    @Override
    public void afterInit(HomeUI ui) {
        initUI(ui);
        ui.getContextCombobox().setData(getContext().getContextService().getContexts());
        // The home screen opens on the active context, whatever context the last search used.
        getModel().setContext(getContext().getContextService().getContext(getContext().getActiveContextId()));
        // This call is needed because setContext above runs before the listener below exists, and
        // the listener only sees later changes.
        applyContext();
        getModel().addPropertyChangeListener(HomeUIModel.PROPERTY_CONTEXT, event -> applyContext());
        // The action button loads every stored entry and drops the context filter until the
        // context changes again.
        ui.getProgramCombo().getActionButton().addActionListener(event -> {
            ui.getProgramCombo().setData(getContext().getProgramStrategyService().getPrograms());
            getModel().setProgramsFiltered(false);
        });
        ui.getCampaignCombo().getActionButton().addActionListener(event -> {
            ui.getCampaignCombo().setData(getContext().getCampaignService().getCampaigns());
            getModel().setCampaignsFiltered(false);
        });
        ui.getLocationCombo().getActionButton().addActionListener(event -> {
            ui.getLocationCombo().setData(getContext().getReferentialService().getLocations());
            getModel().setLocationsFiltered(false);
        });
        // The combos must hold their data before repeatSearch, which looks the saved criteria up
        // in them.
        ui.getSearchDateCombo().setData(getContext().getReferentialService().getSearchDates());
        ui.getStateCombo().setData(getContext().getReferentialService().getStates());
        ui.getSynchronizationStatusCombo().setData(getContext().getReferentialService().getSynchronizationStatuses());
        listenValidatorValid(ui.getValidator(), getModel());
        // Selecting a survey shows its operations, and a null selection empties the operations
        // table.
        getModel().getSurveysTableUIModel().addPropertyChangeListener(SurveysTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showOperations((SurveysTableRowModel) event.getNewValue()));
        // This runs last because it needs the combos filled and the listeners above registered.
        repeatSearch(getContext().getSurveyFilter());
    }

    /**
     * Shows again the criteria of the last search (but its context: the home opens on the active
     * one) and its surveys, found anew.
     */
    private void repeatSearch(SurveyFilterDTO filter) {
        // When no search was done before, the criteria stay empty and no surveys are listed.
        if (filter == null) {
            return;
        }
        HomeUIModel model = getModel();
        // Programs are matched by code and the other entries by id. An entry missing from its
        // combo, for example one the context filters out, leaves that criterion null.
        model.setProgram(ui.getProgramCombo().getData().stream()
                .filter(program -> program.getCode().equals(filter.getProgramCode())).findFirst().orElse(null));
        model.setCampaign(find(ui.getCampaignCombo().getData(), filter.getCampaignId()));
        model.setLocation(find(ui.getLocationCombo().getData(), filter.getLocationId()));
        model.setSearchDate(find(ui.getSearchDateCombo().getData(), filter.getSearchDateId()));
        model.setStartDate(filter.getDate1());
        model.setEndDate(filter.getDate2());
        model.setState(find(ui.getStateCombo().getData(), filter.getStateId()));
        model.setSynchronizationStatus(find(ui.getSynchronizationStatusCombo().getData(), filter.getShareId()));
        model.setComment(filter.getComment());
        model.setName(filter.getName());
        // The search runs directly on the current thread and skips the action's prepare step.
        SearchAction search = new SearchAction(this);
        search.doAction();
        search.postSuccessAction();
    }

    private static <B extends QuadrigeBean> B find(List<B> beans, Integer id) {
        // Every bean must have a non-null id. A null id argument matches no bean and gives null.
        return beans.stream().filter(bean -> bean.getId().equals(id)).findFirst().orElse(null);
    }

    /**
     * Offers in the program, campaign and location combos the stored entries that the chosen
     * context's filters of their kind keep (all of them without context or filter of that kind).
     */
    protected void applyContext() {
        ContextDTO context = getModel().getContext();
        ui.getProgramCombo().setData(keep(context, FilterTypeValues.PROGRAM,
                getContext().getProgramStrategyService().getPrograms(), getModel()::setProgramsFiltered));
        ui.getCampaignCombo().setData(keep(context, FilterTypeValues.CAMPAIGN,
                getContext().getCampaignService().getCampaigns(), getModel()::setCampaignsFiltered));
        ui.getLocationCombo().setData(keep(context, FilterTypeValues.LOCATION,
                getContext().getReferentialService().getLocations(), getModel()::setLocationsFiltered));
    }

    private static <B extends QuadrigeBean> List<B> keep(ContextDTO context, FilterTypeValues kind, List<B> all,
                                                         Consumer<Boolean> filtered) {
        // Only the first filter of the given kind is used.
        FilterDTO filter = context == null ? null : context.getFilters().stream()
                .filter(f -> kind.getFilterTypeId().equals(f.getFilterTypeId())).findFirst().orElse(null);
        // The flag records whether the combo shows a filtered list.
        filtered.accept(filter != null);
        if (filter == null) {
            return all;
        }
        // Example: a filter with elements 3 and 7 keeps the stored entries with ids 3 and 7, in
        // stored order; an element that is not stored adds nothing.
        List<Integer> ids = filter.getElements().stream().map(QuadrigeBean::getId).toList();
        return all.stream().filter(bean -> ids.contains(bean.getId())).toList();
    }

    /** Lists the operations of a survey (none when null), after keeping those of the survey shown before. */
    protected void showOperations(SurveysTableRowModel survey) {
        // The previous survey's edits must be kept before operationsSurvey changes; in the other
        // order they would go into the new survey.
        keepOperations();
        operationsSurvey = survey;
        OperationsTableUIModel operations = getModel().getOperationsTableUIModel();
        operations.setSurvey(survey);
        // The table receives a new list rather than the survey's own list.
        operations.setBeans(survey == null ? new ArrayList<>() : new ArrayList<>(survey.getSamplingOperations()));
        // Freshly loaded operations do not count as a change.
        operations.setModify(false);
    }

    /** Puts the operations being edited back into their survey, marked changed when they were. */
    public void keepOperations() {
        OperationsTableUIModel operations = getModel().getOperationsTableUIModel();
        // Only a modified table is written back, so merely viewing a survey never marks it dirty.
        if (operationsSurvey != null && operations.isModify()) {
            operationsSurvey.setSamplingOperations(operations.getBeans());
            operationsSurvey.setDirty(true);
        }
    }

    /** The surveys to save: those changed, with their operations. */
    public List<SurveysTableRowModel> getSurveysToSave() {
        // Operations being edited are put back first, so a survey changed only through them is
        // still counted.
        keepOperations();
        return getModel().getSurveysTableUIModel().getRows().stream().filter(SurveyDTO::isDirty).toList();
    }

    /**
     * Leaves the home screen: with unsaved changes, asks whether to save them first (saved), drop
     * them, or stay.
     */
    @Override
    public boolean quitUI() {
        return quitUI(getModel().isModify(), t("dali.home.askSaveBeforeLeaving"), new SaveAction(this));
    }
}
