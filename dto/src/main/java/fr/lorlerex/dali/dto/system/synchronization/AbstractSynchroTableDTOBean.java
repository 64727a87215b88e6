/*
 * Holds one table of changes: its name and its list of rows, with changes announced under
 * PROPERTY_NAME and PROPERTY_ROWS. isRowsEmpty, sizeRows and getRows(int) read the field without
 * creating the list. The add, remove and contains methods and setRows go through getRows() and
 * create it. Events reach listeners only after one is registered, because the base class creates
 * its change support then.
 */
package fr.lorlerex.dali.dto.system.synchronization;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields and change events of SynchroTableDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractSynchroTableDTOBean extends QuadrigeAbstractBean implements SynchroTableDTO {

    private static final long serialVersionUID = 1233122122742642249L;

    protected String name;

    protected List<SynchroRowDTO> rows;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public SynchroRowDTO getRows(int index) {
        // Example: with rows [a, b], index 1 gives b, while index 2 or -1 gives null instead of
        // throwing.
        return getChild(rows, index);
    }

    @Override
    public boolean isRowsEmpty() {
        return rows == null || rows.isEmpty();
    }

    @Override
    public int sizeRows() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public void addRows(SynchroRowDTO rows) {
        getRows().add(rows);
        firePropertyChange(PROPERTY_ROWS, null, rows);
    }

    @Override
    public void addAllRows(Collection<SynchroRowDTO> rows) {
        getRows().addAll(rows);
        firePropertyChange(PROPERTY_ROWS, null, rows);
    }

    @Override
    public boolean removeRows(SynchroRowDTO rows) {
        // List.remove drops the first row equal to the argument. For rows built on the base bean,
        // that means the same class and the same non-null id; otherwise it means the same
        // instance.
        boolean removed = getRows().remove(rows);
        if (removed) {
            firePropertyChange(PROPERTY_ROWS, rows, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllRows(Collection<SynchroRowDTO> rows) {
        boolean removed = getRows().removeAll(rows);
        if (removed) {
            firePropertyChange(PROPERTY_ROWS, rows, null);
        }
        return removed;
    }

    @Override
    public boolean containsRows(SynchroRowDTO rows) {
        return getRows().contains(rows);
    }

    @Override
    public boolean containsAllRows(Collection<SynchroRowDTO> rows) {
        return getRows().containsAll(rows);
    }

    @Override
    public List<SynchroRowDTO> getRows() {
        if (rows == null) {
            rows = new LinkedList<>();
        }
        return rows;
    }

    @Override
    public void setRows(List<SynchroRowDTO> rows) {
        // The old value is never null here, because getRows() creates the list first.
        List<SynchroRowDTO> oldValue = getRows();
        this.rows = rows;
        firePropertyChange(PROPERTY_ROWS, oldValue, rows);
    }
}
