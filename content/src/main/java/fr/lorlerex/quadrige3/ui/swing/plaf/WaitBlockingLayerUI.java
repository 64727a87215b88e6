package fr.lorlerex.quadrige3.ui.swing.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A blocking layer UI that also shows the wait cursor over its view and, when it uses its icon,
 * a turning busy mark (drawn spokes) in the middle of the veil.
 */
public class WaitBlockingLayerUI extends ComponentBlockingLayerUI {

  /**
   * Twelve spokes, each 30 degrees apart. With the 100 ms timer, one full turn takes 1.2 s.
   */
  private static final int SPOKES = 12;
  private static final int RADIUS = 12;

  /** The layers it serves, weakly: a layer dropped with its screen stops the turning. */
  private final Set<JLayer<?>> layers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
  /**
   * The Swing timer fires on the event thread, so step is only changed there.
   */
  private final Timer timer = new Timer(100, e -> turn());
  private volatile boolean useIcon = true;
  private int step;

  public boolean isUseIcon() {
    return useIcon;
  }

  public void setUseIcon(boolean useIcon) {
    boolean old = this.useIcon;
    this.useIcon = useIcon;
    firePropertyChange("useIcon", old, useIcon);
    // The mark turns only while blocked, with the icon on, and with at least one layer served.
    updateTimer();
  }

  @Override
  public void setBlock(boolean block) {
    super.setBlock(block);
    updateTimer();
  }

  @Override
  public void installUI(JComponent c) {
    // The layer is added before updateTimer, so a block already set starts the turning.
    layers.add((JLayer<?>) c);
    super.installUI(c);
    updateTimer();
  }

  @Override
  public void uninstallUI(JComponent c) {
    JLayer<?> layer = (JLayer<?>) c;
    layers.remove(layer);
    // The timer stops once the last layer is removed.
    updateTimer();
    // The glass pane is reset, so a layer taken out while blocked keeps no wait cursor and no pane
    // taking the mouse.
    layer.getGlassPane().setCursor(null);
    layer.getGlassPane().setVisible(false);
    super.uninstallUI(c);
  }

  @Override
  protected void updateLayer(JLayer<?> layer) {
    // The glass pane over the view takes the mouse, hence the cursor, only while it has one.
    JPanel glassPane = layer.getGlassPane();
    // The glass pane is shown only while blocked, because it takes the mouse and so also the
    // cursor.
    glassPane.setCursor(isBlock() ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
    glassPane.setVisible(isBlock());
    super.updateLayer(layer);
  }

  @Override
  public void applyPropertyChange(PropertyChangeEvent event, JLayer<? extends JComponent> layer) {
    // A step repaints only the square around the mark, with 2 px of margin for the stroke. On a
    // 200×100 layer this is (86, 36, 28, 28).
    if ("step".equals(event.getPropertyName())) {
      int x = layer.getWidth() / 2;
      int y = layer.getHeight() / 2;
      layer.repaint(x - RADIUS - 2, y - RADIUS - 2, 2 * RADIUS + 4, 2 * RADIUS + 4);
    } else {
      super.applyPropertyChange(event, layer);
    }
  }

  @Override
  protected void paintBlocked(Graphics2D g, JComponent layer) {
    super.paintBlocked(g, layer);
    if (!useIcon) {
      return;
    }
    // The base may have left a 0.5 composite, so this resets it to draw the spokes at their own
    // alpha.
    g.setComposite(java.awt.AlphaComposite.SrcOver);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setStroke(new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
    g.translate(layer.getWidth() / 2, layer.getHeight() / 2);
    for (int i = 0; i < SPOKES; i++) {
      // The spoke at the current step is the darkest, those behind it fade out.
      int age = Math.floorMod(step - i, SPOKES);
      // Alpha is 230 − 15·age: 230 for the current spoke, down to 65 for age 11.
      g.setColor(new Color(48, 48, 48, 230 - age * 180 / SPOKES));
      double angle = 2 * Math.PI * i / SPOKES;
      double cos = Math.cos(angle);
      double sin = Math.sin(angle);
      // Each spoke runs from half the radius (6 px) to the radius (12 px) around the centre.
      g.drawLine((int) Math.round(cos * RADIUS / 2), (int) Math.round(sin * RADIUS / 2),
          (int) Math.round(cos * RADIUS), (int) Math.round(sin * RADIUS));
    }
  }

  private void updateTimer() {
    if (isBlock() && useIcon && !layers.isEmpty()) {
      timer.start();
    } else {
      timer.stop();
    }
  }

  private void turn() {
    // The layers are held weakly, so they may all be gone without uninstallUI. The timer then
    // stops by itself.
    if (layers.isEmpty()) {
      timer.stop();
      return;
    }
    int old = step;
    // The step wraps from 11 back to 0.
    step = (step + 1) % SPOKES;
    firePropertyChange("step", old, step);
  }
}
