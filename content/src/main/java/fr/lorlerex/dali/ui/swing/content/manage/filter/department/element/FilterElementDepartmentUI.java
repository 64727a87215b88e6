/*
 * Department elements panel: the base constructor builds the menu panel and the double list, then
 * this constructor runs the department handler, whose beforeInit puts the model into the context
 * and whose afterInit adds the menu and binds the list.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.department.element;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement departments UI
 */
public class FilterElementDepartmentUI extends FilterElementUI<DepartmentDTO> {

  private static final long serialVersionUID = 1L;

  /**
   * Separate from the base class's private flag of the same name, so it starts false here even
   * though the base class has already built its components.
   */
  private boolean allComponentsCreated;

  /**
   * Field initializers run after the base constructor returns, so the handler is created once the
   * components exist and before $initialize below calls it.
   */
  protected final FilterElementDepartmentUIHandler handler = createHandler();

  public FilterElementDepartmentUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementDepartmentUIHandler getHandler() {
    return handler;
  }

  protected FilterElementDepartmentUIHandler createHandler() {
    return new FilterElementDepartmentUIHandler();
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    handler.beforeInit(this);
    $objectMap.put("filterElementUI", this);
    setName("filterElementUI");
    allComponentsCreated = true;
    handler.afterInit(this);
  }
}
