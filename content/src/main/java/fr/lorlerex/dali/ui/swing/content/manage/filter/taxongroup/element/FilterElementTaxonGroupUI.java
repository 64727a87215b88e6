/*
 * Taxon group element panel of a filter. Construction creates its handler, then runs a one-time
 * init. That init calls the handler before and after registering the panel in its object map.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.taxongroup.element;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * FilterElement taxon groups UI
 */
public class FilterElementTaxonGroupUI extends FilterElementUI<TaxonGroupDTO> {

  private static final long serialVersionUID = 1L;

  private boolean allComponentsCreated;

  /**
   * Built during field initialization, before the constructor body calls $initialize, so the
   * handler exists when init uses it.
   */
  protected final FilterElementTaxonGroupUIHandler handler = createHandler();

  public FilterElementTaxonGroupUI(ApplicationUI applicationUI) {
    super(applicationUI);
    $initialize();
  }

  @Override
  public FilterElementTaxonGroupUIHandler getHandler() {
    return handler;
  }

  protected FilterElementTaxonGroupUIHandler createHandler() {
    return new FilterElementTaxonGroupUIHandler();
  }

  private void $initialize() {
    // The flag makes init run once; any later call returns at once.
    if (allComponentsCreated) {
      return;
    }
    handler.beforeInit(this);
    $objectMap.put("filterElementUI", this);
    setName("filterElementUI");
    allComponentsCreated = true;
    // Runs last, after the flag is set, so the handler works on a fully registered panel.
    handler.afterInit(this);
  }
}
