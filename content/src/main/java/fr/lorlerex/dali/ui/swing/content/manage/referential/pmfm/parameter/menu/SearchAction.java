package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the parameters that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<ParameterDTO> {

    /**
     * Takes this menu's handler, whose searchEntries picks the parameters.
     */
    public SearchAction(ManageParametersMenuUIHandler handler) {
        super(handler);
    }
}
