/*
 * Takes the validation off surveys within the shared change-state action. accept keeps the surveys
 * that qualify, ask opens the validation dialog in unvalidation mode and keeps its comment, and
 * change sends the accepted surveys with that comment to the service. change uses whatever comment
 * the last ask stored.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.survey.validate.ValidateSurveyUI;

import java.util.List;

/**
 * Takes the validation off the selected validated surveys that are not qualified, with the comment
 * given in the dialog.
 */
public class UnvalidateSurveyAction extends AbstractChangeSurveysStateAction {

    private String comment;

    public UnvalidateSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    protected boolean accept(SurveyDTO survey) {
        // A validated survey that already has a qualification date is refused, so it keeps its
        // validation.
        return survey.getValidationDate() != null && survey.getQualificationDate() == null;
    }

    @Override
    protected boolean ask() {
        ValidateSurveyUI dialog = new ValidateSurveyUI((DaliUIContext) getContext());
        // Set before the dialog opens, so it shows as an unvalidation; the comment and
        // confirmation are read once openModalDialog returns.
        dialog.getModel().setUnValidation(true);
        getContext().openModalDialog(dialog);
        comment = dialog.getModel().getComment();
        return dialog.getModel().isConfirmed();
    }

    @Override
    protected void change(List<SurveyDTO> surveys) throws Exception {
        getService().unvalidateSurveys(surveys, comment);
    }
}
