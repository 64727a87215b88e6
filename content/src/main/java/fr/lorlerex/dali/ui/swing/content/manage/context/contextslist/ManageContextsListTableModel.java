/*
 * Declares the two columns of the contexts table and hands them, in display order, to the shared
 * table model together with the table's UI model.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the contexts table.
 */
public class ManageContextsListTableModel extends AbstractDaliTableModel<ManageContextsListTableRowModel> {

    /**
     * Name column, created with newMandatoryId unlike the description column; it shows the row's
     * name.
     */
    public static final DaliColumnIdentifier<ManageContextsListTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.name", "dali.property.name", String.class);

    /**
     * Created with newId, so it is not declared mandatory.
     */
    public static final DaliColumnIdentifier<ManageContextsListTableRowModel> DESCRIPTION = DaliColumnIdentifier.newId(
            "description", "dali.property.description", "dali.property.description", String.class);

    public ManageContextsListTableModel(ManageContextsListTableUIModel uiModel) {
        super(uiModel, List.of(NAME, DESCRIPTION));
    }
}
