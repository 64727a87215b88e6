// Stands in for the outside JAXX runtime library, which no registry here serves.
package jaxx.runtime.validator.swing.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * Paints a small mark in the top right corner of an editor whose rules failed: red for an error,
 * orange for a warning, blue for an information.
 */
public class ImageValidationUI extends AbstractValidationUI {

  private static final int SIZE = 7;

  @Override
  public void paint(Graphics g, JComponent layer) {
    super.paint(g, layer);
    if (getScope() == null) {
      return;
    }
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(switch (getScope()) {
      case FATAL, ERROR -> Color.RED;
      case WARNING -> Color.ORANGE;
      case INFO -> Color.BLUE;
    });
    g2.fillOval(layer.getWidth() - SIZE - 1, 1, SIZE, SIZE);
    g2.dispose();
  }
}
