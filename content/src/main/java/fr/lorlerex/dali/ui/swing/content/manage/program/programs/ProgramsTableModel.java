/*
 * Declares the three columns of the programs table, CODE, NAME and COMMENT, in that order, with
 * the first two made mandatory. It also limits editing of the code cell to programs whose code is
 * new.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.programs;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the programs table; the code of a program is given once, when it is created.
 */
public class ProgramsTableModel extends AbstractDaliTableModel<ProgramsTableRowModel> {

    public static final DaliColumnIdentifier<ProgramsTableRowModel> CODE = DaliColumnIdentifier.newMandatoryId(
            "code", "dali.property.program.code", "dali.property.program.code", String.class);

    public static final DaliColumnIdentifier<ProgramsTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.program.name", "dali.property.program.name", String.class);

    public static final DaliColumnIdentifier<ProgramsTableRowModel> COMMENT = DaliColumnIdentifier.newId(
            "comment", "dali.property.comment", "dali.property.comment", String.class);

    public ProgramsTableModel(ProgramsTableUIModel uiModel) {
        super(uiModel, List.of(CODE, NAME, COMMENT));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ProgramsTableRowModel> column) {
        // The check compares by reference against the CODE constant. Any other column is always
        // editable here. CODE is editable only while the row's isNewCode is true, which newProgram
        // in the handler sets on each row it adds.
        return column != CODE || getEntry(rowIndex).isNewCode();
    }
}
