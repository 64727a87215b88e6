/*
 * Sets up the periods dialog: beforeInit puts a new model in the UI context, and afterInit builds
 * the table on it. The dialog ends through valid or cancel, after which the caller reads the
 * model's confirmed flag.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters.period;

import fr.lorlerex.dali.service.ExtractionService;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.LocalDateCellEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;

import java.awt.Color;
import java.awt.Dimension;
import java.time.LocalDate;
import java.util.List;

/**
 * Handler of the periods dialog: a period needs both dates, its end not before its start; a
 * refused period is shown in red and the periods cannot be validated.
 */
public class ExtractionPeriodUIHandler extends AbstractDaliTableUIHandler<ExtractionPeriodRowModel, ExtractionPeriodUIModel, ExtractionPeriodUI> {

    @Override
    public void beforeInit(ExtractionPeriodUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ExtractionPeriodUIModel());
    }

    @Override
    public void afterInit(ExtractionPeriodUI ui) {
        initUI(ui);
        initTable(ui.getPeriodTable(), new ExtractionPeriodTableModel(getModel()));
        getTable().setPreferredScrollableViewportSize(new Dimension(320, 160));
        getTable().setDefaultEditor(LocalDate.class, new LocalDateCellEditor());
        // Paints a row light red when its entry is refused; the bound check skips view rows beyond
        // the model, and convertRowIndexToModel maps a sorted view row back to its entry.
        getTable().addHighlighter(new ColorHighlighter((renderer, adapter) -> adapter.row < getTableModel().getRowCount()
                && !getTableModel().getEntry(adapter.convertRowIndexToModel(adapter.row)).isValid(),
                new Color(255, 205, 205), null));
    }

    @Override
    public SwingTable getTable() {
        return ui.getPeriodTable();
    }

    @Override
    protected boolean isRowValid(ExtractionPeriodRowModel row) {
        // A row passes only if both the base checks and the service's period check accept it.
        return super.isRowValid(row) && ExtractionService.isPeriodValid(row);
    }

    public void removeSelectedRows() {
        // Deletes from a copy of the selection, so the collection passed in stays fixed while rows
        // are removed.
        getModel().deleteRows(List.copyOf(getModel().getSelectedRows()));
    }

    /** Confirms the periods and closes the dialog. */
    public void valid() {
        // Set before dispose, so the flag is in place when the caller reads it; cancel leaves it
        // false.
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
