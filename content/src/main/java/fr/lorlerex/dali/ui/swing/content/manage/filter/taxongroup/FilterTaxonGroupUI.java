/*
 * Filter screen for taxon groups: it gives the generic filter screen a taxon group element panel
 * and the taxon group filter type id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.taxongroup;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.taxongroup.element.FilterElementTaxonGroupUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter taxon groups UI
 */
public class FilterTaxonGroupUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterTaxonGroupUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementTaxonGroupUI getFilterElementUI() {
    // The cast holds because createFilterElementUI here only stores a taxon group panel.
    return (FilterElementTaxonGroupUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // The panel is stored in the object map under the same key that it gets as its name.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementTaxonGroupUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Fixes the kind of filters this screen lists to taxon groups.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.TAXON_GROUP.getFilterTypeId());
  }
}
