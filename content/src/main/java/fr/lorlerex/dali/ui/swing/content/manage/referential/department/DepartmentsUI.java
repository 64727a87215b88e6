/*
 * Screen for departments. It fills the generic referential screen with its own handler, a
 * departments menu built around this screen, and the i18n key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.department;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu.DepartmentMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Departments screen: the departments menu above the table of the departments found.
 */
public class DepartmentsUI extends AbstractReferentialUI<DepartmentDTO, DepartmentsRowModel, DepartmentMenuUI, DepartmentsUIHandler> {

  private static final long serialVersionUID = 1L;

  public DepartmentsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected DepartmentsUIHandler createHandler() {
    // A new handler for each call.
    return new DepartmentsUIHandler();
  }

  @Override
  protected DepartmentMenuUI newMenuUI() {
    // The menu receives this screen as its parent.
    return new DepartmentMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // An i18n key, not the title text.
    return "dali.main.menu.configuration.referential.department";
  }
}
