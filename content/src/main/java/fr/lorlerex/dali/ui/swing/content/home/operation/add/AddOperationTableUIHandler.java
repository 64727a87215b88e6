/*
 * Sets up a dialog whose table holds one row of values shared by the new sampling operations, then
 * closes it either confirmed or not. beforeInit puts a fresh model into the UI context. afterInit
 * builds the table on that model with the shared columns, attaches the operation editors and adds
 * the single row that getSharedValues reads. valid marks the model confirmed, so the caller can
 * read it after the dialog is disposed.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation.add;

import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableModel;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableRowModel;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

/**
 * Handler of the dialog that adds sampling operations.
 */
public class AddOperationTableUIHandler extends AbstractDaliTableUIHandler<OperationsTableRowModel, AddOperationTableUIModel, AddOperationTableUI> {

    @Override
    public void beforeInit(AddOperationTableUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new AddOperationTableUIModel());
    }

    @Override
    public void afterInit(AddOperationTableUI ui) {
        initUI(ui);
        initTable(ui.getAddOperationTable(), new OperationsTableModel(getModel(), OperationsTableModel.SHARED_COLUMNS));
        OperationsTableUIHandler.setEditors(this);
        // This is the row that getSharedValues reads at index 0; without it that call fails on an
        // empty list.
        getModel().addNewRow();
    }

    @Override
    public SwingTable getTable() {
        return ui.getAddOperationTable();
    }

    /** The row of the values that the new operations share. */
    public OperationsTableRowModel getSharedValues() {
        return getModel().getRows().get(0);
    }

    public void valid() {
        // Stopping a cell edit still in progress commits the typed value into the shared row
        // before the dialog is confirmed.
        if (getTable().isEditing()) {
            getTable().getCellEditor().stopCellEditing();
        }
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
