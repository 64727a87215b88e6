package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.referential.PersonDTO;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;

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

    /**
     * The campaigns whose name contains the given text (any case) and whose start and end dates
     * compare to the given dates as their kinds tell (equal when a date comes without a kind).
     * A null criterion keeps every campaign.
     */
    public List<CampaignDTO> findCampaigns(String name, SearchDateValues startKind, Date start1, Date start2,
                                           SearchDateValues endKind, Date end1, Date end2) {
        // The name matches anywhere in the text, ignoring case with the default locale. A campaign
        // without a name only passes when no name is given.
        return getCampaigns().stream()
                .filter(campaign -> name == null
                        || campaign.getName() != null && campaign.getName().toLowerCase().contains(name.toLowerCase()))
                .filter(campaign -> matchesDate(campaign.getStartDate(), startKind, start1, start2))
                .filter(campaign -> matchesDate(campaign.getEndDate(), endKind, end1, end2))
                .toList();
    }

    private static boolean matchesDate(Date value, SearchDateValues kind, Date date1, Date date2) {
        // A criterion is off while its first date is null. Once it is on, a campaign without that
        // date never matches.
        if (date1 == null) {
            return true;
        }
        if (value == null) {
            return false;
        }
        LocalDate day = toDay(value);
        LocalDate day1 = toDay(date1);
        return switch (kind == null ? SearchDateValues.EQUALS : kind) {
            case EQUALS -> day.equals(day1);
            case BEFORE -> day.isBefore(day1);
            case AFTER -> day.isAfter(day1);
            // Both ends are included and a null second date leaves the range open. From 1 to 31
            // March keeps a campaign ending on 31 March.
            case BETWEEN -> !day.isBefore(day1) && (date2 == null || !day.isAfter(toDay(date2)));
        };
    }

    private static LocalDate toDay(Date date) {
        // Only the calendar day in the default time zone counts; times of day are ignored.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The persons who may manage a campaign. */
    public List<PersonDTO> getManagers() {
        return store.getAll(PersonDTO.class);
    }

    /**
     * Stores the campaigns (new ones get their id), and gives the surveys of each campaign its new
     * version.
     */
    public void saveCampaigns(Collection<? extends CampaignDTO> campaigns) throws IOException {
        for (CampaignDTO campaign : campaigns) {
            // Cleared before saving, so the stored copy is not dirty either.
            campaign.setDirty(false);
            store.save(CampaignDTO.class, campaign);
            // This runs after the save because a new campaign only has its id from then on. Each
            // survey gets its own copy of the campaign.
            for (SurveyDTO survey : getSurveys(campaign.getId())) {
                survey.setCampaign(DaliDataStore.copy(campaign));
                store.save(SurveyDTO.class, survey);
            }
        }
    }

    /** True when a stored survey belongs to the campaign. */
    public boolean isCampaignUsed(Integer campaignId) {
        return campaignId != null && !getSurveys(campaignId).isEmpty();
    }

    private List<SurveyDTO> getSurveys(Integer campaignId) {
        return store.getAll(SurveyDTO.class).stream()
                .filter(survey -> survey.getCampaign() != null && Objects.equals(campaignId, survey.getCampaign().getId()))
                .toList();
    }

    public void deleteCampaigns(Collection<Integer> ids) throws IOException {
        for (Integer id : ids) {
            // Ids with no stored campaign are skipped. Surveys keep their embedded copy of a
            // deleted campaign.
            store.delete(CampaignDTO.class, id);
        }
    }
}
