package fr.lorlerex.quadrige3.ui.swing.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import java.awt.Color;
import java.awt.Component;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * Edits a date of a table cell as text in the day/month/year form; a text that is no date is
 * refused (the cell stays in edition), an empty one clears the date.
 */
public class LocalDateCellEditor extends DefaultCellEditor {

    /**
     * Two-digit day and month, four-digit year, for example 07/03/2021.
     */
    public static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public LocalDateCellEditor() {
        super(new JTextField());
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // This overwrites the text the base editor sets from toString(). Null shows as an empty
        // field.
        field.setText(value == null ? "" : FORMAT.format((LocalDate) value));
        // Put back on every edit, so a red border left by refused text is cleared.
        field.setBorder(new LineBorder(Color.BLACK));
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        String text = ((JTextField) getComponent()).getText().trim();
        // Text that does not match FORMAT throws DateTimeParseException here.
        return text.isEmpty() ? null : LocalDate.parse(text, FORMAT);
    }

    @Override
    public boolean stopCellEditing() {
        try {
            // The text is parsed before editing stops. The table reads the value only after
            // stopCellEditing returns true.
            getCellEditorValue();
        } catch (DateTimeParseException e) {
            ((JTextField) getComponent()).setBorder(new LineBorder(Color.RED));
            // False keeps the cell in edition with a red border, until the text is a date or
            // empty.
            return false;
        }
        return super.stopCellEditing();
    }
}
