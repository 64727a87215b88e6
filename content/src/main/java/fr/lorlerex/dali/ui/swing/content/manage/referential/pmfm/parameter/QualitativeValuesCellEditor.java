/*
 * Lets a table cell holding a list of qualitative values be edited as one line of names joined by
 * ", ", then turns the edited line back into a list. getTableCellEditorComponent must run first
 * for each edit, since it stores the cell's list in a field. getCellEditorValue then reads that
 * stored list and gives back the same value objects for names that match exactly. Any other name
 * gets a new value from the referential service.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ReferentialService;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Edits the qualitative values of a parameter as their names separated by commas: a name already
 * held keeps its value, a new name makes a new local value.
 */
public class QualitativeValuesCellEditor extends DefaultCellEditor {

    private final ReferentialService referentialService;

    /**
     * List of the cell now being edited; it is replaced at the start of each edit and is empty
     * before the first one.
     */
    private List<QualitativeValueDTO> values = List.of();

    public QualitativeValuesCellEditor(ReferentialService referentialService) {
        super(new JTextField());
        this.referentialService = referentialService;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // A null cell is read as an empty list, so the text field starts blank.
        values = value == null ? List.of() : (List<QualitativeValueDTO>) value;
        String names = values.stream().map(QualitativeValueDTO::getName).collect(Collectors.joining(", "));
        return super.getTableCellEditorComponent(table, names, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        List<QualitativeValueDTO> result = new ArrayList<>();
        // The text field gives back its text as a String. Empty text splits to a single empty
        // piece, so it yields an empty list.
        for (String name : ((String) super.getCellEditorValue()).split(",")) {
            String trimmed = name.trim();
            // Blank pieces such as the middle of "a, ,b" are dropped. Duplicates are found without
            // regard to case, so "Red, red" keeps only "Red". The reuse lookup below matches case
            // exactly, so "red" typed over a held "Red" asks for a new value.
            if (!trimmed.isEmpty() && result.stream().noneMatch(value -> value.getName().equalsIgnoreCase(trimmed))) {
                result.add(values.stream().filter(value -> trimmed.equals(value.getName())).findFirst()
                        .orElseGet(() -> referentialService.newQualitativeValue(trimmed)));
            }
        }
        return result;
    }
}
