package fr.lorlerex.dali.ui.swing.content.manage.campaign;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Leaves the campaigns screen for the home screen, once the screen agrees to be left.
 */
public class CloseAction extends AbstractChangeScreenAction {

    public CloseAction(CampaignsUIHandler handler) {
        super(handler, DaliScreen.HOME);
    }

    /** The screen being left is this one: its handler decides (and asks about unsaved changes). */
    @Override
    public boolean prepareAction() {
        // False keeps the user on this screen; the change to the home screen happens only when
        // this is true.
        return getHandler().quitUI();
    }
}
