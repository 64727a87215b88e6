package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the fractions menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Ties the common clear action to the fractions menu handler.
     */
    public ClearAction(ManageFractionsMenuUIHandler handler) {
        super(handler);
    }
}
