package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the sampling operations table.
 */
public class OperationsTableModel extends AbstractDaliTableModel<OperationsTableRowModel> {

    public static final DaliColumnIdentifier<OperationsTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.mnemonic", "dali.property.mnemonic", String.class);

    public static final DaliColumnIdentifier<OperationsTableRowModel> COMMENT = DaliColumnIdentifier.newId(
            "comment", "dali.property.comment", "dali.property.comment", String.class);

    public OperationsTableModel(OperationsTableUIModel uiModel) {
        super(uiModel, List.of(NAME, COMMENT));
    }
}
