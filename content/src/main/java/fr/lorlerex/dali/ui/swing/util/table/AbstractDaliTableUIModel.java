package fr.lorlerex.dali.ui.swing.util.table;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Model of a table UI: its rows and the selected ones. A change in a row marks the model modified.
 *
 * @param <B> the bean type
 * @param <R> the row type
 * @param <M> this model's type
 */
public abstract class AbstractDaliTableUIModel<B extends QuadrigeBean, R extends AbstractDaliRowUIModel<B, R>, M extends AbstractDaliTableUIModel<B, R, M>>
        extends AbstractBeanUIModel {

    public static final String PROPERTY_ROWS = "rows";
    public static final String PROPERTY_SELECTED_ROWS = "selectedRows";
    public static final String PROPERTY_SINGLE_SELECTED_ROW = "singleSelectedRow";

    private List<R> rows = new ArrayList<>();

    private List<R> selectedRows = new ArrayList<>();

    /**
     * Validity and editability are display state, not data, so they do not mark the model
     * modified.
     */
    private final PropertyChangeListener rowListener = event -> {
        if (!PROPERTY_VALID.equals(event.getPropertyName())
                && !AbstractDaliRowUIModel.PROPERTY_EDITABLE.equals(event.getPropertyName())) {
            setModify(true);
        }
    };

    /** A new empty row. */
    protected abstract R newRow();

    public List<R> getRows() {
        return rows;
    }

    public void setRows(List<R> rows) {
        // Rows are detached before the list is replaced, so dropped rows no longer mark this model
        // modified.
        this.rows.forEach(row -> row.removePropertyChangeListener(rowListener));
        List<R> oldValue = this.rows;
        // The list is copied, so later changes to the caller's list do not reach the model. A new
        // list holding the same rows in the same order equals the old one, and then no rows event
        // is fired.
        this.rows = new ArrayList<>(rows);
        this.rows.forEach(row -> row.addPropertyChangeListener(rowListener));
        firePropertyChange(PROPERTY_ROWS, oldValue, this.rows);
        // Every replacement clears the selection, including adding or deleting rows.
        setSelectedRows(new ArrayList<>());
    }

    /** Replaces the rows by rows read from the beans. */
    public void setBeans(List<? extends B> beans) {
        List<R> newRows = new ArrayList<>();
        for (B bean : beans) {
            R row = newRow();
            row.fromBean(bean);
            newRows.add(row);
        }
        setRows(newRows);
        // Rows just read from beans start as unmodified.
        setModify(false);
    }

    /** New beans holding the rows' properties. */
    public List<B> getBeans() {
        List<B> beans = new ArrayList<>();
        rows.forEach(row -> beans.add(row.toBean()));
        return beans;
    }

    /** Adds a new empty row at the end and marks the model modified. */
    public R addNewRow() {
        R row = newRow();
        // The current list is left untouched, so it can be sent as the event's old value.
        List<R> newRows = new ArrayList<>(rows);
        newRows.add(row);
        setRows(newRows);
        setModify(true);
        return row;
    }

    /** Removes the rows from the model and marks it modified. */
    public void deleteRows(List<R> toDelete) {
        List<R> newRows = new ArrayList<>(rows);
        // removeAll matches rows with equals and removes every equal row.
        newRows.removeAll(toDelete);
        setRows(newRows);
        setModify(true);
    }

    public int getRowCount() {
        return rows.size();
    }

    public List<R> getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(List<R> selectedRows) {
        R oldSingle = getSingleSelectedRow();
        List<R> oldValue = this.selectedRows;
        // The list is stored as given, not copied.
        this.selectedRows = selectedRows;
        firePropertyChange(PROPERTY_SELECTED_ROWS, oldValue, selectedRows);
        // This fires only when the single row changes. For example, going from one selected row to
        // two turns it to null.
        firePropertyChange(PROPERTY_SINGLE_SELECTED_ROW, oldSingle, getSingleSelectedRow());
    }

    /** The selected row when exactly one is selected, else null. */
    public R getSingleSelectedRow() {
        return selectedRows.size() == 1 ? selectedRows.get(0) : null;
    }
}
