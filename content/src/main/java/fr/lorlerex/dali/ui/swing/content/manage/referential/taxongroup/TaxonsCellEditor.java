/*
 * Shows a taxon group's taxa as a button whose text comes from ReferentialNames.nameOf. Pressing
 * it asks the handler for a new choice, then either ends the edit with the new list or cancels it.
 * The edit works on a copy of the cell's list and hands back another copy.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup;

import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * Edits the taxa of a taxon group (on a double click, as the other cells): a button naming them,
 * which opens their choice among the stored taxa.
 */
public class TaxonsCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JButton button = new JButton();

    private List<TaxonDTO> taxons = new ArrayList<>();

    public TaxonsCellEditor(TaxonGroupsUIHandler handler) {
        button.addActionListener(event -> {
            List<TaxonDTO> chosen = handler.chooseTaxons(taxons);
            // Null means the dialog was cancelled, so the cell keeps its old value.
            if (chosen == null) {
                cancelCellEditing();
            } else {
                // Stored before stopCellEditing, which makes the table read getCellEditorValue.
                taxons = chosen;
                stopCellEditing();
            }
        });
    }

    public JButton getButton() {
        return button;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // Non-mouse events, a null event included, start editing at once; a mouse needs at least
        // two clicks.
        return !(event instanceof MouseEvent mouse) || mouse.getClickCount() >= 2;
    }

    @Override
    public Object getCellEditorValue() {
        return new ArrayList<>(taxons);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell starts as an empty list.
        taxons = value == null ? new ArrayList<>() : new ArrayList<>((List<TaxonDTO>) value);
        button.setText(ReferentialNames.nameOf(taxons));
        return button;
    }
}
