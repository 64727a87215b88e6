/*
 * Binds the generic filter element panel to locations: it supplies the location search menu and
 * sets the double list's bean type.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.location.element;

import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu.LocationMenuUI;

/**
 * Binds the generic filter element to locations and to their search menu.
 */
public class FilterElementLocationUIHandler extends AbstractFilterElementUIHandler<LocationDTO, FilterElementLocationUI, LocationMenuUI> {

  @Override
  protected LocationMenuUI createNewReferentialMenuUI() {
    return new LocationMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementLocationUI ui) {
    // This is set before the parent's afterInit, so the double list knows its bean type during the
    // shared setup.
    getUI().getFilterDoubleList().setBeanType(LocationDTO.class);
    super.afterInit(ui);
  }
}
