package fr.lorlerex.quadrige3.ui.swing.plaf;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.LayerUI;

/**
 * The UI of a layer (see {@code SwingUtil.boxComponentWithJxLayer}) that, while blocked, swallows
 * the mouse and key events aimed at its view and veils the view with the blocking colour. An
 * opaque colour is painted half transparent, a colour with its own alpha as it is. One instance
 * may serve several layers; the block may be set from any thread.
 */
public class ComponentBlockingLayerUI extends LayerUI<JComponent> {

  /**
   * Only input events are taken. Focus and other events still reach the view while it is blocked.
   */
  private static final long EVENT_MASK = AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK
      | AWTEvent.MOUSE_WHEEL_EVENT_MASK | AWTEvent.KEY_EVENT_MASK;

  /**
   * Volatile, because setBlock may come from any thread while the event thread paints and
   * dispatches.
   */
  private volatile boolean block;
  /**
   * This default carries its own alpha (96), so it is painted as it is, without the
   * half-transparent composite.
   */
  private volatile Color blockingColor = new Color(128, 128, 128, 96);

  public boolean isBlock() {
    return block;
  }

  public void setBlock(boolean block) {
    boolean old = this.block;
    this.block = block;
    firePropertyChange("block", old, block);
  }

  public Color getBlockingColor() {
    return blockingColor;
  }

  public void setBlockingColor(Color blockingColor) {
    Color old = this.blockingColor;
    this.blockingColor = blockingColor;
    firePropertyChange("blockingColor", old, blockingColor);
  }

  @Override
  public void installUI(JComponent c) {
    super.installUI(c);
    JLayer<?> layer = (JLayer<?>) c;
    // Without this mask, eventDispatched never receives the events it has to swallow.
    layer.setLayerEventMask(EVENT_MASK);
    updateLayer(layer);
  }

  @Override
  public void uninstallUI(JComponent c) {
    ((JLayer<?>) c).setLayerEventMask(0);
    super.uninstallUI(c);
  }

  @Override
  public void eventDispatched(AWTEvent event, JLayer<? extends JComponent> layer) {
    // Consuming the event keeps the view from acting on it. The layer stays in place whether or
    // not it blocks.
    if (block && event instanceof InputEvent input) {
      input.consume();
    }
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    super.paint(g, c);
    if (block) {
      // A copy of the graphics, so the composite and colour set for the veil do not leak into
      // later painting. It is disposed even if painting throws.
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        paintBlocked(g2, c);
      } finally {
        g2.dispose();
      }
    }
  }

  /** Paints what covers the view while it is blocked: the veil. */
  protected void paintBlocked(Graphics2D g, JComponent layer) {
    Color color = blockingColor;
    // A null colour paints no veil, but the events are still swallowed.
    if (color == null) {
      return;
    }
    // Only a fully opaque colour is halved. For example, (200,0,0,255) is drawn at 0.5 opacity,
    // and (200,0,0,96) at its own alpha.
    if (color.getAlpha() == 255) {
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
    }
    g.setColor(color);
    g.fillRect(0, 0, layer.getWidth(), layer.getHeight());
  }

  /** Called for each layer when a property of this UI changes, on the event thread. */
  @Override
  public void applyPropertyChange(PropertyChangeEvent event, JLayer<? extends JComponent> layer) {
    // Setters may be called off the event thread, while the layer may only be touched on it.
    if (SwingUtilities.isEventDispatchThread()) {
      updateLayer(layer);
    } else {
      SwingUtilities.invokeLater(() -> updateLayer(layer));
    }
  }

  /** Brings the layer in line with the block, on the event thread. */
  protected void updateLayer(JLayer<?> layer) {
    layer.repaint();
  }
}
