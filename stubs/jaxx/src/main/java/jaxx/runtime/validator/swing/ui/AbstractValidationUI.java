// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.validator.swing.ui;

import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.plaf.LayerUI;

import org.nuiton.validator.NuitonValidatorScope;

/**
 * What a validator installs on the layer around an editor (see
 * {@code SwingUtil.boxComponentWithJxLayer}): it knows the most severe scope of the editor's
 * failed rules, null when none failed, and a subclass paints it. A subclass has a public
 * constructor without arguments.
 */
public abstract class AbstractValidationUI extends LayerUI<JComponent> {

  private NuitonValidatorScope scope;

  protected NuitonValidatorScope getScope() {
    return scope;
  }

  public void setScope(NuitonValidatorScope scope) {
    NuitonValidatorScope old = this.scope;
    this.scope = scope;
    firePropertyChange("scope", old, scope);
  }

  @Override
  public void applyPropertyChange(PropertyChangeEvent event, JLayer<? extends JComponent> layer) {
    layer.repaint();
  }
}
