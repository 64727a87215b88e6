/*
 * Campaign kind of the filter elements handler: it supplies a CampaignsMenuUI as the search menu
 * and types the double list with CampaignDTO.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.campaign.element;

import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUI;

/**
 * Binds the generic filter element to campaign DTOs and their search menu.
 */
public class FilterElementCampaignUIHandler extends AbstractFilterElementUIHandler<CampaignDTO, FilterElementCampaignUI, CampaignsMenuUI> {

  @Override
  protected CampaignsMenuUI createNewReferentialMenuUI() {
    return new CampaignsMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementCampaignUI ui) {
    // Set before super.afterInit, which creates the menu and binds the double list to the model.
    getUI().getFilterDoubleList().setBeanType(CampaignDTO.class);
    super.afterInit(ui);
  }
}
