/*
 * Menu action that hands DaliScreen.FILTER_USER to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new FilterUserUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the filter user screen.
 */
public class GoToFilterUserAction extends AbstractChangeScreenAction {

    public GoToFilterUserAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.FILTER_USER);
    }
}
