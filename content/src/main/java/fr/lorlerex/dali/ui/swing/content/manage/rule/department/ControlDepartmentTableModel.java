/*
 * Table model for a rule list's departments: two string columns, code and name, read from the row
 * model, and no cell can be edited.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.department;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the departments table of a rule list, read-only.
 */
public class ControlDepartmentTableModel extends AbstractDaliTableModel<ControlDepartmentTableRowModel> {

    public static final DaliColumnIdentifier<ControlDepartmentTableRowModel> CODE = DaliColumnIdentifier.newId(
            "code", "dali.property.code", "dali.property.code", String.class);

    public static final DaliColumnIdentifier<ControlDepartmentTableRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public ControlDepartmentTableModel(ControlDepartmentTableUIModel uiModel) {
        super(uiModel, List.of(CODE, NAME));
    }

    /**
     * Returns false for every cell, whatever the row or column.
     */
    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ControlDepartmentTableRowModel> column) {
        return false;
    }
}
