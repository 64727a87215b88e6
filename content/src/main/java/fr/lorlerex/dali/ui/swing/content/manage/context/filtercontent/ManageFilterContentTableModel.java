/*
 * Declares the single name column for the elements of a filter and blocks editing of every cell.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filtercontent;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the content of a filter, which is read only here.
 */
public class ManageFilterContentTableModel extends AbstractDaliTableModel<ManageFilterContentTableRowModel> {

    /**
     * Created with newId, so unlike the contexts' name column it is not declared mandatory.
     */
    public static final DaliColumnIdentifier<ManageFilterContentTableRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public ManageFilterContentTableModel(ManageFilterContentTableUIModel uiModel) {
        super(uiModel, List.of(NAME));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ManageFilterContentTableRowModel> column) {
        // False for each row and column, whatever the row holds.
        return false;
    }
}
