/*
 * Menu action that hands DaliScreen.FILTER_SAMPLING_EQUIPMENT to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new FilterEquipmentUI, whose class name is
 * shorter than this action's.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the filter sampling equipment screen.
 */
public class GoToFilterSamplingEquipmentAction extends AbstractChangeScreenAction {

    public GoToFilterSamplingEquipmentAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.FILTER_SAMPLING_EQUIPMENT);
    }
}
