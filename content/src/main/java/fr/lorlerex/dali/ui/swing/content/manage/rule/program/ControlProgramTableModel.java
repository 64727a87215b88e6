/*
 * Declares the programs table's two columns, code then name, in the order passed to the super
 * constructor, both of type String.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.program;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the programs table of a rule list, read-only.
 */
public class ControlProgramTableModel extends AbstractDaliTableModel<ControlProgramTableRowModel> {

    public static final DaliColumnIdentifier<ControlProgramTableRowModel> CODE = DaliColumnIdentifier.newId(
            "code", "dali.property.program.code", "dali.property.program.code", String.class);

    public static final DaliColumnIdentifier<ControlProgramTableRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.program.name", "dali.property.program.name", String.class);

    public ControlProgramTableModel(ControlProgramTableUIModel uiModel) {
        super(uiModel, List.of(CODE, NAME));
    }

    /**
     * Every cell is read-only, whatever the row or column, so this model only displays the rows it
     * is given.
     */
    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ControlProgramTableRowModel> column) {
        return false;
    }
}
