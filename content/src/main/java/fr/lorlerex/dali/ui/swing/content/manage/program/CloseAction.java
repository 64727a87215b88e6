package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Goes back to the home screen, once the programs screen agrees to be left (its changes saved or
 * dropped).
 */
public class CloseAction extends AbstractChangeScreenAction {

    public CloseAction(ProgramsUIHandler handler) {
        // The handler given is that of the screen being left; home is the target.
        super(handler, DaliScreen.HOME);
    }
}
