/*
 * Resets the campaigns menu criteria: doAction has no work, and postSuccessAction sets each
 * criterion on the model to null, that is the name and, for both start and end, the date-search
 * kind and its two bound dates.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign.menu;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the criteria of the campaigns search menu, its filter among them.
 */
public class ClearAction extends AbstractApplicationAction<CampaignsMenuUIModel, CampaignsMenuUI, CampaignsMenuUIHandler> {

    public ClearAction(CampaignsMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        CampaignsMenuUIModel model = getModel();
        model.setName(null);
        model.setSearchStartDate(null);
        model.setStartDate1(null);
        model.setStartDate2(null);
        model.setSearchEndDate(null);
        model.setEndDate1(null);
        model.setEndDate2(null);
        // Clears the filter choice through the apply-filter component's combo, since none of the
        // model setters above covers it.
        getUI().getApplyFilterUI().getFilterCombo().setSelectedItem(null);
    }
}
