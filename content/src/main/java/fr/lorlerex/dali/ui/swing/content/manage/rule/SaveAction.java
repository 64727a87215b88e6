package fr.lorlerex.dali.ui.swing.content.manage.rule;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the changed rule lists whole, with their programs, departments, rules, PMFM and
 * preconditions. None is saved while one of them is refused: a missing code, a wrong month, an
 * invalid rule, or a code that another list has.
 */
public class SaveAction extends AbstractApplicationAction<RulesUIModel, RulesUI, RulesUIHandler> {

    private List<RuleListRowModel> rows;

    private final List<RuleListDTO> lists = new ArrayList<>();

    public SaveAction(RulesUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        rows = getHandler().getRuleListsToSave();
        // Cleared on each run, so rows and lists stay index for index: lists.get(i) is the bean of
        // rows.get(i).
        lists.clear();
        rows.forEach(row -> lists.add(row.toBean()));
        List<String> errors = getHandler().getContext().getControlRuleService().checkRuleLists(lists);
        if (!errors.isEmpty()) {
            // Every row is checked again so that the refused ones show as invalid in the table.
            rows.forEach(row -> getUI().getRuleListUI().getHandler().checkRow(row));
            getContext().showErrorMessage(String.join("\n", errors), null);
            return false;
        }
        // With no changed rule list there is nothing to save, and the action stops with no
        // message.
        return !rows.isEmpty();
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getControlRuleService().saveRuleLists(lists);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            // Copies back what the save left in each bean, in the order prepareAction filled both
            // lists.
            rows.get(i).fromBean(lists.get(i));
            rows.get(i).setDirty(false);
        }
        getHandler().reload();
    }
}
