package fr.lorlerex.quadrige3.ui.swing.table;

import org.jdesktop.swingx.JXTable;

/**
 * The table of the screens: a plain SwingX table, whose handler sets the model and columns.
 */
public class SwingTable extends JXTable {

  public SwingTable() {
    super();
  }
}
