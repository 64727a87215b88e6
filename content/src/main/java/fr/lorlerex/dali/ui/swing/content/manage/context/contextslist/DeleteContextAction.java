/*
 * Deletes contexts in three steps that share rows and ids. prepareAction snapshots the selection,
 * collects its non-null ids and asks for confirmation unless the selection is empty. doAction
 * passes the ids to the service. postSuccessAction removes the rows and recomputes the modify
 * flag; it also clears the active context if that context was deleted and, when the contexts
 * screen is present, reloads its menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.manage.context.ManageContextsUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected contexts, after confirmation; deleting the active context leaves none active.
 */
public class DeleteContextAction extends AbstractApplicationAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    private List<ManageContextsListTableRowModel> rows;

    private List<Integer> ids;

    public DeleteContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        rows = List.copyOf(getModel().getSelectedRows());
        ids = rows.stream().map(ManageContextsListTableRowModel::getId).filter(Objects::nonNull).toList();
        // With an empty selection the question is never asked, since && stops first.
        return !rows.isEmpty()
                && getContext().askQuestion(t("dali.common.delete"), t("dali.context.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getContextService().deleteContexts(ids);
    }

    @Override
    public void postSuccessAction() {
        // Checked before the deletion, so only dirty rows that remain keep the table modified.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
        DaliUIContext context = getHandler().getContext();
        if (ids.contains(context.getActiveContextId())) {
            context.setActiveContextId(null);
        }
        ManageContextsUI screen = getHandler().getManageContextsUI();
        if (screen != null) {
            screen.getHandler().reloadContexts();
        }
    }
}
