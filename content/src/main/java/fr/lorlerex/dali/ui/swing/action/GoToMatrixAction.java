/*
 * Menu action that hands DaliScreen.REFERENTIAL_MATRIX to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new ManageMatricesUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential matrix screen.
 */
public class GoToMatrixAction extends AbstractChangeScreenAction {

    public GoToMatrixAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_MATRIX);
    }
}
