package fr.lorlerex.dali.ui.swing.content.home.map;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.dali.ui.swing.util.map.DataMapPane;
import fr.lorlerex.dali.ui.swing.util.map.DataMapPane.MapItem;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the surveys map: draws the model's surveys on the map pane and runs the map's
 * buttons.
 */
public class SurveysMapUIHandler extends AbstractDaliUIHandler<SurveysMapUIModel, SurveysMapUI> {

    /** The dialog showing the map full screen, while it is open. */
    private JDialog fullScreenDialog;

    @Override
    public void beforeInit(SurveysMapUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new SurveysMapUIModel());
    }

    @Override
    public void afterInit(SurveysMapUI ui) {
        initUI(ui);
        SurveysMapUIModel model = getModel();
        DataMapPane mapPane = ui.getMapPane();
        // Listeners are registered before the first showSurveys so that the left-off count it sets
        // reaches the info label.
        mapPane.addPropertyChangeListener(DataMapPane.PROPERTY_MOUSE_POSITION,
                event -> showPosition((Point2D) event.getNewValue()));
        mapPane.addPropertyChangeListener(DataMapPane.PROPERTY_VISIBLE_AREA,
                event -> showVisibleArea((Rectangle2D) event.getNewValue()));
        model.addPropertyChangeListener(SurveysMapUIModel.PROPERTY_SURVEYS, event -> showSurveys());
        model.addPropertyChangeListener(SurveysMapUIModel.PROPERTY_SURVEYS_LEFT_OFF, event -> showSurveysLeftOff());
        model.addPropertyChangeListener(SurveysMapUIModel.PROPERTY_GRATICULE_SHOWN, event -> showMapState());
        model.addPropertyChangeListener(SurveysMapUIModel.PROPERTY_LEGEND_SHOWN, event -> showMapState());
        model.addPropertyChangeListener(SurveysMapUIModel.PROPERTY_OFFLINE, event -> showMapState());
        // The listeners only react to changes, so the initial state (graticule and legend shown,
        // online) is pushed to the pane and buttons once here.
        showMapState();
        showSurveys();
    }

    public void toggleGraticule() {
        getModel().setGraticuleShown(!getModel().isGraticuleShown());
    }

    public void toggleLegend() {
        getModel().setLegendShown(!getModel().isLegendShown());
    }

    /**
     * There is no map server: the map is always drawn on a plain background, so offline only
     * switches the state that the offline button shows.
     */
    public void toggleOffline() {
        getModel().setOffline(!getModel().isOffline());
    }

    public void zoomFit() {
        ui.getMapPane().zoomFit();
    }

    /**
     * Shows the map pane alone in an undecorated dialog over the whole screen; closing it (Escape,
     * its close button, or this method again) puts the pane back.
     */
    public void fullScreen() {
        // A second call only disposes the open dialog; windowClosed then clears the field and puts
        // the pane back.
        if (fullScreenDialog != null) {
            fullScreenDialog.dispose();
            return;
        }
        DataMapPane mapPane = ui.getMapPane();
        // Read before the pane goes into the dialog, because adding a Swing component to a new
        // container takes it out of its old one; putBack needs the old holder.
        Container holder = mapPane.getParent();
        // May be null if the UI is not yet in a window; the bounds then fall back to the default
        // screen.
        Window owner = SwingUtilities.getWindowAncestor(ui);
        JDialog dialog = new JDialog(owner, Dialog.ModalityType.MODELESS);
        dialog.setUndecorated(true);
        JButton closeButton = new JButton(t("dali.home.map.fullScreen.close"));
        closeButton.addActionListener(event -> dialog.dispose());
        JPanel toolBar = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        toolBar.add(closeButton);
        dialog.add(toolBar, BorderLayout.NORTH);
        dialog.add(mapPane, BorderLayout.CENTER);
        dialog.getRootPane().registerKeyboardAction(event -> dialog.dispose(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // Cleared here rather than in fullScreen so every way of closing (Escape, the
                // close button, a second call) resets the state and restores the pane.
                fullScreenDialog = null;
                putBack(mapPane, holder);
            }
        });
        // Covers the whole screen the owner window is on, so on several monitors the map opens
        // where the application is.
        dialog.setBounds(owner != null ? owner.getGraphicsConfiguration().getBounds()
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds());
        fullScreenDialog = dialog;
        dialog.setVisible(true);
    }

    /** The dialog showing the map full screen, or null. */
    public JDialog getFullScreenDialog() {
        return fullScreenDialog;
    }

    @SuppressWarnings("unchecked")
    private void putBack(DataMapPane mapPane, Container holder) {
        // The UI wraps the pane in a layer, whose view it must become again.
        if (holder instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setView(mapPane);
        } else if (holder != null) {
            holder.add(mapPane);
        }
        // The layout must be redone for the pane to reappear in its old place.
        if (holder != null) {
            holder.revalidate();
            holder.repaint();
        }
    }

    /* -- What the map shows -- */

    /** Gives the map pane the surveys that have a coordinate and fits the view to them. */
    protected void showSurveys() {
        List<SurveyDTO> surveys = getModel().getSurveys();
        List<MapItem> items = toMapItems(surveys);
        ui.getMapPane().setItems(items);
        // Fit after setting the items so the view frames the new set; with no items the pane
        // decides.
        ui.getMapPane().zoomFit();
        // Surveys without any coordinate, e.g. 5 surveys of which 3 give an item leave 2 off.
        getModel().setSurveysLeftOff(surveys.size() - items.size());
    }

    /**
     * A survey is drawn at its own coordinate, else at its location's; one with neither is left
     * off.
     */
    static List<MapItem> toMapItems(List<SurveyDTO> surveys) {
        List<MapItem> items = new ArrayList<>();
        for (SurveyDTO survey : surveys) {
            MapItem item = toMapItem(survey.getCoordinate(), label(survey));
            // The location's coordinate is used only when the survey's own gives no item, and a
            // survey without a location is then left off.
            if (item == null && survey.getLocation() != null) {
                item = toMapItem(survey.getLocation().getCoordinate(), label(survey));
            }
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** A point when the maximum is missing or equal to the minimum, else a rectangle; null without a minimum. */
    private static MapItem toMapItem(CoordinateDTO coordinate, String label) {
        // Both minimums are required; a coordinate with only maximums is left off.
        if (coordinate == null || coordinate.getMinLongitude() == null || coordinate.getMinLatitude() == null) {
            return null;
        }
        double minLongitude = coordinate.getMinLongitude();
        double minLatitude = coordinate.getMinLatitude();
        double maxLongitude = coordinate.getMaxLongitude() == null ? minLongitude : coordinate.getMaxLongitude();
        double maxLatitude = coordinate.getMaxLatitude() == null ? minLatitude : coordinate.getMaxLatitude();
        // Reversed bounds are swapped: min longitude 5 with max longitude 2 gives a rectangle from
        // 2 to 5.
        return new MapItem(Math.min(minLongitude, maxLongitude), Math.min(minLatitude, maxLatitude),
                Math.max(minLongitude, maxLongitude), Math.max(minLatitude, maxLatitude), label);
    }

    /** The survey's name, else its location's name and its date. */
    public static String label(SurveyDTO survey) {
        // A blank name counts as missing.
        if (survey.getName() != null && !survey.getName().isBlank()) {
            return survey.getName();
        }
        List<String> parts = new ArrayList<>();
        if (survey.getLocation() != null && survey.getLocation().getName() != null) {
            parts.add(survey.getLocation().getName());
        }
        if (survey.getDate() != null) {
            // Short date style of the default locale.
            parts.add(survey.getDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)));
        }
        // Null when there is neither a location name nor a date; with both, "name - date".
        return parts.isEmpty() ? null : String.join(" - ", parts);
    }

    private void showSurveysLeftOff() {
        int count = getModel().getSurveysLeftOff();
        // A count of zero clears the label.
        ui.getInfoLabel().setText(count == 0 ? null : t("dali.home.map.surveysLeftOff", count));
    }

    private void showMapState() {
        SurveysMapUIModel model = getModel();
        ui.getMapPane().setGraticuleVisible(model.isGraticuleShown());
        ui.getMapPane().setLegendVisible(model.isLegendShown());
        ui.getGraticuleButton().setSelected(model.isGraticuleShown());
        ui.getLegendButton().setSelected(model.isLegendShown());
        ui.getOfflineButton().setSelected(model.isOffline());
    }

    private void showPosition(Point2D position) {
        // A null position clears the label.
        ui.getMapPositionLabel().setText(position == null ? null
                : t("dali.home.map.position", degrees(position.getX()), degrees(position.getY())));
    }

    private void showVisibleArea(Rectangle2D area) {
        // Only latitudes are clamped to -90..90 for display; longitudes are shown as the pane
        // gives them.
        ui.getMapEnvelopeLabel().setText(t("dali.home.map.envelope", degrees(area.getMinX()), degrees(Math.max(-90, area.getMinY())),
                degrees(area.getMaxX()), degrees(Math.min(90, area.getMaxY()))));
    }

    private static String degrees(double value) {
        // Four decimals in the default locale, e.g. 2.35 gives "2.3500°" or "2,3500°".
        return String.format("%.4f°", value);
    }
}
