package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.io.File;

/**
 * Model of the extractions table: its rows, and the file that the next extraction writes (asked
 * with a file chooser when none is given).
 */
public class ExtractionsTableUIModel extends AbstractDaliTableUIModel<ExtractionDTO, ExtractionsTableRowModel, ExtractionsTableUIModel> {

    public static final String PROPERTY_FILE = "file";

    private File file;

    /** A new extraction, to be named and saved. */
    @Override
    protected ExtractionsTableRowModel newRow() {
        ExtractionsTableRowModel row = new ExtractionsTableRowModel();
        // A new row is dirty from the start, so it is saved even if nobody edits it.
        row.setDirty(true);
        return row;
    }

    /** The file that the next extraction writes; null to choose it in a dialog. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        File oldValue = this.file;
        this.file = file;
        // The change is fired both when a file is set and when chooseFile clears it after use.
        firePropertyChange(PROPERTY_FILE, oldValue, file);
    }
}
