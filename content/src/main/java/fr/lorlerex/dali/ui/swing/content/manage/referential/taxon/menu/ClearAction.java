package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the taxa menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * The emptying is done by ReferentialClearAction for the given menu handler.
     */
    public ClearAction(TaxonMenuUIHandler handler) {
        super(handler);
    }
}
