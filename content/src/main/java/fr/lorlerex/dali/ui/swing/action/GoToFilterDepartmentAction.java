/*
 * Menu action that hands DaliScreen.FILTER_DEPARTMENT to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new FilterDepartmentUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the filter department screen.
 */
public class GoToFilterDepartmentAction extends AbstractChangeScreenAction {

    public GoToFilterDepartmentAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.FILTER_DEPARTMENT);
    }
}
