// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * Applies the changes of a {@link TabInfo} to the tab at {@code index} of a tabbed pane.
 */
public class TabInfoPropertyChangeListener implements PropertyChangeListener {

  private final JTabbedPane tabs;
  private final int index;

  public TabInfoPropertyChangeListener(JTabbedPane tabs, int index) {
    this.tabs = tabs;
    this.index = index;
  }

  @Override
  public void propertyChange(PropertyChangeEvent event) {
    Object value = event.getNewValue();
    switch (event.getPropertyName()) {
      case "title" -> tabs.setTitleAt(index, (String) value);
      case "toolTipText" -> tabs.setToolTipTextAt(index, (String) value);
      case "icon" -> tabs.setIconAt(index, (Icon) value);
      case "enabled" -> tabs.setEnabledAt(index, (Boolean) value);
      default -> {
      }
    }
  }
}
