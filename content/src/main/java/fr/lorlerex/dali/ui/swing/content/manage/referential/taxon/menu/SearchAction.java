package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the taxa that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<TaxonDTO> {

    /**
     * Runs the search of ReferentialSearchAction, typed for taxa, through this menu handler.
     */
    public SearchAction(TaxonMenuUIHandler handler) {
        super(handler);
    }
}
