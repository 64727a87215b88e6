package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;

import java.util.List;

/**
 * Campaigns.
 */
public class CampaignService {

    private final DaliDataStore store;

    public CampaignService(DaliDataStore store) {
        this.store = store;
    }

    public List<CampaignDTO> getCampaigns() {
        return store.getAll(CampaignDTO.class);
    }
}
