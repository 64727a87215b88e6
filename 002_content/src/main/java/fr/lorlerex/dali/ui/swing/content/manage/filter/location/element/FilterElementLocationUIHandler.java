package fr.lorlerex.dali.ui.swing.content.manage.filter.location.element;

import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.FilterElementMenuUI;

/**
 * Binds the generic filter element to locations and a plain search of them by name.
 */
public class FilterElementLocationUIHandler extends AbstractFilterElementUIHandler<LocationDTO, FilterElementLocationUI, FilterElementMenuUI> {

  @Override
  protected FilterElementMenuUI createNewReferentialMenuUI() {
    return new FilterElementMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementLocationUI ui) {
    getUI().getFilterDoubleList().setBeanType(LocationDTO.class);
    super.afterInit(ui);
  }
}
