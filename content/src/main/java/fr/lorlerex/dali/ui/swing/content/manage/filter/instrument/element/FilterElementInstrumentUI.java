/*
 * Analysis instrument elements panel: the base constructor builds the menu panel and the double
 * list, then this constructor runs the instrument handler, whose beforeInit puts the model into
 * the context and whose afterInit adds the menu and binds the list.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.instrument.element;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement analysis instruments UI
 */
public class FilterElementInstrumentUI extends FilterElementUI<AnalysisInstrumentDTO> {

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
  protected final FilterElementInstrumentUIHandler handler = createHandler();

  public FilterElementInstrumentUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementInstrumentUIHandler getHandler() {
    return handler;
  }

  protected FilterElementInstrumentUIHandler createHandler() {
    return new FilterElementInstrumentUIHandler();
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
