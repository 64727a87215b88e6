package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the methods menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Takes this menu's handler, so clearing resets ManageMethodsMenuUIModel.
     */
    public ClearAction(ManageMethodsMenuUIHandler handler) {
        super(handler);
    }
}
