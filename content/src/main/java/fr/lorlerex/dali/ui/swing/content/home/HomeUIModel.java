/*
 * Holds the home screen's search criteria and the two table models beneath it. The handler writes
 * the criteria back from the last filter when the screen opens, SearchAction reads them into a
 * survey filter, and the context property decides which programs, campaigns and locations the
 * combos offer. Each setter fires a change under its PROPERTY_ name. The nested tables' valid and
 * modify states are relayed upward, so the screen as a whole counts as modified when either table
 * is.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.StateDTO;
import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUIModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.time.LocalDate;

/**
 * Model of the home screen: the search criteria, and the models of the surveys and operations
 * tables.
 */
public class HomeUIModel extends AbstractBeanUIModel {
    /**
     * The handler listens to this property and refills the program, campaign and location combos
     * each time the context changes.
     */
    public static final String PROPERTY_CONTEXT = "context";
    public static final String PROPERTY_PROGRAM = "program";
    public static final String PROPERTY_CAMPAIGN = "campaign";
    public static final String PROPERTY_LOCATION = "location";
    public static final String PROPERTY_SEARCH_DATE = "searchDate";
    public static final String PROPERTY_START_DATE = "startDate";
    public static final String PROPERTY_END_DATE = "endDate";
    public static final String PROPERTY_COMMENT = "comment";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_STATE = "state";
    public static final String PROPERTY_SYNCHRONIZATION_STATUS = "synchronizationStatus";
    /**
     * The three filtered flags tell whether the chosen context has a filter of that kind. They are
     * set while the combos are refilled, and set back to false when a combo's action button
     * reloads its full list.
     */
    public static final String PROPERTY_PROGRAMS_FILTERED = "programsFiltered";
    public static final String PROPERTY_CAMPAIGNS_FILTERED = "campaignsFiltered";
    public static final String PROPERTY_LOCATIONS_FILTERED = "locationsFiltered";

    /**
     * Created with the model and never replaced, so listeners on them and the handler's context
     * values stay valid for the screen's life.
     */
    private final SurveysTableUIModel surveysTableUIModel = new SurveysTableUIModel();

    private final OperationsTableUIModel operationsTableUIModel = new OperationsTableUIModel();

    /**
     * Null means no context: every stored program, campaign and location is offered, and the
     * filter's context id is null.
     */
    private ContextDTO context;

    /**
     * Matched by code, not by id, both when the last search is restored and when the filter is
     * built.
     */
    private ProgramDTO program;

    private CampaignDTO campaign;

    private LocationDTO location;

    private SearchDateDTO searchDate;

    /**
     * Passed as the filter's first and second dates; neither is checked against the other here.
     */
    private LocalDate startDate;

    private LocalDate endDate;

    private String comment;

    private String name;

    private StateDTO state;

    private SynchronizationStatusDTO synchronizationStatus;

    private boolean programsFiltered;

    private boolean campaignsFiltered;

    private boolean locationsFiltered;

