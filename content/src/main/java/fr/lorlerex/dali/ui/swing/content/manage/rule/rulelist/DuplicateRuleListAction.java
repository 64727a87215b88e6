package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a copy of the selected rule list, with its programs, departments and rules; its code is to
 * be given before it is saved.
 */
public class DuplicateRuleListAction extends AbstractApplicationAction<RuleListUIModel, RuleListUI, RuleListUIHandler> {

    private RuleListDTO list;

    private RuleListDTO copy;

    public DuplicateRuleListAction(RuleListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        RuleListRowModel row = getModel().getSingleSelectedRow();
        // Nothing happens unless exactly one row is selected.
        if (row == null) {
            return false;
        }
        // The rule list first takes the pending edits of its programs, departments and rules, so
        // the copy includes them.
        getHandler().getRulesUI().getHandler().keepRuleList();
        list = row.toBean();
        return true;
    }

    @Override
    public void doAction() {
        copy = getHandler().getContext().getControlRuleService().duplicateRuleList(list);
    }

    @Override
    public void postSuccessAction() {
        // the row gets its content before it joins the table, which then selects it
        RuleListRowModel row = new RuleListRowModel();
        row.fromBean(copy);
        List<RuleListRowModel> rows = new ArrayList<>(getModel().getRows());
        rows.add(row);
        // A new row list is set rather than adding to the current one.
        getModel().setRows(rows);
        // The copy is not stored yet, so the table is marked modified.
        getModel().setModify(true);
    }
}
