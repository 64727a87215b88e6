/*
 * These tests cover DataMapPane, both inside SurveysMapUI and on its own. The helpers build
 * coordinates and surveys, paint the pane into an off-screen image, and read the colour at a map
 * position through toScreen. The tests check which surveys become map items and which are counted
 * as left off, how zoomFit, zoomIn, zoomOut and reset change the view, and that hiding the
 * graticule and legend changes the right pixels. They also check that mouse moves are reported in
 * degrees and that the full-screen dialog borrows the pane and puts it back. Only the full-screen
 * test needs a display.
 */
package fr.lorlerex.dali.ui.swing.util.map;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.CoordinateDTOBean;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTOBean;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.LocationDTOBean;
import fr.lorlerex.dali.ui.swing.DaliConfiguration;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.map.SurveysMapUI;
import fr.lorlerex.dali.ui.swing.util.map.DataMapPane.MapItem;
import jaxx.runtime.context.DefaultJAXXContext;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JLayer;
import javax.swing.SwingUtilities;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The surveys map: where the surveys are drawn, the view, the graticule and the legend.
 */
public class DataMapPaneTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * SurveysMapUI finds its DaliUIContext as a context value of the parent JAXX context. The
     * configuration file lives in the temporary folder.
     */
    private SurveysMapUI newMapUI() throws Exception {
        DaliUIContext context = new DaliUIContext(new DaliConfiguration(new File(folder.getRoot(), "dali.properties")));
        DefaultJAXXContext parent = new DefaultJAXXContext();
        parent.setContextValue(context);
        return new SurveysMapUI(parent);
    }

    /**
     * Any bound may be null. A survey built with only the minima set is expected to become a point
     * item at those minima.
     */
    private static CoordinateDTO coordinate(Double minLongitude, Double minLatitude, Double maxLongitude, Double maxLatitude) {
        CoordinateDTO coordinate = new CoordinateDTOBean();
        coordinate.setMinLongitude(minLongitude);
        coordinate.setMinLatitude(minLatitude);
        coordinate.setMaxLongitude(maxLongitude);
        coordinate.setMaxLatitude(maxLatitude);
        return coordinate;
    }

    /**
     * The date is fixed. The name may be null, in which case the test below expects the label to
     * start from the location name.
     */
    private static SurveyDTO survey(String name, CoordinateDTO coordinate, String locationName, CoordinateDTO locationCoordinate) {
        SurveyDTO survey = new SurveyDTOBean();
        survey.setName(name);
        survey.setDate(LocalDate.of(2024, 5, 1));
        survey.setCoordinate(coordinate);
        LocationDTO location = new LocationDTOBean();
        location.setName(locationName);
        location.setCoordinate(locationCoordinate);
        survey.setLocation(location);
        return survey;
    }

    /**
     * The pane must already have a non-zero size. BufferedImage throws IllegalArgumentException
     * for a zero width or height.
     */
    private static BufferedImage paint(DataMapPane pane) {
        BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        pane.paint(g);
        g.dispose();
        return image;
    }

    private static int pixel(BufferedImage image, Point2D point) {
        // Screen coordinates are rounded to the nearest pixel. The mask drops the alpha byte that
        // Color.getRGB includes, so colours compare on RGB only.
        return image.getRGB((int) Math.round(point.getX()), (int) Math.round(point.getY())) & 0xFFFFFF;
    }

    @Test
    public void surveysAreDrawnAtTheirOwnOrTheirLocationsCoordinateAndTheOthersAreCounted() throws Exception {
        SurveysMapUI ui = newMapUI();
        // The survey's own point (2, 47) must win over its location's coordinate.
        SurveyDTO own = survey("North point", coordinate(2.0, 47.0, null, null), "Brest", coordinate(-4.5, 48.4, -4.5, 48.4));
        SurveyDTO byLocation = survey(null, null, "Brest", coordinate(-5.0, 48.0, -4.0, 48.5));
        SurveyDTO nowhere = survey("Lost", null, "Unknown", null);

        ui.getModel().setSurveys(List.of(own, byLocation, nowhere));

        DataMapPane pane = ui.getMapPane();
        assertEquals(2, pane.getItems().size());
        assertEquals(MapItem.point(2, 47, "North point"), pane.getItems().get(0));
        MapItem area = pane.getItems().get(1);
        assertFalse(area.isPoint());
        // All four bounds are compared in one assertion: x -5 with width -4 - (-5) = 1, and y 48
        // with height 48.5 - 48 = 0.5.
        assertEquals(new Rectangle2D.Double(-5, 48, 1, 0.5),
                new Rectangle2D.Double(area.minLongitude(), area.minLatitude(),
                        area.maxLongitude() - area.minLongitude(), area.maxLatitude() - area.minLatitude()));
        assertTrue(area.label(), area.label().startsWith("Brest - "));
        // The survey with neither its own nor a location coordinate is not drawn. It is counted,
        // and the info label gets a text.
        assertEquals(1, ui.getModel().getSurveysLeftOff());
        assertNotNull(ui.getInfoLabel().getText());

        // The point is painted where the survey is.
        pane.setSize(400, 300);
        pane.zoomFit();
        assertEquals(DataMapPane.ITEM.getRGB() & 0xFFFFFF, pixel(paint(pane), pane.toScreen(2, 47)));

        // Once every survey can be drawn, the count drops to 0 and the info label is cleared.
        ui.getModel().setSurveys(List.of(own));
        assertEquals(0, ui.getModel().getSurveysLeftOff());
        assertNull(ui.getInfoLabel().getText());
    }

    @Test
    public void zoomFitShowsAllItemsAndTheWorldWhenThereAreNone() {
        DataMapPane pane = new DataMapPane();
        pane.setSize(400, 300);
        pane.zoomFit();
        // Without items, zoomFit falls back to the whole world: longitude -180 to 180 and latitude
        // -90 to 90.
        assertEquals(new Rectangle2D.Double(-180, -90, 360, 180), pane.getView());

        List<MapItem> items = List.of(MapItem.point(-4.5, 48.4, "a"), MapItem.point(2, 47, "b"),
                new MapItem(5, 43, 7, 44, "c"));
        pane.setItems(items);
        pane.zoomFit();
        Rectangle2D visible = pane.getVisibleArea();
        for (MapItem item : items) {
            // Strictly inside: the margin keeps the items off the edges.
            assertTrue(item.toString(), visible.getMinX() < item.minLongitude() && item.maxLongitude() < visible.getMaxX());
            assertTrue(item.toString(), visible.getMinY() < item.minLatitude() && item.maxLatitude() < visible.getMaxY());
        }
        // The items span 11.5 degrees of longitude, so a width under 20 shows zoomFit zoomed in on
        // them rather than keeping the world.
        assertTrue(visible.getWidth() < 20);

        double width = pane.getView().getWidth();
        pane.zoomIn();
        // Traced on the view width w: zoomIn gives w/2, then two zoomOuts give w/2 × 2 × 2 = 2w.
        // reset returns to the world view.
        assertEquals(width / 2, pane.getView().getWidth(), 1e-9);
        pane.zoomOut();
        pane.zoomOut();
        assertEquals(width * 2, pane.getView().getWidth(), 1e-9);
        pane.reset();
        assertEquals(new Rectangle2D.Double(-180, -90, 360, 180), pane.getView());
    }

    @Test
    public void graticuleAndLegendCanBeHidden() {
        DataMapPane pane = new DataMapPane();
        pane.setSize(400, 300);
        // The single item sits at longitude 100, far from the probed meridian point, so it cannot
        // cover that pixel.
        pane.setItems(List.of(MapItem.point(100, -50, "a")));
        pane.reset();
        // The meridian 0 is a graticule line at every scale.
        Point2D onMeridian = pane.toScreen(0, 30);
        int background = DataMapPane.BACKGROUND.getRGB() & 0xFFFFFF;

        BufferedImage all = paint(pane);
        assertEquals(DataMapPane.GRATICULE.getRGB() & 0xFFFFFF, pixel(all, onMeridian));

        pane.setGraticuleVisible(false);
        BufferedImage noGraticule = paint(pane);
        assertEquals(background, pixel(noGraticule, onMeridian));

        // The graticule is already hidden in both images compared below, so any difference comes
        // from the legend alone. More than 100 changed pixels are required in the bottom-right
        // quarter, and the pixel at (10, 10) must not change.
        pane.setLegendVisible(false);
        BufferedImage noLegend = paint(pane);
        int changed = 0;
        for (int x = 200; x < 400; x++) {
            for (int y = 150; y < 300; y++) {
                if (noGraticule.getRGB(x, y) != noLegend.getRGB(x, y)) {
                    changed++;
                }
            }
        }
        assertTrue("the legend is drawn in the bottom right corner", changed > 100);
        assertEquals(noGraticule.getRGB(10, 10), noLegend.getRGB(10, 10));
    }

    @Test
    public void mousePositionIsFiredInDegrees() {
        DataMapPane pane = new DataMapPane();
        pane.setSize(400, 300);
        // A view of 20 by 15 degrees, the same 4:3 shape as the 400 by 300 pane.
        pane.setView(new Rectangle2D.Double(-10, 40, 20, 15));
        // A one-element array lets the listener lambda hand back the fired value.
        Point2D[] fired = new Point2D[1];
        pane.addPropertyChangeListener(DataMapPane.PROPERTY_MOUSE_POSITION, e -> fired[0] = (Point2D) e.getNewValue());
        Point2D target = pane.toScreen(3.25, 47.5);

        pane.dispatchEvent(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
                (int) Math.round(target.getX()), (int) Math.round(target.getY()), 0, false));

        assertNotNull(fired[0]);
        // The event carries whole pixels, so the reported degrees are only near the target. The
        // tolerance is 0.1 degree.
        assertEquals(3.25, fired[0].getX(), 0.1);
        assertEquals(47.5, fired[0].getY(), 0.1);
    }

    @Test
    public void fullScreenShowsThePaneInADialogAndClosingPutsItBack() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        SurveysMapUI ui = newMapUI();
        DataMapPane pane = ui.getMapPane();
        // Before full screen the pane is inside a JLayer.
        assertTrue(pane.getParent() instanceof JLayer);

        SwingUtilities.invokeAndWait(() -> ui.getHandler().fullScreen());
        assertNotNull(ui.getHandler().getFullScreenDialog());
        // While full screen, the handler's dialog is the window that holds the pane.
        assertSame(ui.getHandler().getFullScreenDialog(), SwingUtilities.getWindowAncestor(pane));

        SwingUtilities.invokeAndWait(() -> ui.getHandler().getFullScreenDialog().dispose());
        // Polls up to 50 times, about one second in all, letting pending event-thread work run
        // each time, until the handler drops its dialog. The pane must then be back as the view of
        // a JLayer.
        for (int i = 0; i < 50 && ui.getHandler().getFullScreenDialog() != null; i++) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
        assertNull(ui.getHandler().getFullScreenDialog());
        assertTrue(pane.getParent() instanceof JLayer);
        assertSame(pane, ((JLayer<?>) pane.getParent()).getView());
    }
}
