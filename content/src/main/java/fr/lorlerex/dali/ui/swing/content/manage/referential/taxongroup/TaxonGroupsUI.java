/*
 * Builds the taxon groups screen by giving the base referential screen its handler, its menu and
 * the message key of its title.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;

/**
 * Taxon groups screen: the taxon groups menu above the table of the groups found.
 */
public class TaxonGroupsUI extends AbstractReferentialUI<TaxonGroupDTO, TaxonGroupsRowModel, TaxonGroupMenuUI, TaxonGroupsUIHandler> {

  private static final long serialVersionUID = 1L;

  public TaxonGroupsUI(ApplicationUI parentUI) {
    super(parentUI);
  }

  @Override
  protected TaxonGroupsUIHandler createHandler() {
    // A new handler is created on each call.
    return new TaxonGroupsUIHandler();
  }

  @Override
  protected TaxonGroupMenuUI newMenuUI() {
    // The menu is built with this screen as its argument.
    return new TaxonGroupMenuUI(this);
  }

  @Override
  protected String getTitleKey() {
    return "dali.main.menu.configuration.referential.taxonGroup";
  }
}
