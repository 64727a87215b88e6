package fr.lorlerex.dali.ui.swing;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.service.CampaignService;
import fr.lorlerex.dali.service.ContextService;
import fr.lorlerex.dali.service.FilterService;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.service.ProgramStrategyService;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;

import java.io.IOException;

/**
 * The context of the running program: its configuration, its local data and the state that the
 * main frame shows.
 */
public class DaliUIContext extends ApplicationUIContext {

    public static final String PROPERTY_CONFIGURATION = "configuration";
    public static final String PROPERTY_SELECTED_SURVEY_ID = "selectedSurveyId";

    private final DaliConfiguration configuration;

    private final DaliDataStore dataStore;

    private final ReferentialService referentialService;

    private final ProgramStrategyService programStrategyService;

    private final CampaignService campaignService;

    private final ContextService contextService;

    private final ObservationService observationService;

    private final FilterService filterService;

    private Integer selectedSurveyId;

    /**
     * Opens the local data of the configuration's data directory (created when missing).
     */
    public DaliUIContext(DaliConfiguration configuration) throws IOException {
        this.configuration = configuration;
        this.dataStore = DaliDataStore.open(configuration.getDataDirectory());
        this.referentialService = new ReferentialService(dataStore);
        this.programStrategyService = new ProgramStrategyService(dataStore);
        this.campaignService = new CampaignService(dataStore);
        this.contextService = new ContextService(dataStore);
        this.observationService = new ObservationService(dataStore, referentialService);
        this.filterService = new FilterService(dataStore);
        // The program works on its local data; signing in to a server is needed only for the
        // synchronisation with it.
        setAuthenticated(true);
    }

    public DaliConfiguration getConfiguration() {
        return configuration;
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

    /** The survey that the observation screen edits. */
    public Integer getSelectedSurveyId() {
        return selectedSurveyId;
    }

    public void setSelectedSurveyId(Integer selectedSurveyId) {
        Integer oldValue = this.selectedSurveyId;
        this.selectedSurveyId = selectedSurveyId;
        firePropertyChange(PROPERTY_SELECTED_SURVEY_ID, oldValue, selectedSurveyId);
    }

    @Override
    public DaliScreen getScreen() {
        return (DaliScreen) super.getScreen();
    }

    @Override
    public DaliScreen findScreen(String name) {
        return DaliScreen.valueOf(name);
    }
}
