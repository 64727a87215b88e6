/*
 * Binds the generic filter element panel to taxa: it supplies the taxon search menu and sets the
 * double list's bean type.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.taxon.element;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu.TaxonMenuUI;

/**
 * Binds the generic filter element to taxa and to their search menu.
 */
public class FilterElementTaxonUIHandler extends AbstractFilterElementUIHandler<TaxonDTO, FilterElementTaxonUI, TaxonMenuUI> {

  @Override
  protected TaxonMenuUI createNewReferentialMenuUI() {
    return new TaxonMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementTaxonUI ui) {
    // This must precede the parent's afterInit so the shared setup sees the taxon bean type.
    getUI().getFilterDoubleList().setBeanType(TaxonDTO.class);
    super.afterInit(ui);
  }
}
