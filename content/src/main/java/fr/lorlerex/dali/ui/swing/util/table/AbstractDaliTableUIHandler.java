package fr.lorlerex.dali.ui.swing.util.table;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.ListSelectionModel;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Base of the handlers of the table UIs: joins the table to the rows of the model, and the table's
 * selection to the model's selected rows.
 *
 * @param <R>  the row type
 * @param <M>  the model
 * @param <UI> the UI
 */
public abstract class AbstractDaliTableUIHandler<R extends AbstractDaliRowUIModel<?, R>, M extends AbstractDaliTableUIModel<?, R, M>, UI extends DaliUI<M, ?>>
        extends AbstractDaliUIHandler<M, UI> {

    /** The table of the UI. */
    public abstract SwingTable getTable();

    @SuppressWarnings("unchecked")
    public AbstractDaliTableModel<R> getTableModel() {
        // The cast holds once initTable has given the table this model.
        return (AbstractDaliTableModel<R>) getTable().getModel();
    }

    /**
     * Shows the model's rows in the table, follows the table's selection in the model, and checks
     * each row as it changes.
     */
    @SuppressWarnings("unchecked")
    protected void initTable(SwingTable table, AbstractDaliTableModel<R> tableModel) {
        table.setModel(tableModel);
        for (int i = 0; i < tableModel.getColumnCount(); i++) {
            // Column i of the table matches column i of the model here, because the model has just
            // been set.
            table.getColumnExt(i).setToolTipText(tableModel.getColumns().get(i).getHeaderTip());
        }
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.getSelectionModel().addListSelectionListener(event -> {
            // Events fired while a drag selection is still changing are skipped, so the model gets
            // the selection once it settles.
            if (!event.getValueIsAdjusting()) {
                getModel().setSelectedRows(getSelectedRows(table, tableModel));
            }
        });
        // Validity changes come from setValid in onRowModified. Skipping them keeps that call from
        // re-entering the check. The table still repaints so the row's state shows.
        PropertyChangeListener rowListener = event -> {
            if (!AbstractDaliRowUIModel.PROPERTY_VALID.equals(event.getPropertyName())) {
                onRowModified((R) event.getSource(), event.getPropertyName());
            }
            table.repaint();
        };
        getModel().addPropertyChangeListener(AbstractDaliTableUIModel.PROPERTY_ROWS, event -> {
            ((List<R>) event.getOldValue()).forEach(row -> row.removePropertyChangeListener(rowListener));
            getModel().getRows().forEach(row -> {
                row.addPropertyChangeListener(rowListener);
                // Every row is checked each time the list is replaced, not only the new ones.
                row.setValid(isRowValid(row));
            });
            updateValid();
        });
    }

    /** Called when a property of a row changes: checks the row again. */
    protected void onRowModified(R row, String propertyName) {
        row.setValid(isRowValid(row));
        updateValid();
    }

    /** A row is valid when each of its mandatory columns holds a value. */
    protected boolean isRowValid(R row) {
        for (DaliColumnIdentifier<R> column : getTableModel().getColumns()) {
            if (column.isMandatory()) {
                Object value = column.getValue(row);
                // A string of only spaces counts as empty. Any other type is empty only when null.
                if (value == null || value instanceof String text && text.isBlank()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The model is valid when all its rows are. */
    protected void updateValid() {
        getModel().setValid(getModel().getRows().stream().allMatch(AbstractDaliRowUIModel::isValid));
    }

    private List<R> getSelectedRows(SwingTable table, AbstractDaliTableModel<R> tableModel) {
        List<R> rows = new ArrayList<>();
        for (int viewRow : table.getSelectedRows()) {
            // The table gives view indexes. Converting them keeps the right rows once the table is
            // sorted or filtered.
            rows.add(tableModel.getEntry(table.convertRowIndexToModel(viewRow)));
        }
        return rows;
    }

    /** Edits the cells of a type with a combo box of the values (and an empty choice). */
    public <T> void setEditor(Class<T> type, List<? extends T> values) {
        Vector<Object> items = new Vector<>(values);
        // The values are copied, and null is put first as the empty choice.
        items.add(0, null);
        getTable().setDefaultEditor(type, new DefaultCellEditor(new JComboBox<>(items)));
    }

    /** Selects a row in the table. */
    public void selectRow(R row) {
        // The row is found with equals. A row not in the model selects nothing.
        int index = getModel().getRows().indexOf(row);
        if (index >= 0) {
            int viewIndex = getTable().convertRowIndexToView(index);
            getTable().setRowSelectionInterval(viewIndex, viewIndex);
        }
    }
}
