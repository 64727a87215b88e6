/*
 * Builds the taxa screen from the generic referential screen. It supplies the screen's handler,
 * its TaxonMenuUI menu and the key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu.TaxonMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Taxa screen: the taxa menu above the table of the taxa found.
 */
public class TaxonsUI extends AbstractReferentialUI<TaxonDTO, TaxonsRowModel, TaxonMenuUI, TaxonsUIHandler> {

  private static final long serialVersionUID = 1L;

  public TaxonsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected TaxonsUIHandler createHandler() {
    return new TaxonsUIHandler();
  }

  @Override
  protected TaxonMenuUI newMenuUI() {
    // The menu is given this screen as its parent.
    return new TaxonMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    // This is a translation key, not the shown title.
    return "dali.main.menu.configuration.referential.taxons";
  }
}
