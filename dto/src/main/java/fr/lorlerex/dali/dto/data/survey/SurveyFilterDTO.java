package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.time.LocalDate;

/**
 * The criteria of the home survey search; a null criterion does not filter.
 */
public interface SurveyFilterDTO extends QuadrigeBean {

    /**
     * Each value is the event name the matching setter in AbstractSurveyFilterDTOBean fires.
     */
    String PROPERTY_CONTEXT_ID = "contextId";

    String PROPERTY_PROGRAM_CODE = "programCode";

    String PROPERTY_CAMPAIGN_ID = "campaignId";

    String PROPERTY_LOCATION_ID = "locationId";

    String PROPERTY_SEARCH_DATE_ID = "searchDateId";

    String PROPERTY_DATE1 = "date1";

    String PROPERTY_DATE2 = "date2";

    String PROPERTY_STATE_ID = "stateId";

    String PROPERTY_SHARE_ID = "shareId";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_NAME = "name";

    Integer getContextId();

    void setContextId(Integer contextId);

    String getProgramCode();

    void setProgramCode(String programCode);

    Integer getCampaignId();

    void setCampaignId(Integer campaignId);

    Integer getLocationId();

    void setLocationId(Integer locationId);

    /**
     * The id of the SearchDateDTO that tells how date1 and date2 apply.
     */
    Integer getSearchDateId();

    void setSearchDateId(Integer searchDateId);

    /**
     * A LocalDate, so it bounds whole days with no time of day.
     */
    LocalDate getDate1();

    void setDate1(LocalDate date1);

    /**
     * Used only by the comparisons that take two dates.
     */
    LocalDate getDate2();

    void setDate2(LocalDate date2);

    /**
     * The id of a StateDTO.
     */
    Integer getStateId();

    void setStateId(Integer stateId);

    /**
     * The id of a SynchronizationStatusDTO.
     */
    Integer getShareId();

    void setShareId(Integer shareId);

    /**
     * Comment and name are free text criteria; null leaves them unset.
     */
    String getComment();

    void setComment(String comment);

    String getName();

    void setName(String name);

}
