/*
 * Stores the criteria of a survey search as eleven nullable fields and tells property listeners
 * about each change, so anything bound to the filter sees values as they are set. Every setter
 * follows the same order: read the current value through its getter, assign the field, then fire
 * the event under the matching SurveyFilterDTO name with the old and new values. Apart from the
 * dates, comment and name, the criteria are held as ids or codes rather than as referential
 * objects.
 */
package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.time.LocalDate;

/**
 * Fields and change events of SurveyFilterDTO. Setters fire old and new values.
 */
public abstract class AbstractSurveyFilterDTOBean extends QuadrigeAbstractBean implements SurveyFilterDTO {

    private static final long serialVersionUID = 1410102246673898252L;

    protected Integer contextId;

    /**
     * This criterion is a code string, not an Integer id like the other referential criteria here.
     */
    protected String programCode;

    protected Integer campaignId;

    protected Integer locationId;

    /**
     * The ids match SearchDateValues, from 1 for EQUALS to 4 for BETWEEN. For example,
     * SearchDateValues.getById(3) gives AFTER. An unknown id or null gives null, because the loop
     * calls value.id.equals(id) and never dereferences the argument.
     */
    protected Integer searchDateId;

    protected LocalDate date1;

    /**
     * date2 is kept even when the chosen kind takes a single date, because setting searchDateId
     * here does not clear it.
     */
    protected LocalDate date2;

    /**
     * The ids match StateValues, from 1 for not controlled up to 4 for qualified.
     * StateValues.getById turns an id back into its value, or returns null for an id it does not
     * know.
     */
    protected Integer stateId;

    /**
     * Holds a synchronisation status id. SynchronizationStatusValues numbers its statuses 1 to 3,
     * and its getById returns null for any other id.
     */
    protected Integer shareId;

    protected String comment;

    protected String name;

    @Override
    public Integer getContextId() {
        return contextId;
    }

    @Override
    public void setContextId(Integer contextId) {
        Integer oldValue = getContextId();
        this.contextId = contextId;
        firePropertyChange(PROPERTY_CONTEXT_ID, oldValue, contextId);
    }

    @Override
    public String getProgramCode() {
        return programCode;
    }

    @Override
    public void setProgramCode(String programCode) {
        String oldValue = getProgramCode();
        this.programCode = programCode;
        firePropertyChange(PROPERTY_PROGRAM_CODE, oldValue, programCode);
    }

    @Override
    public Integer getCampaignId() {
        return campaignId;
    }

    @Override
    public void setCampaignId(Integer campaignId) {
        Integer oldValue = getCampaignId();
        this.campaignId = campaignId;
        firePropertyChange(PROPERTY_CAMPAIGN_ID, oldValue, campaignId);
    }

    @Override
    public Integer getLocationId() {
        return locationId;
    }

    @Override
    public void setLocationId(Integer locationId) {
        Integer oldValue = getLocationId();
        this.locationId = locationId;
        firePropertyChange(PROPERTY_LOCATION_ID, oldValue, locationId);
    }

    @Override
    public Integer getSearchDateId() {
        return searchDateId;
    }

    @Override
    public void setSearchDateId(Integer searchDateId) {
        Integer oldValue = getSearchDateId();
        this.searchDateId = searchDateId;
        firePropertyChange(PROPERTY_SEARCH_DATE_ID, oldValue, searchDateId);
    }

    @Override
    public LocalDate getDate1() {
        return date1;
    }

    @Override
    public void setDate1(LocalDate date1) {
        LocalDate oldValue = getDate1();
        this.date1 = date1;
        firePropertyChange(PROPERTY_DATE1, oldValue, date1);
    }

    @Override
    public LocalDate getDate2() {
        return date2;
    }

    @Override
    public void setDate2(LocalDate date2) {
        LocalDate oldValue = getDate2();
        this.date2 = date2;
        firePropertyChange(PROPERTY_DATE2, oldValue, date2);
    }

    @Override
    public Integer getStateId() {
        return stateId;
    }

    @Override
    public void setStateId(Integer stateId) {
        Integer oldValue = getStateId();
        this.stateId = stateId;
        firePropertyChange(PROPERTY_STATE_ID, oldValue, stateId);
    }

    @Override
    public Integer getShareId() {
        return shareId;
    }

    @Override
    public void setShareId(Integer shareId) {
        Integer oldValue = getShareId();
        this.shareId = shareId;
        firePropertyChange(PROPERTY_SHARE_ID, oldValue, shareId);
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

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }
}
