/*
 * Builds the PMFM screen by giving the generic referential screen its handler, its menu and its
 * title key.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu.PmfmMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * PMFM screen: the PMFM menu above the table of the PMFM found.
 */
public class ManagePmfmsUI extends AbstractReferentialUI<PmfmDTO, ManagePmfmsRowModel, PmfmMenuUI, ManagePmfmsUIHandler> {

  private static final long serialVersionUID = 1L;

  public ManagePmfmsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected ManagePmfmsUIHandler createHandler() {
    return new ManagePmfmsUIHandler();
  }

  @Override
  protected PmfmMenuUI newMenuUI() {
    // The menu gets this screen as its parent.
    return new PmfmMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // An i18n key that is looked up to get the displayed title.
    return "dali.main.menu.configuration.referential.pmfms.pmfm";
  }
}
