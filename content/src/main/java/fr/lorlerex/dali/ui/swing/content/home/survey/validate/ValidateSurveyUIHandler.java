/*
 * Drives the validation dialog. beforeInit puts a new model in the UI context, and afterInit ties
 * the model's validity to the validator. validate closes the dialog as confirmed, and cancel
 * closes it without confirming.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey.validate;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

/**
 * Handler of the validation dialog.
 */
public class ValidateSurveyUIHandler extends AbstractDaliUIHandler<ValidateSurveyUIModel, ValidateSurveyUI> {

    @Override
    public void beforeInit(ValidateSurveyUI ui) {
        super.beforeInit(ui);
        // A new model for each dialog, so confirmed starts false and unValidation false until the
        // caller sets them.
        ui.setContextValue(new ValidateSurveyUIModel());
    }

    @Override
    public void afterInit(ValidateSurveyUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
    }

    /** Confirms and closes the dialog. */
    public void validate() {
        // Set before dispose, so the caller sees the confirmation when it reads the model.
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
