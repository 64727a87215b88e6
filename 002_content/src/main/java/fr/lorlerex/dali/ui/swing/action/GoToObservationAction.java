package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the observation screen.
 */
public class GoToObservationAction extends AbstractChangeScreenAction {

    public GoToObservationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.OBSERVATION);
    }
}
