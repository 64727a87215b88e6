package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Date;

/**
 * A campaign: a period of work under one manager that surveys can belong to.
 */
public interface CampaignDTO extends CommentAware, BaseReferentialDTO {

    /**
     * Each value matches the bean property of its getter, such as getStartDate and "startDate".
     */
    String PROPERTY_START_DATE = "startDate";

    String PROPERTY_END_DATE = "endDate";

    String PROPERTY_SISMER_LINK = "sismerLink";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_MANAGER = "manager";

    /**
     * A java.util.Date, unlike the LocalDate of a survey, so converting between them needs a time
     * zone.
     */
    Date getStartDate();

    void setStartDate(Date startDate);

    /**
     * Null while the campaign is open.
     */
    Date getEndDate();

    void setEndDate(Date endDate);

    String getSismerLink();

    void setSismerLink(String sismerLink);

    @Override
    String getComment();

    @Override
    void setComment(String comment);

    PersonDTO getManager();

    void setManager(PersonDTO manager);

}
