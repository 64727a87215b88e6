/*
 * Holds the search criteria of the campaigns menu and the campaigns that the last search found.
 * Each criterion setter reads the old value before assigning it and fires a property change
 * carrying both values, so bound fields follow every edit. The results work differently. The
 * campaigns screen handler listens to results and reloads its table from them, so setResults fires
 * with null as the old value instead of comparing lists.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.Date;
import java.util.List;

/**
 * Model of the campaigns search menu: the criteria, and the campaigns that the last search found.
 */
public class CampaignsMenuUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_SEARCH_START_DATE = "searchStartDate";
    public static final String PROPERTY_START_DATE1 = "startDate1";
    public static final String PROPERTY_START_DATE2 = "startDate2";
    public static final String PROPERTY_SEARCH_END_DATE = "searchEndDate";
    public static final String PROPERTY_END_DATE1 = "endDate1";
    public static final String PROPERTY_END_DATE2 = "endDate2";
    /**
     * The property the campaigns screen handler listens to in order to reload its table.
     */
    public static final String PROPERTY_RESULTS = "results";

    private String name;

    /**
     * The start criterion has three parts: this comparison and up to two dates, with the second
     * date used for the between case.
     */
    private SearchDateDTO searchStartDate;

    private Date startDate1;

    private Date startDate2;

    /**
     * The end criterion is built the same way as the start one, from a comparison and up to two
     * dates.
     */
    private SearchDateDTO searchEndDate;

    private Date endDate1;

    private Date endDate2;

    /**
     * Starts as an empty immutable list, so getResults gives a list before any search has run.
     */
    private List<CampaignDTO> results = List.of();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    /** How the start date compares to the first date (and the second, between them). */
    public SearchDateDTO getSearchStartDate() {
        return searchStartDate;
    }

    public void setSearchStartDate(SearchDateDTO searchStartDate) {
        // The old value is read before the assignment, so the event carries both; every criterion
        // setter here follows this order.
        SearchDateDTO oldValue = this.searchStartDate;
        this.searchStartDate = searchStartDate;
        firePropertyChange(PROPERTY_SEARCH_START_DATE, oldValue, searchStartDate);
    }

    public Date getStartDate1() {
        return startDate1;
    }

    public void setStartDate1(Date startDate1) {
        Date oldValue = this.startDate1;
        this.startDate1 = startDate1;
        firePropertyChange(PROPERTY_START_DATE1, oldValue, startDate1);
    }

    public Date getStartDate2() {
        return startDate2;
    }

    public void setStartDate2(Date startDate2) {
        Date oldValue = this.startDate2;
        this.startDate2 = startDate2;
        firePropertyChange(PROPERTY_START_DATE2, oldValue, startDate2);
    }

    /** How the end date compares to the first date (and the second, between them). */
    public SearchDateDTO getSearchEndDate() {
        return searchEndDate;
    }

    public void setSearchEndDate(SearchDateDTO searchEndDate) {
        SearchDateDTO oldValue = this.searchEndDate;
        this.searchEndDate = searchEndDate;
        firePropertyChange(PROPERTY_SEARCH_END_DATE, oldValue, searchEndDate);
    }

    public Date getEndDate1() {
        return endDate1;
    }

    public void setEndDate1(Date endDate1) {
        Date oldValue = this.endDate1;
        this.endDate1 = endDate1;
        firePropertyChange(PROPERTY_END_DATE1, oldValue, endDate1);
    }

    public Date getEndDate2() {
        return endDate2;
    }

    public void setEndDate2(Date endDate2) {
        Date oldValue = this.endDate2;
        this.endDate2 = endDate2;
        firePropertyChange(PROPERTY_END_DATE2, oldValue, endDate2);
    }

    public List<CampaignDTO> getResults() {
        return results;
    }

    /** Each search's results are announced, even when they equal the last ones. */
    public void setResults(List<CampaignDTO> results) {
        // The given list is stored as it is, without a copy, so the model shares it with the
        // caller.
        this.results = results;
        // The event's old value never holds the previous results; listeners must read the new
        // value or call getResults.
        firePropertyChange(PROPERTY_RESULTS, null, results);
    }
}
