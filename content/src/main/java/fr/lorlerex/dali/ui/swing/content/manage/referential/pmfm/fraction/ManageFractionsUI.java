/*
 * Builds the fractions screen from its handler, menu and title key, and binds its save button to
 * SaveFractionsAction.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Fractions screen: the fractions menu above the table of the fractions found; saving them also
 * links them to their matrices.
 */
public class ManageFractionsUI extends AbstractReferentialUI<FractionDTO, ManageFractionsRowModel, ManageFractionsMenuUI, ManageFractionsUIHandler> {

  private static final long serialVersionUID = 1L;

  public ManageFractionsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected ManageFractionsUIHandler createHandler() {
    return new ManageFractionsUIHandler();
  }

  @Override
  protected ManageFractionsMenuUI newMenuUI() {
    return new ManageFractionsMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    return "dali.main.menu.configuration.referential.pmfms.fraction";
  }

  @Override
  protected void createSaveButton() {
    // The superclass creates saveButton, so this call must come first, or there is no button to
    // set the property on.
    super.createSaveButton();
    // The applicationAction client property names the action class the button runs; this one also
    // links each fraction to its matrices.
    saveButton.putClientProperty("applicationAction", SaveFractionsAction.class);
  }
}
