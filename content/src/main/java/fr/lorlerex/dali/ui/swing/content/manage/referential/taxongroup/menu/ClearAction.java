package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the taxon groups menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * The emptying is done by ReferentialClearAction for the given menu handler.
     */
    public ClearAction(TaxonGroupMenuUIHandler handler) {
        super(handler);
    }
}
