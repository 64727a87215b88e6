/*
 * Holds the log entries shown; setEntries stores an unmodifiable copy and fires "entries" so the
 * handler's table model refreshes.
 */
package fr.lorlerex.dali.ui.swing.content.synchro.log;

import fr.lorlerex.dali.service.synchro.SynchroLogEntry;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.List;

/**
 * Model of the synchronisation log screen: what each synchronisation did, the last first.
 */
public class SynchroLogUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_ENTRIES = "entries";

    private List<SynchroLogEntry> entries = List.of();

    public List<SynchroLogEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<SynchroLogEntry> entries) {
        List<SynchroLogEntry> oldValue = this.entries;
        // List.copyOf throws on a null list or a null entry.
        this.entries = List.copyOf(entries);
        firePropertyChange(PROPERTY_ENTRIES, oldValue, this.entries);
    }
}
