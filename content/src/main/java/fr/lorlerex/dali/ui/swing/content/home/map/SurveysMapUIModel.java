package fr.lorlerex.dali.ui.swing.content.home.map;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the surveys map: the surveys to draw and the map's state that the buttons toggle.
 */
public class SurveysMapUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SURVEYS = "surveys";
    public static final String PROPERTY_SURVEYS_LEFT_OFF = "surveysLeftOff";
    public static final String PROPERTY_GRATICULE_SHOWN = "graticuleShown";
    public static final String PROPERTY_LEGEND_SHOWN = "legendShown";
    public static final String PROPERTY_OFFLINE = "offline";

    /**
     * Never null: setSurveys replaces a null list with an empty one.
     */
    private List<SurveyDTO> surveys = new ArrayList<>();

    /**
     * Set by the handler as the number of surveys minus the number of items drawn.
     */
    private int surveysLeftOff;

    /**
     * Graticule and legend start shown and offline starts off; the handler pushes these to the UI
     * after init.
     */
    private boolean graticuleShown = true;

    private boolean legendShown = true;

    private boolean offline;

    public List<SurveyDTO> getSurveys() {
        return surveys;
    }

    /** A null list clears the map. */
    public void setSurveys(List<SurveyDTO> surveys) {
        // A copy, so later changes to the caller's list do not change what the model holds.
        this.surveys = surveys == null ? new ArrayList<>() : new ArrayList<>(surveys);
        // Always fired: the same surveys may have been moved since the last call.
        firePropertyChange(PROPERTY_SURVEYS, null, this.surveys);
    }

    /** How many of the surveys have no coordinate, neither their own nor their location's. */
    public int getSurveysLeftOff() {
        return surveysLeftOff;
    }

    public void setSurveysLeftOff(int surveysLeftOff) {
        int oldValue = this.surveysLeftOff;
        this.surveysLeftOff = surveysLeftOff;
        firePropertyChange(PROPERTY_SURVEYS_LEFT_OFF, oldValue, surveysLeftOff);
    }

    public boolean isGraticuleShown() {
        return graticuleShown;
    }

    public void setGraticuleShown(boolean graticuleShown) {
        boolean oldValue = this.graticuleShown;
        this.graticuleShown = graticuleShown;
        firePropertyChange(PROPERTY_GRATICULE_SHOWN, oldValue, graticuleShown);
    }

    public boolean isLegendShown() {
        return legendShown;
    }

    public void setLegendShown(boolean legendShown) {
        boolean oldValue = this.legendShown;
        this.legendShown = legendShown;
        firePropertyChange(PROPERTY_LEGEND_SHOWN, oldValue, legendShown);
    }

    /**
     * There is no map server: the map is always drawn on a plain background, so this is only a
     * state that the offline button shows.
     */
    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        boolean oldValue = this.offline;
        this.offline = offline;
        firePropertyChange(PROPERTY_OFFLINE, oldValue, offline);
    }
}
