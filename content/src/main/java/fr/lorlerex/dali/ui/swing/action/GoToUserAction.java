/*
 * Menu action that hands DaliScreen.REFERENTIAL_USER to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new UsersUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential user screen.
 */
public class GoToUserAction extends AbstractChangeScreenAction {

    public GoToUserAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_USER);
    }
}
