package fr.lorlerex.dali.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.List;

/**
 * Model of the dialog that shows the duplicates found by a synchronisation: the surveys concerned
 * out of how many, and whether the user confirmed the synchronisation with them.
 */
public class SynchroDuplicatesUIModel extends AbstractBeanUIModel {

    private List<SynchroRowDTO> duplicates = List.of();

    private int total;

    private boolean confirmed;

    public List<SynchroRowDTO> getDuplicates() {
        return duplicates;
    }

    public void setDuplicates(List<SynchroRowDTO> duplicates) {
        // A null list or element throws; later changes to the caller's list do not show here.
        this.duplicates = List.copyOf(duplicates);
    }

    /** The number of surveys of the synchronisation. */
    public int getTotal() {
        // Not checked against the number of duplicates.
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
