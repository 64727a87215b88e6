package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Leaves the local database screen for the home screen.
 */
public class CloseAction extends AbstractChangeScreenAction {

    /**
     * Unlike the extraction screen's close, nothing is asked before leaving this screen.
     */
    public CloseAction(ManageDbUIHandler handler) {
        super(handler, DaliScreen.HOME);
    }
}
