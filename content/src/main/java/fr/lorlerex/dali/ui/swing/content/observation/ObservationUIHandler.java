package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JTabbedPane;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the observation screen: shows the survey that the context selected in the tabs,
 * saves it, goes to the next survey of the home list, and asks about unsaved changes before the
 * screen is left.
 */
public class ObservationUIHandler extends AbstractDaliUIHandler<ObservationUIModel, ObservationUI> {

    /** Puts the screen's model, and those of its tabs, where the tabs read them. */
    @Override
    public void beforeInit(ObservationUI ui) {
        super.beforeInit(ui);
        ObservationUIModel model = new ObservationUIModel();
        // The tabs read their models from the context, so these go in before the tabs are built
        // during init.
        ui.setContextValue(model);
        ui.setContextValue(model.getSurveyDetailsTabUIModel());
        ui.setContextValue(model.getOperationMeasurementsTabUIModel());
        ui.setContextValue(model.getPhotosTabUIModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(ObservationUI ui) {
        initUI(ui);
        // The block layer is set only when the tabbed pane is wrapped in a JLayer.
        if (ui.getObservationTabbedPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getSurveyBlockLayer());
        }
        ui.getSurveyDetailsTabInfo().setTitle(t("dali.observation.tab.survey"));
        ui.getOperationMeasurementsTabInfo().setTitle(t("dali.observation.tab.measurements"));
        ui.getPhotosTabInfo().setTitle(t("dali.observation.tab.photos"));
        // The tab asked for (e.g. the photos from the home's "Edit photos"), when it can be shown.
        JTabbedPane tabs = ui.getObservationTabbedPane();
        int tabIndex = ui.getTabIndex();
        // A tab index out of range (such as -1) or pointing to a disabled tab falls back to the
        // first tab.
        tabs.setSelectedIndex(tabIndex >= 0 && tabIndex < tabs.getTabCount() && tabs.isEnabledAt(tabIndex) ? tabIndex : 0);
        Integer id = getContext().getSelectedSurveyId();
        // Without a selected id, or when that survey is no longer stored, the tabs stay empty.
        SurveyDTO survey = id == null ? null : getContext().getObservationService().getSurvey(id);
        if (survey != null) {
            loadSurvey(survey);
        }
    }

    /** Shows a survey (as it is stored) in the tabs, unmodified. */
    public void loadSurvey(SurveyDTO survey) {
        ObservationUIModel model = getModel();
        // The loading flag is set around the updates and reset in finally, even when one of them
        // throws.
        model.setLoading(true);
        try {
            // A survey with a validation date is read-only.
            boolean editable = survey.getValidationDate() == null;
            model.setSurvey(survey);
            model.getSurveyDetailsTabUIModel().setEditable(editable);
            // The tab edits a copy, so the screen's survey stays as stored until it is saved.
            model.getSurveyDetailsTabUIModel().setSurvey(DaliDataStore.copy(survey));
            model.setEditable(editable);
            model.setObservationLabel(describe(survey));
            // This comes last, so the tab is unmodified whatever the settings above marked.
            model.getSurveyDetailsTabUIModel().setModify(false);
        } finally {
            model.setLoading(false);
        }
    }

    /** Program, location and date of the survey, with its state and its synchronisation status. */
    private String describe(SurveyDTO survey) {
        List<String> parts = new ArrayList<>();
        if (survey.getProgram() != null) {
            parts.add(survey.getProgram().getCode());
        }
        if (survey.getLocation() != null) {
            parts.add(survey.getLocation().getName());
        }
        if (survey.getDate() != null) {
            parts.add(survey.getDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)));
        }
        // The state is always shown, and the status is added when there is one. For example,
        // program "PRG", location "Bay", state "Draft" and no status give "PRG - Bay (Draft)".
        String state = getContext().getReferentialService().getState(ObservationService.getState(survey)).getName();
        String status = survey.getSynchronizationStatus() == null ? null : survey.getSynchronizationStatus().getName();
        return String.join(" - ", parts) + " (" + (status == null ? state : state + ", " + status) + ")";
    }

    /**
     * The id of the survey after the one shown in the home list that is still stored, or null when
     * there is none.
     */
    public Integer getNextSurveyId() {
        List<Integer> ids = getContext().getSurveyIds();
        SurveyDTO current = getModel().getSurvey();
        // When no survey is shown, or the shown one is not in the home list, there is no next one.
        int index = current == null ? -1 : ids.indexOf(current.getId());
        if (index < 0) {
            return null;
        }
        // Ids whose survey is no longer stored are skipped. For ids [4, 7, 9] with 4 shown and 7
        // removed, 9 is returned.
        for (Integer id : ids.subList(index + 1, ids.size())) {
            if (getContext().getObservationService().getSurvey(id) != null) {
                return id;
            }
        }
        return null;
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        // The unsaved changes are those of the survey details, which the screen's modify flag
        // mirrors.
        return quitUI(getModel().isModify(), t("dali.observation.askSaveBeforeLeaving"), new SaveAction(this));
    }
}
