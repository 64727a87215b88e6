/*
 * Builds the users screen by supplying the base referential screen with its handler, a menu built
 * with this screen, and the message key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.user;

import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu.UserMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Users screen: the users menu above the table of the users found.
 */
public class UsersUI extends AbstractReferentialUI<PersonDTO, UsersRowModel, UserMenuUI, UsersUIHandler> {

  private static final long serialVersionUID = 1L;

  public UsersUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected UsersUIHandler createHandler() {
    return new UsersUIHandler();
  }

  @Override
  protected UserMenuUI newMenuUI() {
    // Each call builds a new menu that receives this screen.
    return new UserMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    return "dali.main.menu.configuration.referential.user";
  }
}
