/*
 * Department kind of the filter screen: it supplies a FilterElementDepartmentUI as the elements
 * panel and the department filter type id, and stores each in $objectMap under its own id.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.department;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.department.element.FilterElementDepartmentUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Filter departments UI
 */
public class FilterDepartmentUI extends FilterUI {

  private static final long serialVersionUID = 1L;

  public FilterDepartmentUI(ApplicationUI applicationUI) {
    super(applicationUI);
  }

  @Override
  public FilterElementDepartmentUI getFilterElementUI() {
    // The cast relies on createFilterElementUI below having stored a FilterElementDepartmentUI.
    return (FilterElementDepartmentUI) super.getFilterElementUI();
  }

  @Override
  protected void createFilterElementUI() {
    // this is passed as the ApplicationUI parent, which FilterElementUI's constructor registers
    // through ApplicationUIUtil.setParentUI.
    $objectMap.put("filterElementUI", filterElementUI = new FilterElementDepartmentUI(this));
    filterElementUI.setName("filterElementUI");
  }

  @Override
  protected void createFilterTypeId() {
    $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.DEPARTMENT.getFilterTypeId());
  }
}
