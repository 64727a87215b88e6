/*
 * Menu action that hands DaliScreen.REFERENTIAL_SAMPLING_EQUIPMENT to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new SamplingEquipmentsUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential sampling equipment screen.
 */
public class GoToSamplingEquipmentAction extends AbstractChangeScreenAction {

    public GoToSamplingEquipmentAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_SAMPLING_EQUIPMENT);
    }
}
