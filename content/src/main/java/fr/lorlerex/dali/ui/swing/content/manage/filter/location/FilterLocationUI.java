/*
 * Filter screen for locations: it gives the generic filter screen a location element panel and the
 * location filter type id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.location;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.location.element.FilterElementLocationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter locations UI
 */
public class FilterLocationUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterLocationUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementLocationUI getFilterElementUI() {
    // The cast holds because createFilterElementUI here only stores a location panel.
    return (FilterElementLocationUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // The panel is stored in the object map under the same key that it gets as its name.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementLocationUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Fixes the kind of filters this screen lists to locations.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.LOCATION.getFilterTypeId());
  }
}
