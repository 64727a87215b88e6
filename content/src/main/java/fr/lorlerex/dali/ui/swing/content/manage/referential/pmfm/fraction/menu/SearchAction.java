package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the fractions that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<FractionDTO> {

    /**
     * Runs the common search through this handler, whose searchEntries builds the query.
     */
    public SearchAction(ManageFractionsMenuUIHandler handler) {
        super(handler);
    }
}
