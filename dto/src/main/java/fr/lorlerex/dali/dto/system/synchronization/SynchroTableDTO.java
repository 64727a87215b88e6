/*
 * Declares a table of changes as a name and an ordered list of rows, reached whole through getRows
 * and setRows, or row by row through the indexed, size, add, remove and contains methods.
 */
package fr.lorlerex.dali.dto.system.synchronization;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;
import java.util.List;

/**
 * The changed rows of one kind of data.
 */
public interface SynchroTableDTO extends QuadrigeBean {

    String PROPERTY_NAME = "name";

    /**
     * Fired for every change to the rows list.
     */
    String PROPERTY_ROWS = "rows";

    String getName();

    void setName(String name);

    SynchroRowDTO getRows(int index);

    boolean isRowsEmpty();

    int sizeRows();

    void addRows(SynchroRowDTO rows);

    void addAllRows(Collection<SynchroRowDTO> rows);

    boolean removeRows(SynchroRowDTO rows);

    boolean removeAllRows(Collection<SynchroRowDTO> rows);

    boolean containsRows(SynchroRowDTO rows);

    boolean containsAllRows(Collection<SynchroRowDTO> rows);

    List<SynchroRowDTO> getRows();

    void setRows(List<SynchroRowDTO> rows);

}
