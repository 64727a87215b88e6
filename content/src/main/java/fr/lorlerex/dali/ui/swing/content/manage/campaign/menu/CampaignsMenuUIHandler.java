/*
 * Sets up the campaigns search menu. A new model goes into the context before init. Then both
 * date-comparison combos are filled from a single list of search dates, and the filter panel is
 * initialised for campaign filters. getCampaignsUI reaches the enclosing screen through the
 * context's parent UI entry.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.CampaignsUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

import java.util.List;

/**
 * Handler of the campaigns search menu.
 */
public class CampaignsMenuUIHandler extends AbstractDaliUIHandler<CampaignsMenuUIModel, CampaignsMenuUI> {

    @Override
    public void beforeInit(CampaignsMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new CampaignsMenuUIModel());
    }

    @Override
    public void afterInit(CampaignsMenuUI ui) {
        initUI(ui);
        // One list feeds both combos, so the start and end criteria offer the same comparisons.
        List<SearchDateDTO> searchDates = getContext().getReferentialService().getSearchDates();
        ui.getStartDateCombo().setData(searchDates);
        ui.getEndDateCombo().setData(searchDates);
        // The filter panel's handler is told the filter type, so it offers campaign filters.
        ui.getApplyFilterUI().getHandler().init(FilterTypeValues.CAMPAIGN);
    }

    /** The campaigns screen that holds this menu, or null. */
    public CampaignsUI getCampaignsUI() {
        return ui.getContextValue(CampaignsUI.class, ApplicationUIUtil.PARENT_UI);
    }
}
