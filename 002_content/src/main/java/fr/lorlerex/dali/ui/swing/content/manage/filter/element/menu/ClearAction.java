package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the searched name.
 */
public class ClearAction extends AbstractApplicationAction<FilterElementMenuUIModel, FilterElementMenuUI, FilterElementMenuUIHandler> {

    public ClearAction(FilterElementMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        getModel().setName(null);
    }
}
