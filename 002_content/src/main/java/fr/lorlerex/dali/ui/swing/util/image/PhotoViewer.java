package fr.lorlerex.dali.ui.swing.util.image;

import javax.swing.JPanel;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import static org.nuiton.i18n.I18n.t;

/**
 * Shows one photo, scaled to fit the panel with its proportions kept and centred; without photo,
 * says so.
 *
 * @param <P> the type of the photos
 */
public class PhotoViewer<P> extends JPanel {

    private P photo;

    private Image image;

    public PhotoViewer() {
        setPreferredSize(new Dimension(320, 240));
        setBackground(Color.DARK_GRAY);
    }

    public P getPhoto() {
        return photo;
    }

    public Image getImage() {
        return image;
    }

    /** Shows the photo's image; a null image shows that there is no photo. */
    public void setPhoto(P photo, Image image) {
        P oldValue = this.photo;
        this.photo = photo;
        this.image = image;
        firePropertyChange("photo", oldValue, photo);
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            int width = image == null ? -1 : image.getWidth(this);
            int height = image == null ? -1 : image.getHeight(this);
            if (width <= 0 || height <= 0) {
                String text = t("dali.photo.none");
                FontMetrics metrics = g2.getFontMetrics();
                g2.setColor(Color.LIGHT_GRAY);
                g2.drawString(text, (getWidth() - metrics.stringWidth(text)) / 2, (getHeight() + metrics.getAscent()) / 2);
                return;
            }
            double scale = Math.min((double) getWidth() / width, (double) getHeight() / height);
            int w = (int) (width * scale);
            int h = (int) (height * scale);
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, this);
        } finally {
            g2.dispose();
        }
    }
}
