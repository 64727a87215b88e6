package fr.lorlerex.dali.ui.swing.util.map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * A map drawn on a plain background (no tiles, no map server): points and rectangles with their
 * labels, in degrees of longitude and latitude (x = longitude, y = latitude, north up), under a
 * graticule and with a legend that can both be hidden. The mouse wheel zooms and a drag pans. The
 * position under the mouse is fired as {@link #PROPERTY_MOUSE_POSITION} (x = longitude,
 * y = latitude; null once the mouse has left) and the area shown as {@link #PROPERTY_VISIBLE_AREA}.
 */
public class DataMapPane extends JPanel {

    public static final String PROPERTY_MOUSE_POSITION = "mousePosition";
    public static final String PROPERTY_VISIBLE_AREA = "visibleArea";

    static final Color BACKGROUND = new Color(0xEEF2F5);
    static final Color GRATICULE = new Color(0xB4BCC4);
    static final Color ITEM = new Color(0xC8321E);

    /** The view when there is nothing to fit: the whole world. */
    private static final Rectangle2D WORLD = new Rectangle2D.Double(-180, -90, 360, 180);

    /** Share of the items' extent that zoomFit adds on each side. */
    private static final double MARGIN = 0.1;

    /** Least extent, in degrees, that zoomFit shows around a single point. */
    private static final double FIT_MIN_EXTENT = 0.5;

    /** Least and greatest extent of the view, in degrees. */
    private static final double MIN_EXTENT = 0.001;
    private static final double MAX_EXTENT = 3600;

    /** Graticule steps in degrees; the first one at least {@link #STEP_PIXELS} apart is drawn. */
    private static final double[] STEPS = {0.001, 0.002, 0.005, 0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2, 5, 10, 15, 30, 45, 90};
    /**
     * Least spacing of graticule lines in pixels. Past the last step, 90° lines are drawn even
     * when closer.
     */
    private static final int STEP_PIXELS = 60;

    private static final int POINT_RADIUS = 4;

    /**
     * A thing to draw with its label: a point when both extents are nil, else a rectangle.
     */
    public record MapItem(double minLongitude, double minLatitude, double maxLongitude, double maxLatitude,
                          String label) {

        public static MapItem point(double longitude, double latitude, String label) {
            return new MapItem(longitude, latitude, longitude, latitude, label);
        }

        public boolean isPoint() {
            // Exact comparison: an item is a point only when both extents are exactly zero, so
            // even a very thin rectangle is drawn as a rectangle.
            return minLongitude == maxLongitude && minLatitude == maxLatitude;
        }
    }

    private List<MapItem> items = List.of();

    /** The area that must be shown; the pane's shape may show more around it. */
    private Rectangle2D view = WORLD;

    private boolean graticuleVisible = true;

    private boolean legendVisible = true;

    private Point2D mousePosition;

    public DataMapPane() {
        setBackground(BACKGROUND);
        setOpaque(true);
        MouseAdapter mouse = new MouseAdapter() {

            private Point dragStart;

            @Override
            public void mouseMoved(MouseEvent e) {
                setMousePosition(toMap(e.getX(), e.getY()));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                setMousePosition(null);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Each press starts a new drag. The start then moves with every drag event, so
                // each event pans by the motion since the last one.
                dragStart = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (dragStart != null) {
                    double scale = scale();
                    // The map follows the mouse. Longitude shifts against the x motion, and
                    // latitude with the y motion since pixels grow downward. At 2 px per degree,
                    // dragging 100 px right moves the view 50° west.
                    view = new Rectangle2D.Double(view.getX() - (e.getX() - dragStart.x) / scale,
                            view.getY() + (e.getY() - dragStart.y) / scale, view.getWidth(), view.getHeight());
                    dragStart = e.getPoint();
                    viewChanged();
                }
                setMousePosition(toMap(e.getX(), e.getY()));
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent e) {
                // One notch scales by 1.25. Positive rotation (towards the user) zooms out and
                // negative zooms in; a precise wheel's fractions give smaller steps. The position
                // under the mouse keeps its place.
                zoom(toMap(e.getX(), e.getY()), Math.pow(1.25, e.getPreciseWheelRotation()));
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addMouseWheelListener(mouse);
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                // The visible area depends on the pane's shape, so a resize fires it. The null old
                // value makes it fire every time.
                firePropertyChange(PROPERTY_VISIBLE_AREA, null, getVisibleArea());
            }
        });
    }

    public List<MapItem> getItems() {
        return items;
    }

    /** The items to draw; the view stays where it is (see {@link #zoomFit()}). */
    public void setItems(List<MapItem> items) {
        // An unmodifiable copy, so a null list or a null item throws NullPointerException.
        this.items = List.copyOf(items);
        repaint();
    }

    public boolean isGraticuleVisible() {
        return graticuleVisible;
    }

    public void setGraticuleVisible(boolean graticuleVisible) {
        this.graticuleVisible = graticuleVisible;
        repaint();
    }

    public boolean isLegendVisible() {
        return legendVisible;
    }

    public void setLegendVisible(boolean legendVisible) {
        this.legendVisible = legendVisible;
        repaint();
    }

    /* -- View -- */

    /** Shows the items with a margin around them, or the whole world when there are none. */
    public void zoomFit() {
        if (items.isEmpty()) {
            reset();
            return;
        }
        // Start values that the first item replaces; items is never empty here.
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (MapItem item : items) {
            minX = Math.min(minX, item.minLongitude());
            minY = Math.min(minY, item.minLatitude());
            maxX = Math.max(maxX, item.maxLongitude());
            maxY = Math.max(maxY, item.maxLatitude());
        }
        // A single point or a thin line still gets some room around it.
        double width = Math.max(maxX - minX, FIT_MIN_EXTENT) * (1 + 2 * MARGIN);
        double height = Math.max(maxY - minY, FIT_MIN_EXTENT) * (1 + 2 * MARGIN);
        // Centred on the items. For example, one point at longitude 2, latitude 48 gives 0.5 x 1.2
        // = 0.6 degrees each way, so the view spans 1.7 to 2.3 and 47.7 to 48.3.
        setView(new Rectangle2D.Double((minX + maxX - width) / 2, (minY + maxY - height) / 2, width, height));
    }

    public void zoomIn() {
        zoom(new Point2D.Double(view.getCenterX(), view.getCenterY()), 0.5);
    }

    public void zoomOut() {
        zoom(new Point2D.Double(view.getCenterX(), view.getCenterY()), 2);
    }

    /** Shows the whole world. */
    public void reset() {
        setView(WORLD);
    }

    /** The area that must be shown, in degrees. */
    public Rectangle2D getView() {
        // Copies both out and in, so the view changes only through setView and its event.
        return (Rectangle2D) view.clone();
    }

    public void setView(Rectangle2D view) {
        this.view = (Rectangle2D) view.clone();
        viewChanged();
    }

    /** The area shown, in degrees: the view, widened to the pane's shape. */
    public Rectangle2D getVisibleArea() {
        Rectangle area = area();
        // Before layout there is no area, so the view itself stands for what is shown.
        if (area.isEmpty()) {
            return getView();
        }
        Point2D topLeft = toMap(area.x, area.y);
        Point2D bottomRight = toMap(area.getMaxX(), area.getMaxY());
        // The top pixel holds the greatest latitude, so the rectangle's y comes from the bottom
        // corner.
        return new Rectangle2D.Double(topLeft.getX(), bottomRight.getY(),
                bottomRight.getX() - topLeft.getX(), topLeft.getY() - bottomRight.getY());
    }

    /** The pixel of a longitude and a latitude. */
    public Point2D toScreen(double longitude, double latitude) {
        Rectangle area = area();
        double scale = scale();
        // The view's centre sits at the area's centre. Latitude is subtracted because pixels grow
        // downward while north is up.
        return new Point2D.Double(area.getCenterX() + (longitude - view.getCenterX()) * scale,
                area.getCenterY() - (latitude - view.getCenterY()) * scale);
    }

    /** The longitude (x) and latitude (y) of a pixel. */
    public Point2D toMap(double x, double y) {
        Rectangle area = area();
        double scale = scale();
        return new Point2D.Double(view.getCenterX() + (x - area.getCenterX()) / scale,
                view.getCenterY() - (y - area.getCenterY()) / scale);
    }

    /** Scales the view by the factor (below 1 zooms in) keeping the given position in place. */
    private void zoom(Point2D center, double factor) {
        double extent = Math.max(view.getWidth(), view.getHeight());
        // The factor is clamped so the larger extent stays between MIN_EXTENT and MAX_EXTENT. For
        // example, a view 360 degrees wide can grow ten times at most.
        factor = Math.max(MIN_EXTENT / extent, Math.min(MAX_EXTENT / extent, factor));
        // Each edge moves towards or away from center by the factor, so center keeps its place. A
        // factor of 0.5 about the view centre halves both extents.
        setView(new Rectangle2D.Double(center.getX() - (center.getX() - view.getX()) * factor,
                center.getY() - (center.getY() - view.getY()) * factor,
                view.getWidth() * factor, view.getHeight() * factor));
    }

    private void viewChanged() {
        repaint();
        // The null old value makes the event fire on every change of view.
        firePropertyChange(PROPERTY_VISIBLE_AREA, null, getVisibleArea());
    }

    private void setMousePosition(Point2D mousePosition) {
        Point2D oldValue = this.mousePosition;
        this.mousePosition = mousePosition;
        firePropertyChange(PROPERTY_MOUSE_POSITION, oldValue, mousePosition);
    }

    /** The drawing area: the pane inside its border. */
    private Rectangle area() {
        return SwingUtilities.calculateInnerArea(this, null);
    }

    /** Pixels per degree. */
    private double scale() {
        Rectangle area = area();
        if (area.isEmpty()) {
            // Before layout, 1 keeps toMap and toScreen finite instead of dividing by zero.
            return 1;
        }
        // The smaller ratio, so the whole view fits and the other direction shows more. For
        // example, a 600 x 400 pane on the world view gives 1.67 px per degree and shows 240
        // degrees of latitude.
        return Math.min(area.width / view.getWidth(), area.height / view.getHeight());
    }

    /* -- Drawing -- */

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Rectangle area = area();
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            // Keeps all drawing inside the border.
            g.clip(area);
            if (graticuleVisible) {
                paintGraticule(g, area);
            }
            // Set after the graticule, so only the items, labels and legend are antialiased.
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            for (MapItem item : items) {
                paintItem(g, item);
            }
            if (legendVisible) {
                paintLegend(g, area);
            }
        } finally {
            g.dispose();
        }
    }

    /** Lines of longitude and latitude within the world, labelled along the left and bottom edges. */
    private void paintGraticule(Graphics2D g, Rectangle area) {
        double scale = scale();
        // When even the largest step comes closer than STEP_PIXELS, 90 degrees is used anyway.
        double step = STEPS[STEPS.length - 1];
        for (double candidate : STEPS) {
            if (candidate * scale >= STEP_PIXELS) {
                step = candidate;
                break;
            }
        }
        // Enough decimals for the step: 0.05 gives 2, 0.5 gives 1, and 1 or more gives 0. The 1e-9
        // keeps a power of ten such as 0.01 at 2 decimals should log10 come out a hair off.
        int decimals = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step) - 1e-9);
        String format = "%." + decimals + "f°";
        Rectangle2D visible = getVisibleArea();
        FontMetrics metrics = g.getFontMetrics();
        // Lines only within -180 to 180. A whole index makes each line i x step, with no added-up
        // rounding. For example, step 30 on the world runs from i = -6 to 6, 13 lines.
        for (long i = (long) Math.ceil(Math.max(-180, visible.getMinX()) / step); i * step <= Math.min(180, visible.getMaxX()); i++) {
            int x = (int) Math.round(toScreen(i * step, 0).getX());
            g.setColor(GRATICULE);
            g.drawLine(x, area.y, x, area.y + area.height);
            g.setColor(Color.GRAY);
            g.drawString(String.format(format, i * step), x + 2, area.y + area.height - metrics.getDescent() - 1);
        }
        // Same, within -90 to 90 latitude.
        for (long i = (long) Math.ceil(Math.max(-90, visible.getMinY()) / step); i * step <= Math.min(90, visible.getMaxY()); i++) {
            int y = (int) Math.round(toScreen(0, i * step).getY());
            g.setColor(GRATICULE);
            g.drawLine(area.x, y, area.x + area.width, y);
            // None next to the longitudes along the bottom edge.
            if (y < area.y + area.height - 2 * metrics.getHeight()) {
                g.setColor(Color.GRAY);
                g.drawString(String.format(format, i * step), area.x + 2, y - metrics.getDescent() - 1);
            }
        }
    }

    private void paintItem(Graphics2D g, MapItem item) {
        Point2D topLeft = toScreen(item.minLongitude(), item.maxLatitude());
        int x = (int) Math.round(topLeft.getX());
        int y = (int) Math.round(topLeft.getY());
        if (item.isPoint()) {
            paintPoint(g, x, y);
            // A point's label goes right of the dot, with its baseline at the dot's top.
            x += POINT_RADIUS + 2;
            y -= POINT_RADIUS;
        } else {
            Point2D bottomRight = toScreen(item.maxLongitude(), item.minLatitude());
            // At least 2 px each way, so a rectangle far smaller than a pixel still shows.
            paintArea(g, x, y, Math.max(2, (int) Math.round(bottomRight.getX()) - x),
                    Math.max(2, (int) Math.round(bottomRight.getY()) - y));
            // A rectangle's label sits just above its top edge.
            y -= 2;
        }
        if (item.label() != null) {
            g.setColor(Color.DARK_GRAY);
            g.drawString(item.label(), x, y);
        }
    }

    private void paintPoint(Graphics2D g, int x, int y) {
        g.setColor(ITEM);
        g.fillOval(x - POINT_RADIUS, y - POINT_RADIUS, 2 * POINT_RADIUS, 2 * POINT_RADIUS);
        g.setColor(ITEM.darker());
        g.drawOval(x - POINT_RADIUS, y - POINT_RADIUS, 2 * POINT_RADIUS, 2 * POINT_RADIUS);
    }

    private void paintArea(Graphics2D g, int x, int y, int width, int height) {
        // The same red at alpha 50 of 255, so what lies under it stays visible.
        g.setColor(new Color(ITEM.getRed(), ITEM.getGreen(), ITEM.getBlue(), 50));
        g.fillRect(x, y, width, height);
        g.setColor(ITEM);
        g.drawRect(x, y, width, height);
    }

    /** What a point and a rectangle stand for, with their counts, in the bottom right corner. */
    private void paintLegend(Graphics2D g, Rectangle area) {
        long points = items.stream().filter(MapItem::isPoint).count();
        String[] lines = {
                t("dali.map.legend.point", points),
                t("dali.map.legend.area", items.size() - points),
                t("dali.map.legend.total", items.size())};
        FontMetrics metrics = g.getFontMetrics();
        int lineHeight = metrics.getHeight() + 2;
        int textWidth = 0;
        for (String line : lines) {
            textWidth = Math.max(textWidth, metrics.stringWidth(line));
        }
        // A 6 px margin, the 14 px symbol, a 6 px gap, the text, then a 6 px margin.
        int width = 6 + 14 + 6 + textWidth + 6;
        int height = 6 + lines.length * lineHeight + 4;
        int x = area.x + area.width - width - 10;
        // 10 px from the right edge, and one line higher than 10 px from the bottom. This leaves
        // the bottom row, where the longitude labels are written, free.
        int y = area.y + area.height - height - 10 - lineHeight;
        g.setColor(new Color(255, 255, 255, 225));
        g.fillRect(x, y, width, height);
        g.setColor(Color.GRAY);
        g.drawRect(x, y, width, height);
        for (int i = 0; i < lines.length; i++) {
            int top = y + 6 + i * lineHeight;
            int middle = top + lineHeight / 2;
            if (i == 0) {
                // The dot is centred in the 14 px symbol column.
                paintPoint(g, x + 6 + 7, middle);
            } else if (i == 1) {
                // The first line shows a point, the second a rectangle; the total has no symbol.
                paintArea(g, x + 6, middle - 5, 14, 10);
            }
            g.setColor(Color.DARK_GRAY);
            g.drawString(lines[i], x + 6 + 14 + 6, top + metrics.getAscent());
        }
    }
}
