package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the local database screen: where the data live, and the backup file that a backup
 * writes and a restore reads.
 */
public class ManageDbUIModel extends AbstractBeanUIModel {

    /**
     * These names must match the property strings the ManageDbUI bindings listen to.
     */
    public static final String PROPERTY_DATA_FILE = "dataFile";
    public static final String PROPERTY_BACKUP_FILE = "backupFile";

    private String dataFile;

    private String backupFile;

    public String getDataFile() {
        return dataFile;
    }

    public void setDataFile(String dataFile) {
        String oldValue = this.dataFile;
        this.dataFile = dataFile;
        firePropertyChange(PROPERTY_DATA_FILE, oldValue, dataFile);
    }

    public String getBackupFile() {
        return backupFile;
    }

    /**
     * The change event re-evaluates the editor text and the enabled state of the backup and
     * restore buttons.
     */
    public void setBackupFile(String backupFile) {
        String oldValue = this.backupFile;
        this.backupFile = backupFile;
        firePropertyChange(PROPERTY_BACKUP_FILE, oldValue, backupFile);
    }
}
