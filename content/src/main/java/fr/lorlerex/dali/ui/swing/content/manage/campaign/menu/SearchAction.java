/*
 * Runs a campaign search in three steps. prepareAction first lets an open campaigns screen deal
 * with its unsaved changes. doAction then queries the campaign service with the name and both date
 * ranges, and narrows the found list through the apply-filter handler. postSuccessAction hands
 * that list to the model, and the results field carries it between the two steps.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.CampaignsUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Searches the campaigns that match the menu's criteria and its chosen filter.
 */
public class SearchAction extends AbstractApplicationAction<CampaignsMenuUIModel, CampaignsMenuUI, CampaignsMenuUIHandler> {

    private List<CampaignDTO> results;

    public SearchAction(CampaignsMenuUIHandler handler) {
        super(handler);
    }

    /** Replaces the campaigns shown only once their changes are saved or dropped. */
    @Override
    public boolean prepareAction() {
        CampaignsUI campaignsUI = getHandler().getCampaignsUI();
        // A null screen lets the search go ahead without asking; a false from quitUI stops it
        // before the service is called.
        return campaignsUI == null || campaignsUI.getHandler().quitUI();
    }

    @Override
    public void doAction() {
        CampaignsMenuUIModel model = getModel();
        List<CampaignDTO> found = getHandler().getContext().getCampaignService().findCampaigns(model.getName(),
                kind(model.getSearchStartDate()), model.getStartDate1(), model.getStartDate2(),
                kind(model.getSearchEndDate()), model.getEndDate1(), model.getEndDate2());
        results = getUI().getApplyFilterUI().getHandler().filter(found);
    }

    private static SearchDateValues kind(SearchDateDTO searchDate) {
        // Maps the menu's date-search choice to its enum by id; no choice (null) gives a null
        // kind.
        return searchDate == null ? null : SearchDateValues.getById(searchDate.getId());
    }

    @Override
    public void postSuccessAction() {
        getModel().setResults(results);
    }
}
