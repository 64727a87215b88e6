/*
 * Edits a Date cell through the day editor: the Date is split into a LocalDate and a time of day
 * in the system default zone, the time is held in a field, and the edited day is joined back to
 * that time. For example, a cell at 1 March 2020 14:30 edited to 2 March comes back as 2 March
 * 2020 14:30.
 */
package fr.lorlerex.quadrige3.ui.swing.table;

import javax.swing.JTable;
import java.awt.Component;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * Edits a {@link Date} cell as a day, in the form of {@link LocalDateCellEditor}; the time of day
 * is kept.
 */
public class DateCellEditor extends LocalDateCellEditor {

    private LocalTime time = LocalTime.MIDNIGHT;

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        LocalDate day = null;
        // Reset first, so a cell that holds no Date does not keep the time of the previously
        // edited cell.
        time = LocalTime.MIDNIGHT;
        if (value instanceof Date date) {
            day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            time = date.toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
        }
        return super.getTableCellEditorComponent(table, day, isSelected, row, column);
    }

    @Override
    public Object getCellEditorValue() {
        LocalDate day = (LocalDate) super.getCellEditorValue();
        return day == null ? null : Date.from(day.atTime(time).atZone(ZoneId.systemDefault()).toInstant());
    }
}
