package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the PMFM that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<PmfmDTO> {

    /**
     * Runs the common search through this handler, whose searchEntries builds the criteria.
     */
    public SearchAction(PmfmMenuUIHandler handler) {
        super(handler);
    }
}
