package fr.lorlerex.dali.ui.swing.content.extraction;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Leaves the extraction screen for the home screen, once the screen agrees to be left.
 */
public class CloseAction extends AbstractChangeScreenAction {

    public CloseAction(ExtractionUIHandler handler) {
        super(handler, DaliScreen.HOME);
    }

    /** The screen being left is this one: its handler decides (and asks about unsaved changes). */
    @Override
    public boolean prepareAction() {
        // The answer of quitUI decides: false keeps the user on the extraction screen.
        return getHandler().quitUI();
    }
}
