/*
 * Supplies the parameters screen's parts to its parent screen class. It gives a new parameters
 * handler for the table, a parameters menu built with this screen as owner, and the message key of
 * the title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.menu.ManageParametersMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Parameters screen: the parameters menu above the table of the parameters found.
 */
public class ManageParametersUI extends AbstractReferentialUI<ParameterDTO, ManageParametersRowModel, ManageParametersMenuUI, ManageParametersUIHandler> {

  private static final long serialVersionUID = 1L;

  public ManageParametersUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected ManageParametersUIHandler createHandler() {
    return new ManageParametersUIHandler();
  }

  @Override
  protected ManageParametersMenuUI newMenuUI() {
    return new ManageParametersMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // A message key for translation, not the title text itself.
    return "dali.main.menu.configuration.referential.pmfms.parameter";
  }
}
