/*
 * Menu action that hands DaliScreen.FILTER_LOCATION to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new FilterLocationUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the filter location screen.
 */
public class GoToFilterLocationAction extends AbstractChangeScreenAction {

    public GoToFilterLocationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.FILTER_LOCATION);
    }
}
