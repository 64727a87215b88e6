/*
 * Supplies the matrices screen's parts to its parent screen class. It gives a new matrices handler
 * for the table, a matrices menu built with this screen as its owner, and the message key of the
 * title. The parent is given the application window the screen belongs to.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu.ManageMatricesMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Matrices screen: the matrices menu above the table of the matrices found.
 */
public class ManageMatricesUI extends AbstractReferentialUI<MatrixDTO, ManageMatricesRowModel, ManageMatricesMenuUI, ManageMatricesUIHandler> {

  private static final long serialVersionUID = 1L;

  public ManageMatricesUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected ManageMatricesUIHandler createHandler() {
    return new ManageMatricesUIHandler();
  }

  @Override
  protected ManageMatricesMenuUI newMenuUI() {
    return new ManageMatricesMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // A message key for translation, not the title text itself.
    return "dali.main.menu.configuration.referential.pmfms.matrix";
  }
}
