/*
 * Filter screen for PMFM: it gives the generic filter screen a PMFM element panel and the PMFM
 * filter type id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.pmfm;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter PMFM UI
 */
public class FilterPmfmUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterPmfmUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementPmfmUI getFilterElementUI() {
    // The cast holds because createFilterElementUI here only stores a PMFM panel.
    return (FilterElementPmfmUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // The panel is stored in the object map under the same key as its name.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementPmfmUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Fixes the kind of filters this screen lists to PMFM.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.PMFM.getFilterTypeId());
  }
}
