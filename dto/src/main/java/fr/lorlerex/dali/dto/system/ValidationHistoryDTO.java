/*
 * Declares what a validation history entry exposes: date and recorder person accessors, the
 * comment accessors required by CommentAware, and the property names that
 * AbstractValidationHistoryDTOBean fires its change events under.
 */
package fr.lorlerex.dali.dto.system;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Date;

/**
 * One validation, or cancelled validation, of a survey: when, by whom and why.
 */
public interface ValidationHistoryDTO extends CommentAware, QuadrigeBean {

    String PROPERTY_DATE = "date";

    String PROPERTY_RECORDER_PERSON = "recorderPerson";

    String PROPERTY_COMMENT = "comment";

    Date getDate();

    void setDate(Date date);

    PersonDTO getRecorderPerson();

    void setRecorderPerson(PersonDTO recorderPerson);

    @Override
    String getComment();

    @Override
    void setComment(String comment);

}
