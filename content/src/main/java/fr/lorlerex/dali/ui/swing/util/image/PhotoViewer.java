package fr.lorlerex.dali.ui.swing.util.image;

import javax.swing.JPanel;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import static org.nuiton.i18n.I18n.t;

/**
 * Shows photos: the selected one, scaled to fit the panel with its proportions kept, or all of them
 * as thumbnails in a grid, where a click selects one. The images come from a loader (read once,
 * then kept); a photo without image says that it is not on this machine.
 *
 * @param <P> the type of the photos
 */
public class PhotoViewer<P> extends JPanel {

    public static final String PROPERTY_SELECTED_PHOTO = "selectedPhoto";

    private static final int GAP = 6;

    private List<P> photos = List.of();

    private P selectedPhoto;

    private boolean thumbnails;

    /**
     * The default loader finds no image, so every photo shows as not on this machine until a
     * loader is set.
     */
    private Function<P, Image> imageLoader = photo -> null;

    private Function<P, String> labeler = String::valueOf;

    /** The images read, null for a photo without image. */
    private final Map<P, Image> images = new IdentityHashMap<>();

    public PhotoViewer() {
        // Preferred size is 320 x 240 unless set otherwise.
        setPreferredSize(new Dimension(320, 240));
        setBackground(Color.DARK_GRAY);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                P photo = photoAt(event.getPoint());
                if (photo != null) {
                    setSelectedPhoto(photo);
                }
            }
        });
    }

    /** Reads the image of a photo (null when it has none). */
    public void setImageLoader(Function<P, Image> imageLoader) {
        this.imageLoader = imageLoader;
        // Images read by the old loader are dropped, so every photo is read again with the new
        // one.
        clearImages();
    }

    /** The text written under a thumbnail. */
    public void setLabeler(Function<P, String> labeler) {
        this.labeler = labeler;
        repaint();
    }

    /** Forgets the images read, which are read again when shown. */
    public void clearImages() {
        images.clear();
        repaint();
    }

    public List<P> getPhotos() {
        return photos;
    }

    /** The photos shown; the selected one stays selected if it is among them. */
    public void setPhotos(List<P> photos) {
        // An unmodifiable copy, so a null list or a null photo throws NullPointerException. The
        // images of photos no longer shown are dropped.
        this.photos = List.copyOf(photos);
        images.keySet().retainAll(new ArrayList<>(this.photos));
        // Photos are compared by identity, as in the image cache.
        if (selectedPhoto != null && !containsPhoto(selectedPhoto)) {
            setSelectedPhoto(null);
        }
        repaint();
    }

    public P getSelectedPhoto() {
        return selectedPhoto;
    }

    public void setSelectedPhoto(P selectedPhoto) {
        P oldValue = this.selectedPhoto;
        this.selectedPhoto = selectedPhoto;
        // Fires only when another object, by identity, is selected; repaints either way.
        if (oldValue != selectedPhoto) {
            firePropertyChange(PROPERTY_SELECTED_PHOTO, oldValue, selectedPhoto);
        }
        repaint();
    }

    /** The position of the selected photo among the photos, or -1. */
    public int getSelectedIndex() {
        for (int i = 0; i < photos.size(); i++) {
            // By identity: a distinct but equal photo does not count.
            if (photos.get(i) == selectedPhoto) {
                return i;
            }
        }
        return -1;
    }

    public boolean isThumbnails() {
        return thumbnails;
    }

    /** Shows all the photos as thumbnails, else the selected one. */
    public void setThumbnails(boolean thumbnails) {
        boolean oldValue = this.thumbnails;
        this.thumbnails = thumbnails;
        firePropertyChange("thumbnails", oldValue, thumbnails);
        repaint();
    }

    /** The image of a photo, read once; null when it has none. */
    public Image getImage(P photo) {
        if (photo == null) {
            return null;
        }
        // The cache is keyed by identity. containsKey, not a null check, so a photo without image
        // is cached as null and its loader is not called again.
        if (!images.containsKey(photo)) {
            images.put(photo, imageLoader.apply(photo));
        }
        return images.get(photo);
    }

    private boolean containsPhoto(P photo) {
        return photos.stream().anyMatch(other -> other == photo);
    }

    /* -- Thumbnails grid -- */

    private int columns() {
        // A near-square grid of ceil(sqrt(n)) columns, at least one. For example, 10 photos give 4
        // columns and 3 rows.
        return Math.max(1, (int) Math.ceil(Math.sqrt(photos.size())));
    }

    private Rectangle cell(int index) {
        int columns = columns();
        int rows = Math.max(1, (photos.size() + columns - 1) / columns);
        // Integer division; leftover pixels stay empty on the right and at the bottom. For
        // example, a 400 x 300 panel with 10 photos gives 100 x 100 cells, with photo 5 at (100,
        // 100).
        int width = getWidth() / columns;
        int height = getHeight() / rows;
        return new Rectangle(index % columns * width, index / columns * height, width, height);
    }

    /** The photo of the thumbnail at that point, or null (and always null when one photo is shown). */
    public P photoAt(Point point) {
        if (!thumbnails) {
            return null;
        }
        for (int i = 0; i < photos.size(); i++) {
            // Cells do not overlap, so the first match is the only one.
            if (cell(i).contains(point)) {
                return photos.get(i);
            }
        }
        return null;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            if (!thumbnails) {
                paintPhoto(g2, selectedPhoto, new Rectangle(0, 0, getWidth(), getHeight()), null);
                return;
            }
            // With no photos, the "none" message fills the panel.
            if (photos.isEmpty()) {
                paintPhoto(g2, null, new Rectangle(0, 0, getWidth(), getHeight()), null);
            }
            for (int i = 0; i < photos.size(); i++) {
                P photo = photos.get(i);
                Rectangle cell = cell(i);
                FontMetrics metrics = g2.getFontMetrics();
                // Leaves GAP on each side and one text line at the bottom for the label. A small
                // cell can give an area of zero or negative size, and then no image is drawn.
                Rectangle area = new Rectangle(cell.x + GAP, cell.y + GAP, cell.width - 2 * GAP,
                        cell.height - 2 * GAP - metrics.getHeight());
                paintPhoto(g2, photo, area, Objects.toString(labeler.apply(photo), ""));
                if (photo == selectedPhoto) {
                    g2.setColor(Color.ORANGE);
                    g2.setStroke(new BasicStroke(3));
                    g2.drawRect(cell.x + 2, cell.y + 2, cell.width - 4, cell.height - 4);
                }
            }
        } finally {
            g2.dispose();
        }
    }

    /** Draws the image of a photo fitted in the area, else why there is none; the label under it. */
    private void paintPhoto(Graphics2D g2, P photo, Rectangle area, String label) {
        FontMetrics metrics = g2.getFontMetrics();
        Image image = getImage(photo);
        int width = image == null ? -1 : image.getWidth(this);
        int height = image == null ? -1 : image.getHeight(this);
        g2.setColor(Color.LIGHT_GRAY);
        // No photo gives "none". A photo whose loader gave no image, or whose size is not known
        // yet (-1), gives "not local". The panel, as image observer, is repainted once the image
        // arrives.
        if (width <= 0 || height <= 0) {
            String text = t(photo == null ? "dali.photo.none" : "dali.photo.notLocal");
            g2.drawString(text, area.x + (area.width - metrics.stringWidth(text)) / 2, area.y + (area.height + metrics.getAscent()) / 2);
        } else if (area.width > 0 && area.height > 0) {
            // Fits the whole image with its proportions kept. For example, 800 x 600 in 300 x 300
            // gives a scale of 0.375, drawn at 300 x 225 and 37 px down.
            double scale = Math.min((double) area.width / width, (double) area.height / height);
            int w = (int) (width * scale);
            int h = (int) (height * scale);
            g2.drawImage(image, area.x + (area.width - w) / 2, area.y + (area.height - h) / 2, w, h, this);
        }
        if (label != null) {
            g2.setColor(Color.WHITE);
            // The label sits just under the area, in the text line kept free for it.
            g2.drawString(label, area.x + (area.width - metrics.stringWidth(label)) / 2, area.y + area.height + metrics.getAscent());
        }
    }
}
