package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Date;

/**
 * An occasion: one outing of a campaign that surveys can belong to.
 */
public interface OccasionDTO extends CommentAware, BaseReferentialDTO {

    String PROPERTY_DATE = "date";

    String PROPERTY_COMMENT = "comment";

    /**
     * A java.util.Date, unlike SurveyDTO's LocalDate; converting needs a time zone.
     */
    Date getDate();

    void setDate(Date date);

    @Override
    String getComment();

    @Override
    void setComment(String comment);

}
