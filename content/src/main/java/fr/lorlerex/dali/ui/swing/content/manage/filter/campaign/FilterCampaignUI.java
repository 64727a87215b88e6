/*
 * Campaign kind of the filter screen: it supplies a FilterElementCampaignUI as the elements panel
 * and the campaign filter type id, and stores each in $objectMap under its own id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.campaign;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.campaign.element.FilterElementCampaignUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter campaigns UI
 */
public class FilterCampaignUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterCampaignUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementCampaignUI getFilterElementUI() {
    // The cast relies on createFilterElementUI below having stored a FilterElementCampaignUI.
    return (FilterElementCampaignUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // this is passed as the ApplicationUI parent, which FilterElementUI's constructor registers
    // through ApplicationUIUtil.setParentUI.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementCampaignUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.CAMPAIGN.getFilterTypeId());
  }
}
