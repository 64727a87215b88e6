package fr.lorlerex.dali.ui.swing.content.manage.filter.taxon.element;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.FilterElementMenuUI;

/**
 * Binds the generic filter element to taxa and a plain search of them by name.
 */
public class FilterElementTaxonUIHandler extends AbstractFilterElementUIHandler<TaxonDTO, FilterElementTaxonUI, FilterElementMenuUI> {

  @Override
  protected FilterElementMenuUI createNewReferentialMenuUI() {
    return new FilterElementMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementTaxonUI ui) {
    getUI().getFilterDoubleList().setBeanType(TaxonDTO.class);
    super.afterInit(ui);
  }
}
