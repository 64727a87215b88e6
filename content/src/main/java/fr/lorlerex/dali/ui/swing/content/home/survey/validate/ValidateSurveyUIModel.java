/*
 * Bean model of the dialog that both the validate and unvalidate actions open. The comment and the
 * unValidation mode fire property changes, so the dialog can follow them. The unvalidate action
 * sets the mode before opening. confirmed is a plain flag that the handler's validate sets and the
 * caller reads after closing.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey.validate;

import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the validation (or unvalidation) dialog: its comment, and whether the user confirmed.
 */
public class ValidateSurveyUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_COMMENT = "comment";
    public static final String PROPERTY_UN_VALIDATION = "unValidation";

    private String comment;

    /**
     * False by default, so a dialog opened without setting it validates.
     */
    private boolean unValidation;

    /**
     * Not announced by a property change; false until the handler's validate sets it.
     */
    private boolean confirmed;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        String oldValue = this.comment;
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    /** True when the dialog takes the validation off. */
    public boolean isUnValidation() {
        return unValidation;
    }

    public void setUnValidation(boolean unValidation) {
        // The old value is kept so the event reports the switch between validation and
        // unvalidation.
        boolean oldValue = this.unValidation;
        this.unValidation = unValidation;
        firePropertyChange(PROPERTY_UN_VALIDATION, oldValue, unValidation);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
