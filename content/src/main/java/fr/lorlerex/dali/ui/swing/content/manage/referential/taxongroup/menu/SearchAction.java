package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the taxon groups that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<TaxonGroupDTO> {

    /**
     * Runs the search of ReferentialSearchAction, typed for taxon groups, through this menu
     * handler.
     */
    public SearchAction(TaxonGroupMenuUIHandler handler) {
        super(handler);
    }
}
