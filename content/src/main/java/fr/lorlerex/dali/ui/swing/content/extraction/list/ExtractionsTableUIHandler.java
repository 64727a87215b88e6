package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;

import javax.swing.JFileChooser;
import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handler of the extractions table: an extraction needs a name; a refused one is shown in red, and
 * an edited one is to be saved.
 */
public class ExtractionsTableUIHandler extends AbstractDaliTableUIHandler<ExtractionsTableRowModel, ExtractionsTableUIModel, ExtractionsTableUI> {

    /** Changes of these row properties are no edition of the extraction. */
    private static final Set<String> STATE_PROPERTIES = Set.of(ExtractionDTO.PROPERTY_DIRTY,
            AbstractDaliRowUIModel.PROPERTY_EDITABLE);

    @Override
    public void afterInit(ExtractionsTableUI ui) {
        initUI(ui);
        initTable(ui.getExtractionsTable(), new ExtractionsTableModel(getModel()));
        // The view row is compared with the model's row count before it is converted to a model
        // index. Rows that are not valid get a light red background.
        getTable().addHighlighter(new ColorHighlighter((renderer, adapter) -> adapter.row < getTableModel().getRowCount()
                && !getTableModel().getEntry(adapter.convertRowIndexToModel(adapter.row)).isValid(),
                new Color(255, 205, 205), null));
    }

    @Override
    public SwingTable getTable() {
        return ui.getExtractionsTable();
    }

    @Override
    protected void onRowModified(ExtractionsTableRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // Skipping these properties means row.setDirty(true) does not come back here as an edit,
        // and a change of editability does not make the row dirty.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** Adds an extraction (a copy or an imported one, to be saved) at the end and selects it. */
    public void addExtraction(ExtractionDTO extraction) {
        ExtractionsTableRowModel row = new ExtractionsTableRowModel();
        row.fromBean(extraction);
        row.setDirty(true);
        // The rows go into a new list before the addition, so setRows receives a different list
        // and the model's own list is not changed underneath it.
        List<ExtractionsTableRowModel> rows = new ArrayList<>(getModel().getRows());
        rows.add(row);
        getModel().setRows(rows);
        // The new row is not stored yet, so the screen holds unsaved changes.
        getModel().setModify(true);
        selectRow(row);
    }

    /**
     * The file that an extraction writes: the model's, once, when it gives one, else the user's
     * choice in a file chooser; null when the user gives up.
     */
    public File chooseFile() {
        File file = getModel().getFile();
        if (file != null) {
            getModel().setFile(null);
            return file;
        }
        JFileChooser chooser = new JFileChooser();
        // This is only a proposed name; the user may choose any other.
        chooser.setSelectedFile(new File("extraction.csv"));
        return chooser.showSaveDialog(ui) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
