/*
 * Supplies the methods screen's parts to its parent screen class. It gives a new methods handler
 * for the table, a methods menu built with this screen as owner, and the message key of the title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.menu.ManageMethodsMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Methods screen: the methods menu above the table of the methods found.
 */
public class ManageMethodsUI extends AbstractReferentialUI<MethodDTO, ManageMethodsRowModel, ManageMethodsMenuUI, ManageMethodsUIHandler> {

  private static final long serialVersionUID = 1L;

  public ManageMethodsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected ManageMethodsUIHandler createHandler() {
    return new ManageMethodsUIHandler();
  }

  @Override
  protected ManageMethodsMenuUI newMenuUI() {
    return new ManageMethodsMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // A message key for translation, not the title text itself.
    return "dali.main.menu.configuration.referential.pmfms.method";
  }
}
