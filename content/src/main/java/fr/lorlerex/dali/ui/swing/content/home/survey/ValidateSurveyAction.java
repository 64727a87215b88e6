/*
 * Validates surveys within the shared change-state action. accept filters the selected surveys,
 * ask opens the validation dialog and stores its comment in a field, and change passes the
 * accepted surveys with that comment to the service. The comment field links the two steps, so
 * change sends whatever the last ask left there.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.survey.validate.ValidateSurveyUI;

import java.util.List;

/**
 * Validates the selected controlled surveys without error (warnings allowed), with the comment
 * given in the validation dialog.
 */
public class ValidateSurveyAction extends AbstractChangeSurveysStateAction {

    private String comment;

    public ValidateSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        // A survey passes when it has a control date, none of its errors has isError true, and it
        // has no validation date yet. An empty error list passes, since noneMatch is true on it.
        // Example: a controlled survey with two warnings passes, while a single blocking error
        // refuses it.
        return survey.getControlDate() != null && survey.getErrors().stream().noneMatch(ErrorDTO::isError)
                && survey.getValidationDate() == null;
    }

    @Override
    protected boolean ask() {
        ValidateSurveyUI dialog = new ValidateSurveyUI((DaliUIContext) getContext());
        getContext().openModalDialog(dialog);
        // The comment is stored even when the dialog is cancelled; only the returned confirmation
        // decides whether change follows.
        comment = dialog.getModel().getComment();
        return dialog.getModel().isConfirmed();
    }

    @Override
    protected void change(List<SurveyDTO> surveys) throws Exception {
        getService().validateSurveys(surveys, comment);
    }
}
