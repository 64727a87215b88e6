/*
 * Paints one image stretched over the whole panel with bilinear smoothing, and reports the image's
 * own size as preferred unless a size was set.
 */
package fr.lorlerex.dali.ui.swing.util.image;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A panel that paints its image scaled to fill it. Unless set otherwise, its preferred size is
 * the image's.
 */
public class BackgroundPanel extends JPanel {

  private Image image;

  public void setImage(Image image) {
    this.image = image;
    // revalidate makes the layout ask again for the preferred size, which follows the new image.
    revalidate();
    repaint();
  }

  @Override
  public Dimension getPreferredSize() {
    if (isPreferredSizeSet() || image == null) {
      return super.getPreferredSize();
    }
    int width = image.getWidth(this);
    int height = image.getHeight(this);
    // While the image is still loading its sizes are -1, so the default size is kept until both
    // are known.
    return width < 0 || height < 0 ? super.getPreferredSize() : new Dimension(width, height);
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (image != null) {
      // A copy, so the rendering hint does not stay on the caller's Graphics.
      Graphics2D g2 = (Graphics2D) g.create();
      try {
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(image, 0, 0, getWidth(), getHeight(), this);
      } finally {
        g2.dispose();
      }
    }
  }
}
