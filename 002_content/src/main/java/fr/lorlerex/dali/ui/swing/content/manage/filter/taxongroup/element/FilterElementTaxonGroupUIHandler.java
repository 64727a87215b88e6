package fr.lorlerex.dali.ui.swing.content.manage.filter.taxongroup.element;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.FilterElementMenuUI;

/**
 * Binds the generic filter element to taxon groups and a plain search of them by name.
 */
public class FilterElementTaxonGroupUIHandler extends AbstractFilterElementUIHandler<TaxonGroupDTO, FilterElementTaxonGroupUI, FilterElementMenuUI> {

  @Override
  protected FilterElementMenuUI createNewReferentialMenuUI() {
    return new FilterElementMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementTaxonGroupUI ui) {
    getUI().getFilterDoubleList().setBeanType(TaxonGroupDTO.class);
    super.afterInit(ui);
  }
}
