package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Adds a copy of the selected context, under a name of its own, to the table; saving stores it.
 */
public class DuplicateContextAction extends AbstractApplicationAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    private ContextDTO copy;

    public DuplicateContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // With no row, or several rows, selected, the action does not run.
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        // The copy is built from the row's current values, including unsaved edits.
        copy = getHandler().getContext().getContextService().duplicateContext(getModel().getSingleSelectedRow().toBean());
    }

    @Override
    public void postSuccessAction() {
        // The copy becomes a new unsaved row; only a save stores it.
        getHandler().addContexts(List.of(copy));
    }
}
