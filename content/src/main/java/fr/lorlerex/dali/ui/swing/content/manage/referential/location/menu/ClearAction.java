package fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the locations menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Bound to the locations menu handler, whose criteria it empties.
     */
    public ClearAction(LocationMenuUIHandler handler) {
        super(handler);
    }
}
