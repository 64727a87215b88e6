package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the context screen.
 */
public class GoToContextAction extends AbstractChangeScreenAction {

    /**
     * The target screen is fixed at construction; the handler is only passed on to the base
     * action.
     */
    public GoToContextAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.CONTEXT);
    }
}
