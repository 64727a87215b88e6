package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the matrices menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Ties the common clear action to the matrices menu handler.
     */
    public ClearAction(ManageMatricesMenuUIHandler handler) {
        super(handler);
    }
}
