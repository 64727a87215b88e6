/*
 * Stores a campaign's dates, link, comment and manager on top of the inherited referential bean,
 * and reports each change through firePropertyChange, with the old value read by the getter first.
 */
package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Date;

/**
 * Fields and change events of CampaignDTO. Setters fire old and new values.
 */
public abstract class AbstractCampaignDTOBean extends BaseReferentialDTOBean implements CampaignDTO {

    private static final long serialVersionUID = 3284852805332391376L;

    /**
     * Date objects are stored as given, not copied, so changing one afterwards alters the campaign
     * without firing an event.
     */
    protected Date startDate;

    protected Date endDate;

    /**
     * Plain String; the setter applies no format check.
     */
    protected String sismerLink;

    protected String comment;

    /**
     * Only a reference to the manager; the setter fires on a new reference, not on changes inside
     * the person.
     */
    protected PersonDTO manager;

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(Date startDate) {
        // The getter is read first so the event's old value is the replaced date; the other
        // setters here use the same order.
        Date oldValue = getStartDate();
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    @Override
    public Date getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(Date endDate) {
        Date oldValue = getEndDate();
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }

    @Override
    public String getSismerLink() {
        return sismerLink;
    }

    @Override
    public void setSismerLink(String sismerLink) {
        String oldValue = getSismerLink();
        this.sismerLink = sismerLink;
        firePropertyChange(PROPERTY_SISMER_LINK, oldValue, sismerLink);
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
    public PersonDTO getManager() {
        return manager;
    }

    @Override
    public void setManager(PersonDTO manager) {
        PersonDTO oldValue = getManager();
        this.manager = manager;
        firePropertyChange(PROPERTY_MANAGER, oldValue, manager);
    }
}
