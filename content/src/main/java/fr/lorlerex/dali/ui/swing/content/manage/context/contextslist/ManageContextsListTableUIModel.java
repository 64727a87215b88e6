package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Model of the contexts table: its rows, and the file of the next import or export (asked with a
 * file chooser when none is given).
 */
public class ManageContextsListTableUIModel extends AbstractDaliTableUIModel<ContextDTO, ManageContextsListTableRowModel, ManageContextsListTableUIModel> {

    public static final String PROPERTY_FILE = "file";

    private File file;

    /** A new context without filter, to be saved. */
    @Override
    protected ManageContextsListTableRowModel newRow() {
        ManageContextsListTableRowModel row = new ManageContextsListTableRowModel();
        // An empty list rather than null, so a new context starts with no filter.
        row.setFilters(new ArrayList<>());
        // A new row is unsaved from the start.
        row.setDirty(true);
        return row;
    }

    /** The file that the next import or export uses; null to choose it in a dialog. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        File oldValue = this.file;
        this.file = file;
        // Listeners receive both the previous file and the new one.
        firePropertyChange(PROPERTY_FILE, oldValue, file);
    }
}
