/*
 * Declares the five columns of the rule lists table and locks the code of any list whose code is
 * already given.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the rule lists table: the code of a list is given once, when it is created; its
 * period runs from a month to another.
 */
public class RuleListTableModel extends AbstractDaliTableModel<RuleListRowModel> {

    /**
     * Declared mandatory, unlike the four other columns.
     */
    public static final DaliColumnIdentifier<RuleListRowModel> CODE = DaliColumnIdentifier.newMandatoryId(
            "code", "dali.property.code", "dali.property.code", String.class);

    public static final DaliColumnIdentifier<RuleListRowModel> DESCRIPTION = DaliColumnIdentifier.newId(
            "description", "dali.property.description", "dali.property.description", String.class);

    public static final DaliColumnIdentifier<RuleListRowModel> ACTIVE = DaliColumnIdentifier.newId(
            "active", "dali.rule.active", "dali.rule.active", Boolean.class);

    /**
     * Typed Integer, like the end month, so the handler's month editor (a choice of 1 to 12) and
     * month-name renderer serve both columns.
     */
    public static final DaliColumnIdentifier<RuleListRowModel> START_MONTH = DaliColumnIdentifier.newId(
            "startMonth", "dali.rule.ruleList.startMonth", "dali.rule.ruleList.startMonth", Integer.class);

    public static final DaliColumnIdentifier<RuleListRowModel> END_MONTH = DaliColumnIdentifier.newId(
            "endMonth", "dali.rule.ruleList.endMonth", "dali.rule.ruleList.endMonth", Integer.class);

    public RuleListTableModel(RuleListUIModel uiModel) {
        // This order sets the column indexes; editRuleListCode finds the code column by its index
        // in this list.
        super(uiModel, List.of(CODE, DESCRIPTION, ACTIVE, START_MONTH, END_MONTH));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<RuleListRowModel> column) {
        // Example: a stored list with isNewCode false has its code cell locked while its other
        // cells stay editable; a row from addNewRow has isNewCode true, so its code can be typed.
        return column != CODE || getEntry(rowIndex).isNewCode();
    }
}
