package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the PMFM menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Ties the common clear action to the PMFM menu handler.
     */
    public ClearAction(PmfmMenuUIHandler handler) {
        super(handler);
    }
}
