package fr.lorlerex.dali.ui.swing;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.dali.service.CampaignService;
import fr.lorlerex.dali.service.ContextService;
import fr.lorlerex.dali.service.ExtractionService;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.service.FilterService;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.service.ProgramStrategyService;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.service.SynchronizationService;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;

import java.io.IOException;
import java.util.List;

/**
 * The context of the running program: its configuration, its local data and the state that the
 * main frame shows.
 */
public class DaliUIContext extends ApplicationUIContext {

    public static final String PROPERTY_CONFIGURATION = "configuration";
    public static final String PROPERTY_SELECTED_SURVEY_ID = "selectedSurveyId";
    public static final String PROPERTY_SURVEY_IDS = "surveyIds";
    public static final String PROPERTY_ACTIVE_CONTEXT_ID = "activeContextId";

    private final DaliConfiguration configuration;

    private final DaliDataStore dataStore;

    private final ReferentialService referentialService;

    private final ProgramStrategyService programStrategyService;

    private final CampaignService campaignService;

    private final ContextService contextService;

    private final ObservationService observationService;

    private final FilterService filterService;

    private final ControlRuleService controlRuleService;

    private Integer selectedSurveyId;

    private int observationTabIndex;

    private List<Integer> surveyIds = List.of();

    private Integer activeContextId;

    private SurveyFilterDTO surveyFilter;

    /**
     * Opens the local data of the configuration's data directory (created when missing).
     */
    public DaliUIContext(DaliConfiguration configuration) throws IOException {
        this.configuration = configuration;
        // Any failure opening the data directory throws here, before any frame is built.
        this.dataStore = DaliDataStore.open(configuration.getDataDirectory());
        this.referentialService = new ReferentialService(dataStore);
        this.programStrategyService = new ProgramStrategyService(dataStore);
        this.campaignService = new CampaignService(dataStore);
        this.contextService = new ContextService(dataStore);
        // The user is read through a supplier on each use, so the synchronisation service is
        // created only when first needed, not while the context is being built.
        this.observationService = new ObservationService(dataStore, referentialService,
                () -> getSynchronizationService().getUser());
        this.filterService = new FilterService(dataStore);
        this.controlRuleService = new ControlRuleService(dataStore);
        // The program works on its local data; signing in to a server is needed only for the
        // synchronisation with it.
        setAuthenticated(true);
    }

    public DaliConfiguration getConfiguration() {
        return configuration;
    }

    /** Tells the UIs that read the configuration that its values changed. */
    public void fireConfigurationChanged() {
        // The old value is null so that the event fires even though the configuration object stays
        // the same.
        firePropertyChange(PROPERTY_CONFIGURATION, null, configuration);
    }

    public DaliDataStore getDataStore() {
        return dataStore;
    }

    public ReferentialService getReferentialService() {
        return referentialService;
    }

    public ProgramStrategyService getProgramStrategyService() {
        return programStrategyService;
    }

    public CampaignService getCampaignService() {
        return campaignService;
    }

    public ContextService getContextService() {
        return contextService;
    }

    public ObservationService getObservationService() {
        return observationService;
    }

    public FilterService getFilterService() {
        return filterService;
    }

    public ControlRuleService getControlRuleService() {
        return controlRuleService;
    }

    private SynchronizationService synchronizationService;

    /** The synchronisation with the server whose address the configuration gives. */
    public synchronized SynchronizationService getSynchronizationService() {
        // Created lazily under the context's lock, so the observation service's user supplier and
        // the synchronisation menus share one instance.
        if (synchronizationService == null) {
            // The site address is passed as a method reference, so a changed configuration takes
            // effect without a new service.
            synchronizationService = new SynchronizationService(dataStore, referentialService,
                    configuration::getSynchronizationSiteUrl);
        }
        return synchronizationService;
    }

    private ExtractionService extractionService;

    /** The extractions' service, created on first use. */
    public synchronized ExtractionService getExtractionService() {
        if (extractionService == null) {
            // Its dependencies are final fields set by the constructor, so they exist by the first
            // call.
            extractionService = new ExtractionService(dataStore, observationService, filterService);
        }
        return extractionService;
    }

    /** The survey that the observation screen edits. */
    public Integer getSelectedSurveyId() {
        return selectedSurveyId;
    }

    public void setSelectedSurveyId(Integer selectedSurveyId) {
        Integer oldValue = this.selectedSurveyId;
        this.selectedSurveyId = selectedSurveyId;
        firePropertyChange(PROPERTY_SELECTED_SURVEY_ID, oldValue, selectedSurveyId);
    }

    /** The tab that the observation screen opens on: the survey, its measurements or its photos. */
    public int getObservationTabIndex() {
        return observationTabIndex;
    }

    public void setObservationTabIndex(int observationTabIndex) {
        // Unlike the setters around it, this fires no change event.
        this.observationTabIndex = observationTabIndex;
    }

    /** The ids of the surveys of the home list, in its order: the observation screen goes to the next one. */
    public List<Integer> getSurveyIds() {
        return surveyIds;
    }

    public void setSurveyIds(List<Integer> surveyIds) {
        List<Integer> oldValue = this.surveyIds;
        // Kept as an unmodifiable copy, with null stored as empty, so the list can neither change
        // behind the event nor be null; List.copyOf rejects null ids.
        this.surveyIds = surveyIds == null ? List.of() : List.copyOf(surveyIds);
        firePropertyChange(PROPERTY_SURVEY_IDS, oldValue, this.surveyIds);
    }

    /** The active context, whose filters narrow what the home screen offers; null offers all. */
    public Integer getActiveContextId() {
        return activeContextId;
    }

    public void setActiveContextId(Integer activeContextId) {
        Integer oldValue = this.activeContextId;
        this.activeContextId = activeContextId;
        firePropertyChange(PROPERTY_ACTIVE_CONTEXT_ID, oldValue, activeContextId);
    }

    /** The home screen's last search, which it repeats when shown again. */
    public SurveyFilterDTO getSurveyFilter() {
        return surveyFilter;
    }

    public void setSurveyFilter(SurveyFilterDTO surveyFilter) {
        // Fires no change event.
        this.surveyFilter = surveyFilter;
    }

    @Override
    public DaliScreen getScreen() {
        // Throws ClassCastException if a screen of another type was set.
        return (DaliScreen) super.getScreen();
    }

    @Override
    public DaliScreen findScreen(String name) {
        // valueOf throws IllegalArgumentException for a name that is not a DaliScreen constant.
        return DaliScreen.valueOf(name);
    }
}
