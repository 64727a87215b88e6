/*
 * Shows the MANAGE_DB screen once the current screen agrees to be left; findScreen resolves the
 * name only on success.
 */
package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;

/**
 * Shows the local database screen.
 */
public class GoToManageDbAction extends AbstractChangeScreenAction {

    public GoToManageDbAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, "MANAGE_DB");
    }
}
