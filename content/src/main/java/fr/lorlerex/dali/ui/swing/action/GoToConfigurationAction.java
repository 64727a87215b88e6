/*
 * Menu action that switches the main frame to the configuration screen; the inherited
 * change-screen behaviour does the work from the screen constant.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the configuration screen.
 */
public class GoToConfigurationAction extends AbstractChangeScreenAction {

    public GoToConfigurationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.CONFIGURATION);
    }
}
