/*
 * Clears the filter chosen for the search; the main step does nothing, and only success sets the
 * model's filter to null.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the choice of the filter to search.
 */
public class ClearAction extends AbstractApplicationAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    public ClearAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // Setting null fires the filter property change, and the handler's listener then resets
        // the combo selection to match.
        getModel().setFilter(null);
    }
}
