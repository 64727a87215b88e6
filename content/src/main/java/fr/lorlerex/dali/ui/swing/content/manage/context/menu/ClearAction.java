/*
 * Resets the search menu's chosen context to none. doAction has no work to do, so the reset
 * happens in postSuccessAction.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.menu;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the choice of the context to search.
 */
public class ClearAction extends AbstractApplicationAction<ManageContextsListMenuUIModel, ManageContextsListMenuUI, ManageContextsListMenuUIHandler> {

    public ClearAction(ManageContextsListMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // Fires a context change, which the menu handler mirrors into the combo.
        getModel().setContext(null);
    }
}
