package fr.lorlerex.quadrige3.ui.swing.table;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import java.time.LocalDate;

/**
 * The table of the screens: a plain SwingX table, whose handler sets the model and columns.
 */
public class SwingTable extends JXTable {

  public SwingTable() {
    // This uses the same formatter as the editor, so the shown and edited texts match. Null and
    // other values show empty.
    super();
    // Days are shown in the form that LocalDateCellEditor edits.
    setDefaultRenderer(LocalDate.class, new DefaultTableRenderer(
        value -> value instanceof LocalDate date ? LocalDateCellEditor.FORMAT.format(date) : ""));
  }
}
