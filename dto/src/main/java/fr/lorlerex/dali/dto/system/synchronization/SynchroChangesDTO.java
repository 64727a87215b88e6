/*
 * Declares the changes bean as a list of tables, reached whole through getTables and setTables, or
 * table by table through the indexed, size, add, remove and contains methods.
 */
package fr.lorlerex.dali.dto.system.synchronization;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;
import java.util.List;

/**
 * The changes an import would bring, table by table.
 */
public interface SynchroChangesDTO extends QuadrigeBean {

    /**
     * Name under which every change to the tables list is fired.
     */
    String PROPERTY_TABLES = "tables";

    SynchroTableDTO getTables(int index);

    boolean isTablesEmpty();

    int sizeTables();

    void addTables(SynchroTableDTO tables);

    void addAllTables(Collection<SynchroTableDTO> tables);

    boolean removeTables(SynchroTableDTO tables);

    boolean removeAllTables(Collection<SynchroTableDTO> tables);

    boolean containsTables(SynchroTableDTO tables);

    boolean containsAllTables(Collection<SynchroTableDTO> tables);

    List<SynchroTableDTO> getTables();

    void setTables(List<SynchroTableDTO> tables);

}
