/*
 * Shows the HOME screen, unless the current screen's handler refuses to be left.
 */
package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;

/**
 * Shows the home screen.
 */
public class GoToHomeAction extends AbstractChangeScreenAction {

    public GoToHomeAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, "HOME");
    }
}