    /**
     * Relays each table's valid change under a name matching isSurveysTableValid or
     * isOperationsTableValid, so listeners on this model see it. Also recomputes modify whenever
     * either table's modify changes.
     */
    public HomeUIModel() {
        // The home screen is modified and valid as its two tables are.
        surveysTableUIModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange("surveysTableValid", event.getOldValue(), event.getNewValue()));
        operationsTableUIModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange("operationsTableValid", event.getOldValue(), event.getNewValue()));
        surveysTableUIModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> updateModify());
        operationsTableUIModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> updateModify());
    }

    /**
     * Ors the two tables: for example, a modified surveys table and an unmodified operations table
     * give true, and only both false gives false; this is the flag the handler's quitUI passes on.
     */
    private void updateModify() {
        setModify(surveysTableUIModel.isModify() || operationsTableUIModel.isModify());
    }

    /**
     * Read live from the table each time, not stored here.
     */
    public boolean isSurveysTableValid() {
        return surveysTableUIModel.isValid();
    }

    public boolean isOperationsTableValid() {
        return operationsTableUIModel.isValid();
    }

    public SurveysTableUIModel getSurveysTableUIModel() {
        return surveysTableUIModel;
    }

    public OperationsTableUIModel getOperationsTableUIModel() {
        return operationsTableUIModel;
    }

    public ContextDTO getContext() {
        return context;
    }

    /**
     * The handler sets this from the active context when the screen opens, before adding its
     * listener, so that first change reaches no applyContext; this is why the handler calls
     * applyContext itself first.
     */
    public void setContext(ContextDTO context) {
        ContextDTO oldValue = this.context;
        this.context = context;
        firePropertyChange(PROPERTY_CONTEXT, oldValue, context);
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    public CampaignDTO getCampaign() {
        return campaign;
    }

    /**
     * Campaign, location, search date, state and synchronization status are restored by id from
     * the combos' current data, so an entry missing from that data comes back as null.
     */
    public void setCampaign(CampaignDTO campaign) {
        CampaignDTO oldValue = this.campaign;
        this.campaign = campaign;
        firePropertyChange(PROPERTY_CAMPAIGN, oldValue, campaign);
    }

    public LocationDTO getLocation() {
        return location;
    }

    public void setLocation(LocationDTO location) {
        LocationDTO oldValue = this.location;
        this.location = location;
        firePropertyChange(PROPERTY_LOCATION, oldValue, location);
    }

    public SearchDateDTO getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(SearchDateDTO searchDate) {
        SearchDateDTO oldValue = this.searchDate;
        this.searchDate = searchDate;
        firePropertyChange(PROPERTY_SEARCH_DATE, oldValue, searchDate);
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        LocalDate oldValue = this.startDate;
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public void setEndDate(LocalDate endDate) {
        LocalDate oldValue = this.endDate;
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }

    public String getComment() {
        return comment;
    }

    /**
     * Comment and name are copied into the filter as typed, with no trimming here.
     */
    public void setComment(String comment) {
        String oldValue = this.comment;
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public StateDTO getState() {
        return state;
    }

    public void setState(StateDTO state) {
        StateDTO oldValue = this.state;
        this.state = state;
        firePropertyChange(PROPERTY_STATE, oldValue, state);
    }

    public SynchronizationStatusDTO getSynchronizationStatus() {
        return synchronizationStatus;
    }

    public void setSynchronizationStatus(SynchronizationStatusDTO synchronizationStatus) {
        SynchronizationStatusDTO oldValue = this.synchronizationStatus;
        this.synchronizationStatus = synchronizationStatus;
        firePropertyChange(PROPERTY_SYNCHRONIZATION_STATUS, oldValue, synchronizationStatus);
    }

    public boolean isProgramsFiltered() {
        return programsFiltered;
    }

    /**
     * Takes a boolean so it can be passed to the handler's keep method as a Consumer of Boolean.
     */
    public void setProgramsFiltered(boolean programsFiltered) {
        boolean oldValue = this.programsFiltered;
        this.programsFiltered = programsFiltered;
        firePropertyChange(PROPERTY_PROGRAMS_FILTERED, oldValue, programsFiltered);
    }

    public boolean isCampaignsFiltered() {
        return campaignsFiltered;
    }

    public void setCampaignsFiltered(boolean campaignsFiltered) {
        boolean oldValue = this.campaignsFiltered;
        this.campaignsFiltered = campaignsFiltered;
        firePropertyChange(PROPERTY_CAMPAIGNS_FILTERED, oldValue, campaignsFiltered);
    }

    public boolean isLocationsFiltered() {
        return locationsFiltered;
    }

    public void setLocationsFiltered(boolean locationsFiltered) {
        boolean oldValue = this.locationsFiltered;
        this.locationsFiltered = locationsFiltered;
        firePropertyChange(PROPERTY_LOCATIONS_FILTERED, oldValue, locationsFiltered);
    }
}
