// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.swing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.Icon;

/**
 * What a tab shows: title, tool tip, icon, enabled. Each change fires a property change of the
 * same name, which {@link TabInfoPropertyChangeListener} applies to the tab.
 */
public class TabInfo {

  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private String title;
  private String toolTipText;
  private Icon icon;
  private boolean enabled = true;

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    String old = this.title;
    this.title = title;
    changes.firePropertyChange("title", old, title);
  }

  public String getToolTipText() {
    return toolTipText;
  }

  public void setToolTipText(String toolTipText) {
    String old = this.toolTipText;
    this.toolTipText = toolTipText;
    changes.firePropertyChange("toolTipText", old, toolTipText);
  }

  public Icon getIcon() {
    return icon;
  }

  public void setIcon(Icon icon) {
    Icon old = this.icon;
    this.icon = icon;
    changes.firePropertyChange("icon", old, icon);
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    boolean old = this.enabled;
    this.enabled = enabled;
    changes.firePropertyChange("enabled", old, enabled);
  }
}
