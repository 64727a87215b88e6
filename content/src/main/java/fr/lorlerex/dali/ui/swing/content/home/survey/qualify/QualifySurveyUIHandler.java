/*
 * Drives the qualification dialog. beforeInit puts a new model in the UI context, and afterInit
 * fills the quality level combo from the referential service and ties the model's validity to the
 * validator. qualify or cancel then close the dialog, and only qualify marks the model confirmed.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey.qualify;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

/**
 * Handler of the qualification dialog.
 */
public class QualifySurveyUIHandler extends AbstractDaliUIHandler<QualifySurveyUIModel, QualifySurveyUI> {

    @Override
    public void beforeInit(QualifySurveyUI ui) {
        super.beforeInit(ui);
        // A new model for each dialog, so confirmed starts false every time it opens.
        ui.setContextValue(new QualifySurveyUIModel());
    }

    @Override
    public void afterInit(QualifySurveyUI ui) {
        initUI(ui);
        ui.getQualityLevelCombo().setData(getContext().getReferentialService().getQualityLevels());
        listenValidatorValid(ui.getValidator(), getModel());
    }

    /** Confirms and closes the dialog. */
    public void qualify() {
        // Set before dispose, so the flag is already in place when the caller reads the model
        // after the dialog closes.
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
