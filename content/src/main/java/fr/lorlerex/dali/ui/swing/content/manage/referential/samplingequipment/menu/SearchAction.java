package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the sampling equipment that matches the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<SamplingEquipmentDTO> {

    /**
     * All the searching is done by ReferentialSearchAction; this only ties it, typed for sampling
     * equipment, to the sampling equipment menu handler.
     */
    public SearchAction(SamplingEquipmentsMenuUIHandler handler) {
        super(handler);
    }
}
