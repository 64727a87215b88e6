package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the matrices that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<MatrixDTO> {

    /**
     * Runs the common search through this handler, whose searchEntries builds the query.
     */
    public SearchAction(ManageMatricesMenuUIHandler handler) {
        super(handler);
    }
}
