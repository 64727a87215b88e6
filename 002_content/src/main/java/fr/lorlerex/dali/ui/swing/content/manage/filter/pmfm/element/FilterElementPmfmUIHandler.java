package fr.lorlerex.dali.ui.swing.content.manage.filter.pmfm.element;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.FilterElementMenuUI;

/**
 * Binds the generic filter element to PMFM and a plain search of them by name.
 */
public class FilterElementPmfmUIHandler extends AbstractFilterElementUIHandler<PmfmDTO, FilterElementPmfmUI, FilterElementMenuUI> {

  @Override
  protected FilterElementMenuUI createNewReferentialMenuUI() {
    return new FilterElementMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementPmfmUI ui) {
    getUI().getFilterDoubleList().setBeanType(PmfmDTO.class);
    super.afterInit(ui);
  }
}
