/*
 * Filter element for persons: the handler is built when the fields are initialized, and then a
 * one-shot init calls the handler's beforeInit, registers this element in the object map under the
 * name filterElementUI, and calls afterInit.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.user.element;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement users UI
 */
public class FilterElementUserUI extends FilterElementUI<PersonDTO> {

  private static final long serialVersionUID = 1L;

  private boolean allComponentsCreated;

  protected final FilterElementUserUIHandler handler = createHandler();

  public FilterElementUserUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementUserUIHandler getHandler() {
    return handler;
  }

  protected FilterElementUserUIHandler createHandler() {
    return new FilterElementUserUIHandler();
  }

  private void $initialize() {
    // The allComponentsCreated flag makes any later call return at once, so each handler hook runs
    // only once.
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
