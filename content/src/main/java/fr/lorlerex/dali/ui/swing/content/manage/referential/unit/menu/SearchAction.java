package fr.lorlerex.dali.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the units that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<UnitDTO> {

    /**
     * Searching is done by the shared referential action, working on this menu's handler.
     */
    public SearchAction(ReferentialUnitsMenuUIHandler handler) {
        super(handler);
    }
}
