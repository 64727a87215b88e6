/*
 * Deletes the selected rows of a referential table in three steps that share the rows field.
 * prepareAction takes a snapshot of the selection. It stops on an empty selection, on a read-only
 * row, or on a stored entry the service reports as used, naming the refused entries; otherwise it
 * asks the user to confirm. doAction deletes the stored entries by id. postSuccessAction removes
 * the rows from the model and reloads the editors and the menu. prepareAction must run first,
 * since the other two read rows.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected entries of a referential table, after confirmation. Entries of the server
 * and entries that stored data use are not deleted: a message names them.
 */
public class DeleteReferentialAction<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>>
        extends AbstractApplicationAction<ReferentialUIModel<B, R>, AbstractReferentialUI<B, R, ?, ?>, AbstractReferentialUIHandler<B, R>> {

    private List<R> rows;

    public DeleteReferentialAction(AbstractReferentialUIHandler<B, R> handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Copied so that later changes to the table selection cannot change which rows are deleted
        // and removed.
        rows = List.copyOf(getModel().getSelectedRows());
        if (rows.isEmpty()) {
            return false;
        }
        // New rows with no id skip the service call, because && short-circuits; only read-only or
        // used entries are refused.
        List<String> refused = rows.stream().filter(row -> row.isReadOnly() || row.getId() != null
                && getHandler().getReferentialService().isReferentialUsed(getHandler().getEntryType(), row.getId()))
                .map(R::getName).toList();
        if (!refused.isEmpty()) {
            getContext().showErrorMessage(t("dali.referential.delete.used", String.join(", ", refused)), null);
            return false;
        }
        // The answer decides whether the action goes on; three selected rows put 3 in the message.
        return getContext().askQuestion(t("dali.common.delete"), t("dali.referential.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        // Rows without an id were never stored, so they send nothing here, yet they are still
        // removed from the model afterwards.
        getHandler().getReferentialService().deleteReferentials(getHandler().getEntryType(),
                rows.stream().map(R::getId).filter(Objects::nonNull).toList());
    }

    @Override
    public void postSuccessAction() {
        // Computed before deleteRows. The screen stays modified only if a dirty row outside the
        // deleted ones remains.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
        getHandler().loadEditors();
        getHandler().getMenuHandler().loadData();
    }
}
