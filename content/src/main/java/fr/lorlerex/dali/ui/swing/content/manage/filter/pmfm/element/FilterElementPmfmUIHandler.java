/*
 * Binds the generic filter element panel to PMFM: it supplies the PMFM search menu and sets the
 * double list's bean type.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.pmfm.element;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUI;

/**
 * Binds the generic filter element to PMFM and to their search menu.
 */
public class FilterElementPmfmUIHandler extends AbstractFilterElementUIHandler<PmfmDTO, FilterElementPmfmUI, PmfmMenuUI> {

  @Override
  protected PmfmMenuUI createNewReferentialMenuUI() {
    return new PmfmMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementPmfmUI ui) {
    // This must precede the parent's afterInit so the shared setup sees the PMFM bean type.
    getUI().getFilterDoubleList().setBeanType(PmfmDTO.class);
    super.afterInit(ui);
  }
}
