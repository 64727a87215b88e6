package fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the users menu.
 */
public class ClearAction extends ReferentialClearAction {

    public ClearAction(UserMenuUIHandler handler) {
        // Clearing is done by the shared referential action, working on this menu's handler.
        super(handler);
    }
}
