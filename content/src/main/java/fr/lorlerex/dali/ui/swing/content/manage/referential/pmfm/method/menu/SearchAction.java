package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the methods that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<MethodDTO> {

    /**
     * Takes this menu's handler, whose searchEntries picks the methods.
     */
    public SearchAction(ManageMethodsMenuUIHandler handler) {
        super(handler);
    }
}
