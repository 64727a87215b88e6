package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

/**
 * Handler of the sampling operations table of the home screen.
 */
public class OperationsTableUIHandler extends AbstractDaliTableUIHandler<OperationsTableRowModel, OperationsTableUIModel, OperationsTableUI> {

    @Override
    public void afterInit(OperationsTableUI ui) {
        initUI(ui);
        initTable(ui.getOperationsTable(), new OperationsTableModel(getModel()));
    }

    @Override
    public SwingTable getTable() {
        return ui.getOperationsTable();
    }

    /** Adds a sampling operation to the survey and selects it. */
    public void addOperations() {
        if (getModel().getSurvey() != null) {
            selectRow(getModel().addNewRow());
        }
    }
}
