/*
 * Menu action that hands DaliScreen.REFERENTIAL_DEPARTMENT to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new DepartmentsUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential department screen.
 */
public class GoToDepartmentAction extends AbstractChangeScreenAction {

    public GoToDepartmentAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_DEPARTMENT);
    }
}
