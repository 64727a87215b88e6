package fr.lorlerex.dali.ui.swing.content.manage.context;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Leaves the contexts screen for the home screen, once its unsaved changes are saved or dropped.
 */
public class CloseAction extends AbstractChangeScreenAction {

    public CloseAction(ManageContextsUIHandler handler) {
        super(handler, DaliScreen.HOME);
    }

    /** The screen being left is this one: its handler decides (and asks about unsaved changes). */
    @Override
    public boolean prepareAction() {
        // False keeps the user on this screen; the home screen opens only when this is true.
        return getHandler().quitUI();
    }
}
