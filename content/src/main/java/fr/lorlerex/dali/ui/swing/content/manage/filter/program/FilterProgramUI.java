/*
 * Filter screen for programs: it gives the generic filter screen a program element panel and the
 * program filter type id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.program;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.program.element.FilterElementProgramUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter programs UI
 */
public class FilterProgramUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterProgramUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementProgramUI getFilterElementUI() {
    // The cast holds because createFilterElementUI here only stores a program panel.
    return (FilterElementProgramUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // The panel is stored in the object map under the same key that it gets as its name.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementProgramUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    // Fixes the kind of filters this screen lists to programs.
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.PROGRAM.getFilterTypeId());
  }
}
