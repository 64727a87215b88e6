/*
 * Filter screen for taxa: it gives the generic filter screen a taxon element panel and the taxon
 * filter type id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.taxon;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.taxon.element.FilterElementTaxonUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter taxa UI
 */
public class FilterTaxonUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterTaxonUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementTaxonUI getFilterElementUI() {
    // The cast holds because createFilterElementUI here only stores a taxon panel.
    return (FilterElementTaxonUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // The panel is stored in the object map under the same key as its name.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementTaxonUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Fixes the kind of filters this screen lists to taxa.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.TAXON.getFilterTypeId());
  }
}
