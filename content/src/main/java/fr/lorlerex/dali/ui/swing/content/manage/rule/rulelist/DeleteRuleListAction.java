/*
 * Deletes the selected rule lists after confirmation: prepareAction fixes the rows, doAction
 * removes the stored ones through the control rule service, postSuccessAction drops them from the
 * table.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected rule lists, after confirmation.
 */
public class DeleteRuleListAction extends AbstractApplicationAction<RuleListUIModel, RuleListUI, RuleListUIHandler> {

    private List<RuleListRowModel> rows;

    public DeleteRuleListAction(RuleListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        rows = List.copyOf(getModel().getSelectedRows());
        return !rows.isEmpty() && getContext().askQuestion(t("dali.common.delete"), t("dali.rule.ruleList.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        // Rows without an id have nothing stored, so they are left out of the call; they still
        // leave the table afterwards.
        getHandler().getContext().getControlRuleService().deleteRuleLists(
                rows.stream().map(RuleListRowModel::getId).filter(Objects::nonNull).toList());
    }

    @Override
    public void postSuccessAction() {
        // Computed before the rows go: the screen stays modified only if a row that remains still
        // has unsaved changes.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
    }
}
