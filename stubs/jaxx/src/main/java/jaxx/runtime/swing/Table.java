// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.swing;

import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel laid out as a grid: its cells are added with {@code add(component, GridBagConstraints)}.
 */
public class Table extends JPanel {

  public Table() {
    super(new GridBagLayout());
  }

  /**
   * A table stays a grid: another layout manager is ignored, so cells added afterwards with their
   * GridBagConstraints are still laid out.
   */
  @Override
  public void setLayout(LayoutManager layout) {
    if (layout instanceof GridBagLayout) {
      super.setLayout(layout);
    }
  }
}
