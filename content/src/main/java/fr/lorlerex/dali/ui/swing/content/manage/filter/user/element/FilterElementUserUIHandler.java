/*
 * Ties the generic filter element to person DTOs, with a user menu built on this element's UI as
 * its referential menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.user.element;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.AbstractFilterElementUIHandler;
import fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu.UserMenuUI;

/**
 * Binds the generic filter element to user (person) DTOs and their referential menu.
 */
public class FilterElementUserUIHandler extends AbstractFilterElementUIHandler<PersonDTO, FilterElementUserUI, UserMenuUI> {

  @Override
  protected UserMenuUI createNewReferentialMenuUI() {
    return new UserMenuUI(getUI());
  }

  @Override
  public void afterInit(FilterElementUserUI ui) {
    // Set before super.afterInit so the PersonDTO bean type is already in place when the parent's
    // setup runs.
    getUI().getFilterDoubleList().setBeanType(PersonDTO.class);
    super.afterInit(ui);
  }
}
