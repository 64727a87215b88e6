/*
 * Sets or clears the application's active context, deciding everything in prepareAction. It needs
 * exactly one selected row that is stored and unchanged, then picks the new active id: the row's
 * own id, or null when the row is already active and the user confirms. doAction has no work, and
 * postSuccessAction applies the id to the UI context and reports which case happened.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Activates the selected (saved) context: the home screen then offers only what its filters keep.
 * Activating the active context again, once confirmed, leaves no context active: all is offered.
 */
public class ActivateContextAction extends AbstractApplicationAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    private ManageContextsListTableRowModel row;

    private Integer activeContextId;

    public ActivateContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        row = getModel().getSingleSelectedRow();
        if (row == null) {
            getContext().showErrorMessage(t("dali.context.activate.single"), null);
            return false;
        }
        // A null id or a dirty row means the context shown differs from what is stored, so
        // activation is refused.
        if (row.getId() == null || row.isDirty()) {
            getContext().showErrorMessage(t("dali.context.activate.unsaved", row.getName()), null);
            return false;
        }
        // Objects.equals handles a null active id: with no active context the test is false, and
        // the row becomes active.
        if (Objects.equals(row.getId(), getHandler().getContext().getActiveContextId())) {
            activeContextId = null;
            return getContext().askQuestion(t("dali.context.contextsList.activate"), t("dali.context.deactivate.confirm", row.getName()));
        }
        activeContextId = row.getId();
        return true;
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        DaliUIContext context = getHandler().getContext();
        context.setActiveContextId(activeContextId);
        context.showInformationMessage(t("dali.context.contextsList.activate"), activeContextId == null
                ? t("dali.context.deactivate.done") : t("dali.context.activate.done", row.getName()));
    }
}
