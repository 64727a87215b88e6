/*
 * Holds an occasion's date and comment on top of the shared referential bean, and reports each
 * change to property listeners under the names OccasionDTO declares.
 */
package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Date;

/**
 * Fields and change events of OccasionDTO. Setters fire old and new values.
 */
public abstract class AbstractOccasionDTOBean extends BaseReferentialDTOBean implements OccasionDTO {

    private static final long serialVersionUID = 4213108319145746011L;

    protected Date date;

    protected String comment;

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setDate(Date date) {
        // The old value is read through the getter before the field is overwritten, so listeners
        // receive the value that was actually replaced.
        Date oldValue = getDate();
        this.date = date;
        firePropertyChange(PROPERTY_DATE, oldValue, date);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }
}
