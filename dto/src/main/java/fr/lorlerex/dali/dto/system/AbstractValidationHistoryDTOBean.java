/*
 * Holds one validation record of a survey as a bean: a date, the recorder person and a comment,
 * with no quality level, unlike the qualification history bean. Each setter takes the old value
 * from its getter, assigns the field, and only then fires the change under the
 * ValidationHistoryDTO constant. A listener reading the bean therefore sees the new value. Null is
 * stored as given.
 */
package fr.lorlerex.dali.dto.system;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Date;

/**
 * Fields and change events of ValidationHistoryDTO. Setters fire old and new values.
 */
public abstract class AbstractValidationHistoryDTOBean extends QuadrigeAbstractBean implements ValidationHistoryDTO {

    private static final long serialVersionUID = 2206551394243581279L;

    protected Date date;

    protected PersonDTO recorderPerson;

    protected String comment;

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setDate(Date date) {
        Date oldValue = getDate();
        this.date = date;
        firePropertyChange(PROPERTY_DATE, oldValue, date);
    }

    @Override
    public PersonDTO getRecorderPerson() {
        return recorderPerson;
    }

    @Override
    public void setRecorderPerson(PersonDTO recorderPerson) {
        PersonDTO oldValue = getRecorderPerson();
        this.recorderPerson = recorderPerson;
        firePropertyChange(PROPERTY_RECORDER_PERSON, oldValue, recorderPerson);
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
