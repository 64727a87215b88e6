/*
 * Specializes the generic filter screen for users: the two create hooks put a filter element that
 * lists person DTOs and the user filter type id into the screen's object map, each under a fixed
 * key.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.user;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.user.element.FilterElementUserUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter users UI
 */
public class FilterUserUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterUserUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementUserUI getFilterElementUI() {
    return (FilterElementUserUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // The same object goes into the map and the field, and getFilterElementUI relies on that field
    // holding a FilterElementUserUI for its cast.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementUserUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.USER.getFilterTypeId());
  }
}
