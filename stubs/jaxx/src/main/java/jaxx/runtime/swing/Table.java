// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.swing;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * A panel laid out as a grid: its cells are added with {@code add(component, GridBagConstraints)}.
 */
public class Table extends JPanel {

  public Table() {
    super(new GridBagLayout());
  }
}
