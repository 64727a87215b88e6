/*
 * Declares the columns of the strategies table, NAME then COMMENT. NAME is made through
 * newMandatoryId and COMMENT through newId.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.strategies;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the strategies table.
 */
public class StrategiesTableModel extends AbstractDaliTableModel<StrategiesTableRowModel> {

    public static final DaliColumnIdentifier<StrategiesTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public static final DaliColumnIdentifier<StrategiesTableRowModel> COMMENT = DaliColumnIdentifier.newId(
            "comment", "dali.property.comment", "dali.property.comment", String.class);

    /**
     * Unlike ProgramsTableModel there is no isCellEditable override here. Which cells can be
     * edited is left to the base table model.
     */
    public StrategiesTableModel(StrategiesTableUIModel uiModel) {
        super(uiModel, List.of(NAME, COMMENT));
    }
}
