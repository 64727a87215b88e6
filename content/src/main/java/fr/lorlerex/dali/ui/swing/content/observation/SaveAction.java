/*
 * Runs as three steps: prepareAction checks the screen model and builds the survey to save from
 * the survey details tab, doAction hands it to the observation service, and postSuccessAction
 * fetches it again by its id and shows it through the handler. The survey built in the first step
 * is kept in a field so the later steps can use it.
 */
package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the survey shown, with its details and measurements; an invalid survey is not saved.
 */
public class SaveAction extends AbstractApplicationAction<ObservationUIModel, ObservationUI, ObservationUIHandler> {

    private SurveyDTO survey;

    public SaveAction(ObservationUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        ObservationUIModel model = getModel();
        // A screen that is not editable, or that shows no survey, stops the action without any
        // message.
        if (!model.isEditable() || model.getSurvey() == null) {
            return false;
        }
        if (!model.isValid()) {
            getContext().showErrorMessage(t("dali.observation.save.invalid"), null);
            return false;
        }
        survey = model.getSurveyDetailsTabUIModel().toSurvey();
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getObservationService().saveSurveys(List.of(survey));
    }

    /** Shows the survey as it is now stored. */
    @Override
    public void postSuccessAction() {
        getHandler().loadSurvey(getHandler().getContext().getObservationService().getSurvey(survey.getId()));
    }
}
