package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the sampling equipment menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Takes this menu's handler, so clearing resets SamplingEquipmentsMenuUIModel.
     */
    public ClearAction(SamplingEquipmentsMenuUIHandler handler) {
        super(handler);
    }
}
