/*
 * PMFM element panel of a filter. Its handler is created with the fields; the constructor then
 * runs a one-time init. That init calls the handler before and after registering the panel.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.pmfm.element;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement PMFM UI
 */
public class FilterElementPmfmUI extends FilterElementUI<PmfmDTO> {

  private static final long serialVersionUID = 1L;

  private boolean allComponentsCreated;

  /**
   * Created during field initialization, so it exists before $initialize calls it.
   */
  protected final FilterElementPmfmUIHandler handler = createHandler();

  public FilterElementPmfmUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementPmfmUIHandler getHandler() {
    return handler;
  }

  protected FilterElementPmfmUIHandler createHandler() {
    return new FilterElementPmfmUIHandler();
  }

  private void $initialize() {
    // Guards init so that it runs only once.
    if (allComponentsCreated) {
      return;
    }
    handler.beforeInit(this);
    $objectMap.put("filterElementUI", this);
    setName("filterElementUI");
    allComponentsCreated = true;
    // Runs after the panel is registered and the flag is set, so the handler sees a complete
    // panel.
    handler.afterInit(this);
  }
}
