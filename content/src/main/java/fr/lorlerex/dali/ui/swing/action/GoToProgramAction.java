/*
 * Menu action that hands DaliScreen.PROGRAM to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new ProgramsUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the program screen.
 */
public class GoToProgramAction extends AbstractChangeScreenAction {

    public GoToProgramAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.PROGRAM);
    }
}
