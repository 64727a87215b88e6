/*
 * Builds the units screen by supplying the base referential screen with its handler, a menu built
 * with this screen, and the message key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.unit;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.unit.menu.ReferentialUnitsMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Units screen: the units menu above the table of the units found.
 */
public class ReferentialUnitsUI extends AbstractReferentialUI<UnitDTO, ReferentialUnitsRowModel, ReferentialUnitsMenuUI, ReferentialUnitsUIHandler> {

  private static final long serialVersionUID = 1L;

  public ReferentialUnitsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected ReferentialUnitsUIHandler createHandler() {
    // A new handler is created on each call.
    return new ReferentialUnitsUIHandler();
  }

  @Override
  protected ReferentialUnitsMenuUI newMenuUI() {
    // The menu receives this screen as its constructor argument.
    return new ReferentialUnitsMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    return "dali.main.menu.configuration.referential.units";
  }
}
