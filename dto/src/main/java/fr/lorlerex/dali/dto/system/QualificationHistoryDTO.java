/*
 * Declares what a qualification history entry exposes: getters and setters for the date, quality
 * level and recorder person, and the comment accessors required by CommentAware. It also names the
 * properties under which implementations such as AbstractQualificationHistoryDTOBean fire their
 * change events.
 */
package fr.lorlerex.dali.dto.system;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Date;

/**
 * One qualification of a survey: when, by whom, at which quality level and why.
 */
public interface QualificationHistoryDTO extends CommentAware, QuadrigeBean {

    String PROPERTY_DATE = "date";

    String PROPERTY_QUALITY_LEVEL = "qualityLevel";

    String PROPERTY_RECORDER_PERSON = "recorderPerson";

    String PROPERTY_COMMENT = "comment";

    Date getDate();

    void setDate(Date date);

    QualityLevelDTO getQualityLevel();

    void setQualityLevel(QualityLevelDTO qualityLevel);

    PersonDTO getRecorderPerson();

    void setRecorderPerson(PersonDTO recorderPerson);

    @Override
    String getComment();

    @Override
    void setComment(String comment);

}
