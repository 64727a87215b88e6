/*
 * Keeps the tables of a changes bean in one list and announces each change under PROPERTY_TABLES
 * through the base class's change support. sizeTables, isTablesEmpty and getTables(int) read the
 * field directly, so they never create the list. The add, remove, contains and set methods go
 * through getTables() and create it. No event goes out until a listener has been added, because
 * the base class creates its change support only then.
 */
package fr.lorlerex.dali.dto.system.synchronization;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields and change events of SynchroChangesDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractSynchroChangesDTOBean extends QuadrigeAbstractBean implements SynchroChangesDTO {

    private static final long serialVersionUID = 3557623919154437089L;

    protected List<SynchroTableDTO> tables;

    @Override
    public SynchroTableDTO getTables(int index) {
        return getChild(tables, index);
    }

    @Override
    public boolean isTablesEmpty() {
        return tables == null || tables.isEmpty();
    }

    @Override
    public int sizeTables() {
        return tables == null ? 0 : tables.size();
    }

    @Override
    public void addTables(SynchroTableDTO tables) {
        getTables().add(tables);
        // The event carries the added table as the new value and null as the old one, so a
        // listener learns what was added, not the whole list.
        firePropertyChange(PROPERTY_TABLES, null, tables);
    }

    @Override
    public void addAllTables(Collection<SynchroTableDTO> tables) {
        getTables().addAll(tables);
        firePropertyChange(PROPERTY_TABLES, null, tables);
    }

    @Override
    public boolean removeTables(SynchroTableDTO tables) {
        boolean removed = getTables().remove(tables);
        if (removed) {
            // Fired only when something was actually removed; the removed table is the old value.
            firePropertyChange(PROPERTY_TABLES, tables, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllTables(Collection<SynchroTableDTO> tables) {
        boolean removed = getTables().removeAll(tables);
        if (removed) {
            firePropertyChange(PROPERTY_TABLES, tables, null);
        }
        return removed;
    }

    @Override
    public boolean containsTables(SynchroTableDTO tables) {
        return getTables().contains(tables);
    }

    @Override
    public boolean containsAllTables(Collection<SynchroTableDTO> tables) {
        return getTables().containsAll(tables);
    }

    @Override
    public List<SynchroTableDTO> getTables() {
        if (tables == null) {
            tables = new LinkedList<>();
        }
        return tables;
    }

    @Override
    public void setTables(List<SynchroTableDTO> tables) {
        // getTables() creates an empty list when the field is null, so the old value is never
        // null; passing the current list back fires nothing, since old and new are then equal.
        List<SynchroTableDTO> oldValue = getTables();
        this.tables = tables;
        firePropertyChange(PROPERTY_TABLES, oldValue, tables);
    }
}
