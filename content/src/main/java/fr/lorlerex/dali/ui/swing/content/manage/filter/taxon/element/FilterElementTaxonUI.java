/*
 * Taxon element panel of a filter. Its handler is created with the fields; the constructor then
 * runs a one-time init. That init calls the handler before and after registering the panel.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.taxon.element;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement taxa UI
 */
public class FilterElementTaxonUI extends FilterElementUI<TaxonDTO> {

  private static final long serialVersionUID = 1L;

  private boolean allComponentsCreated;

  /**
   * Created during field initialization, so it exists before $initialize calls it.
   */
  protected final FilterElementTaxonUIHandler handler = createHandler();

  public FilterElementTaxonUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementTaxonUIHandler getHandler() {
    return handler;
  }

  protected FilterElementTaxonUIHandler createHandler() {
    return new FilterElementTaxonUIHandler();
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
