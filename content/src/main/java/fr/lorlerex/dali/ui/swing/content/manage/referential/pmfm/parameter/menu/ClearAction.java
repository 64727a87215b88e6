package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the parameters menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * Takes this menu's handler, so clearing resets ManageParametersMenuUIModel.
     */
    public ClearAction(ManageParametersMenuUIHandler handler) {
        super(handler);
    }
}
