/*
 * Runs as three steps that share fields: prepareAction decides what to save and which survey comes
 * next, doAction saves and fetches the next survey through the observation service, and
 * postSuccessAction shows the result through the handler and the context.
 */
package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the survey shown when it changed, then shows the next survey of the home list; an invalid
 * survey is not saved and stays shown.
 */
public class SaveAndNextAction extends AbstractApplicationAction<ObservationUIModel, ObservationUI, ObservationUIHandler> {

    private SurveyDTO toSave;

    private Integer nextId;

    private SurveyDTO next;

    public SaveAndNextAction(ObservationUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        ObservationUIModel model = getModel();
        // The fields outlive a run of the action, so they are cleared at the start of each one.
        toSave = null;
        next = null;
        // A survey that is unmodified or not editable is not saved, and the action only moves on
        // to the next survey.
        if (model.isModify() && model.isEditable()) {
            if (!model.isValid()) {
                getContext().showErrorMessage(t("dali.observation.save.invalid"), null);
                return false;
            }
            toSave = model.getSurveyDetailsTabUIModel().toSurvey();
        }
        nextId = getHandler().getNextSurveyId();
        // With nothing to save and no next survey, the run ends here and doAction is not reached.
        if (nextId == null && toSave == null) {
            getContext().showInformationMessage(t("dali.action.saveAndNext.observation"), t("dali.observation.next.none"));
            return false;
        }
        return true;
    }

    @Override
    public void doAction() throws Exception {
        if (toSave != null) {
            getHandler().getContext().getObservationService().saveSurveys(List.of(toSave));
        }
        if (nextId != null) {
            next = getHandler().getContext().getObservationService().getSurvey(nextId);
        }
    }

    @Override
    public void postSuccessAction() {
        if (next != null) {
            // The context's selected survey follows the survey now shown.
            getHandler().getContext().setSelectedSurveyId(next.getId());
            getHandler().loadSurvey(next);
            return;
        }
        // Reached when no next survey was fetched: the saved survey is shown again as it is now
        // stored.
        getHandler().loadSurvey(getHandler().getContext().getObservationService().getSurvey(toSave.getId()));
        getContext().showInformationMessage(t("dali.action.saveAndNext.observation"), t("dali.observation.next.none"));
    }
}
