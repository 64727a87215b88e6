/*
 * Bean model of the qualification dialog. The comment and the quality level fire property changes
 * with their old and new values, so listeners follow every edit. confirmed is a plain flag: it
 * starts false, the handler's qualify sets it to true, and the caller reads it once the dialog is
 * closed.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey.qualify;

import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the qualification dialog: the quality level, its comment, and whether the user
 * confirmed.
 */
public class QualifySurveyUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_COMMENT = "comment";
    public static final String PROPERTY_QUALITY_LEVEL = "qualityLevel";

    private String comment;

    private QualityLevelDTO qualityLevel;

    /**
     * No property change is fired for it; it is only read after the dialog closes.
     */
    private boolean confirmed;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        // The old value is kept so the event carries both values; the quality level setter below
        // follows the same pattern.
        String oldValue = this.comment;
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    public QualityLevelDTO getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(QualityLevelDTO qualityLevel) {
        QualityLevelDTO oldValue = this.qualityLevel;
        this.qualityLevel = qualityLevel;
        firePropertyChange(PROPERTY_QUALITY_LEVEL, oldValue, qualityLevel);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
