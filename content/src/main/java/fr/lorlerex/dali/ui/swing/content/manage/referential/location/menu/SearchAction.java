package fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the locations that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<LocationDTO> {

    /**
     * Bound to the locations menu handler, which builds the criteria it searches with.
     */
    public SearchAction(LocationMenuUIHandler handler) {
        super(handler);
    }
}
