package fr.lorlerex.dali.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the units menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Clearing is done by the shared referential action, working on this menu's handler.
     */
    public ClearAction(ReferentialUnitsMenuUIHandler handler) {
        super(handler);
    }
}
