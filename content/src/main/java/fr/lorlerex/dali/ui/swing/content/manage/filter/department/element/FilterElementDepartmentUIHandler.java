/*
 * Department kind of the filter elements handler: it supplies a DepartmentMenuUI as the search
 * menu and types the double list with DepartmentDTO.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.department.element;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu.DepartmentMenuUI;

/**
 * Binds the generic filter element to department DTOs and their referential menu.
 */
public class FilterElementDepartmentUIHandler extends AbstractFilterElementUIHandler<DepartmentDTO, FilterElementDepartmentUI, DepartmentMenuUI> {

  @Override
  protected DepartmentMenuUI createNewReferentialMenuUI() {
    return new DepartmentMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementDepartmentUI ui) {
    // Set before super.afterInit, which creates the menu and binds the double list to the model,
    // so the list already has its element type.
    getUI().getFilterDoubleList().setBeanType(DepartmentDTO.class);
    super.afterInit(ui);
  }
}
