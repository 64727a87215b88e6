/*
 * Binds the generic filter element panel to taxon groups: it supplies the taxon group search menu
 * and sets the double list's bean type.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.taxongroup.element;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUI;

/**
 * Binds the generic filter element to taxon groups and to their search menu.
 */
public class FilterElementTaxonGroupUIHandler extends AbstractFilterElementUIHandler<TaxonGroupDTO, FilterElementTaxonGroupUI, TaxonGroupMenuUI> {

  @Override
  protected TaxonGroupMenuUI createNewReferentialMenuUI() {
    return new TaxonGroupMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementTaxonGroupUI ui) {
    // This is set before the parent's afterInit, so the double list knows its bean type during the
    // shared setup.
    getUI().getFilterDoubleList().setBeanType(TaxonGroupDTO.class);
    super.afterInit(ui);
  }
}
