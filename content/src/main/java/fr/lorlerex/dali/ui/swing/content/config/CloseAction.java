package fr.lorlerex.dali.ui.swing.content.config;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Leaves the configuration screen for the home screen, once the screen agrees to be left.
 */
public class CloseAction extends AbstractChangeScreenAction {

    public CloseAction(ConfigurationUIHandler handler) {
        // The handler is the configuration screen's handler; the target is always the home screen.
        super(handler, DaliScreen.HOME);
    }
}
