/*
 * Menu action that hands DaliScreen.REFERENTIAL_LOCATION to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new LocationsUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential location screen.
 */
public class GoToLocationAction extends AbstractChangeScreenAction {

    public GoToLocationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_LOCATION);
    }
}
