/*
 * A Swing table model over the rows held by a table UI model, with one column per column
 * identifier. Each cell is read or written through its column's identifier on the row at that
 * index. Row count and row lookup always go to the UI model's current list, so the table follows
 * that list directly. When the UI model replaces its row list, the whole table is told its data
 * changed.
 */
package fr.lorlerex.dali.ui.swing.util.table;

import javax.swing.table.AbstractTableModel;
import java.util.List;

/**
 * Table model over the rows of a table UI model, one column per column identifier.
 */
public abstract class AbstractDaliTableModel<R extends AbstractDaliRowUIModel<?, R>> extends AbstractTableModel {

    private final AbstractDaliTableUIModel<?, R, ?> uiModel;

    private final List<DaliColumnIdentifier<R>> columns;

    protected AbstractDaliTableModel(AbstractDaliTableUIModel<?, R, ?> uiModel, List<DaliColumnIdentifier<R>> columns) {
        this.uiModel = uiModel;
        this.columns = columns;
        // The UI model swaps in a whole new list on each change, so any row may have moved, gone
        // or been added; a full data change is the only event that covers all of that.
        uiModel.addPropertyChangeListener(AbstractDaliTableUIModel.PROPERTY_ROWS, event -> fireTableDataChanged());
    }

    public List<DaliColumnIdentifier<R>> getColumns() {
        return columns;
    }

    /**
     * The index is a model index, not a view index, so a sorted or filtered table must convert
     * first, as the handler does with convertRowIndexToModel.
     */
    public R getEntry(int rowIndex) {
        return uiModel.getRows().get(rowIndex);
    }

    @Override
    public int getRowCount() {
        return uiModel.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).getHeader();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return columns.get(column).getPropertyType();
    }

    /** Editable when the row is and the column is. */
    @Override
    public boolean isCellEditable(int rowIndex, int column) {
        // If the row is not editable, the column hook is not called; with the default hook
        // returning true, only the row's flag decides.
        return getEntry(rowIndex).isEditable() && isCellEditable(rowIndex, columns.get(column));
    }

    /**
     * Hook for subclasses to lock single columns; the row's own editable flag has already been
     * checked.
     */
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<R> column) {
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int column) {
        // The value is read by reflection on the row's getter for the column's property.
        return columns.get(column).getValue(getEntry(rowIndex));
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int column) {
        columns.get(column).setValue(getEntry(rowIndex), value);
        // Only this row is redrawn; listeners on the row itself hear of the change through the
        // row's setter.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
