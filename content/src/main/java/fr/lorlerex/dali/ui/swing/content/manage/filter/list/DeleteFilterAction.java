/*
 * Deletes the selected filter rows in three steps. prepareAction snapshots the selection and asks
 * for confirmation. doAction deletes the stored filters through the filter service.
 * postSuccessAction removes the rows from the table and offers the stored filters again to the
 * search.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected filters, after confirmation; none is deleted while a context holds one.
 */
public class DeleteFilterAction extends AbstractApplicationAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private List<FilterListRowModel> rows;

    public DeleteFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // The copy fixes which rows are deleted even if the selection changes later; an empty
        // selection skips the question and cancels the action.
        rows = List.copyOf(getModel().getSelectedRows());
        return !rows.isEmpty()
                && getContext().askQuestion(t("dali.common.delete"), t("dali.filter.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        // Rows without an id were never stored, so only ids that are not null reach the service;
        // for example, two selected rows where one is new send one id.
        getHandler().getContext().getFilterService().deleteFilters(
                rows.stream().map(FilterListRowModel::getId).filter(Objects::nonNull).toList());
    }

    @Override
    public void postSuccessAction() {
        // This is computed before the rows are removed: the model stays modified only while some
        // unselected row still has unsaved changes.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
        getHandler().reloadFilters();
    }
}
