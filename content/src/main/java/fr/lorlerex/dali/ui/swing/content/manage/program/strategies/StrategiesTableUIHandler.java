package fr.lorlerex.dali.ui.swing.content.manage.program.strategies;

import fr.lorlerex.dali.service.ProgramStrategyService;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the strategies table of the selected program.
 */
public class StrategiesTableUIHandler extends AbstractProgramsTableUIHandler<StrategiesTableRowModel, StrategiesTableUIModel, StrategiesTableUI> {

    /**
     * Same setup as the programs table, plus a blocking layer over the scroll pane of the table.
     */
    @Override
    public void afterInit(StrategiesTableUI ui) {
        initUI(ui);
        initTable(ui.getStrategiesTable(), new StrategiesTableModel(getModel()));
        installBlockingLayer(ui.getTableScrollPane(), ui.getTableBlockLayer());
    }

    @Override
    public SwingTable getTable() {
        return ui.getStrategiesTable();
    }

    /** A strategy needs its name, right periods and the PMFM of its PMFM strategies. */
    @Override
    protected boolean isRowValid(StrategiesTableRowModel row) {
        return super.isRowValid(row) && ProgramStrategyService.isStrategyValid(row);
    }

    /** Removes the selected strategies from the program, after confirmation. */
    public void removeStrategies() {
        // The selection is copied, so deleting rows cannot change the list being deleted. With
        // nothing selected, no question is asked.
        List<StrategiesTableRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (!rows.isEmpty() && getContext().askQuestion(t("dali.common.delete"),
                t("dali.program.strategy.delete.confirm", rows.size()))) {
            getModel().deleteRows(rows);
        }
    }

    /** Adds a strategy to the table and selects it. */
    public void addStrategy(StrategiesTableRowModel row) {
        // The rows are replaced by a new list with the row appended. The table is then marked
        // modified so that the addition counts as a change to save.
        List<StrategiesTableRowModel> rows = new ArrayList<>(getModel().getRows());
        rows.add(row);
        getModel().setRows(rows);
        getModel().setModify(true);
        selectRow(row);
    }
}
