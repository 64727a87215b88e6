/*
 * Holds a SurveyDTO and exposes its properties as bean properties for the tab's editors. Each
 * setter goes through edit or editCoordinate, which write into that same survey object, fire the
 * change and raise the modified flag. Derived getters, such as the positioning precision and the
 * location bounds, read related objects and are announced again under extra names. setSurvey swaps
 * the survey, shares it with the owned measurements table model, re-fires every listed property
 * and clears the flag. toSurvey builds the survey to pass on, and the is...Valid methods are
 * boolean checks over the current values.
 */
package fr.lorlerex.dali.ui.swing.content.observation.survey;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped.SurveyMeasurementsUngroupedTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Model of the survey details tab: the survey being edited (a copy of the stored one), whose
 * properties the tab's editors show and change, and the model of its measurements table. A change
 * marks the model modified; the rules of SurveyDetailsTabUIModel-validation.xml make it valid.
 */
public class SurveyDetailsTabUIModel extends AbstractBeanUIModel {

    /**
     * Property names fired by this model; the handler listens to survey and editable among them.
     */
    public static final String PROPERTY_SURVEY = "survey";
    public static final String PROPERTY_EDITABLE = "editable";
    public static final String PROPERTY_DATE_TIME_PATTERN = "dateTimePattern";
    /**
     * Fired by setSelectedObservers, with observers fired as its related name.
     */
    public static final String PROPERTY_SELECTED_OBSERVERS = "selectedObservers";
    public static final String PROPERTY_LATITUDE_MIN = "latitudeMin";
    public static final String PROPERTY_LATITUDE_MAX = "latitudeMax";
    public static final String PROPERTY_LONGITUDE_MIN = "longitudeMin";
    public static final String PROPERTY_LONGITUDE_MAX = "longitudeMax";

    /** The properties read from the survey, told again when another survey is shown. */
    private static final List<String> SURVEY_PROPERTIES = List.of(SurveyDTO.PROPERTY_LOCATION, SurveyDTO.PROPERTY_DATE,
            SurveyDTO.PROPERTY_TIME, SurveyDTO.PROPERTY_PROGRAM, SurveyDTO.PROPERTY_NAME, SurveyDTO.PROPERTY_BOTTOM_DEPTH,
            SurveyDTO.PROPERTY_CAMPAIGN, SurveyDTO.PROPERTY_COMMENT, SurveyDTO.PROPERTY_POSITIONING,
            SurveyDTO.PROPERTY_POSITIONING_COMMENT, "positioningPrecision", PROPERTY_LATITUDE_MIN, PROPERTY_LATITUDE_MAX,
            PROPERTY_LONGITUDE_MIN, PROPERTY_LONGITUDE_MAX, "locationMinLatitude", "locationMaxLatitude",
            "locationMinLongitude", "locationMaxLongitude", SurveyDTO.PROPERTY_UPDATE_DATE, SurveyDTO.PROPERTY_CONTROL_DATE,
            SurveyDTO.PROPERTY_VALIDATION_DATE, SurveyDTO.PROPERTY_QUALIFICATION_DATE, SurveyDTO.PROPERTY_VALIDATION_COMMENT,
            SurveyDTO.PROPERTY_QUALIFICATION_COMMENT, SurveyDTO.PROPERTY_OBSERVERS, PROPERTY_SELECTED_OBSERVERS);

    /**
     * Owned for the model's whole lifetime; the constructor forwards its modified flag and its
     * validity to this model.
     */
    private final SurveyMeasurementsUngroupedTableUIModel ungroupedTableUIModel = new SurveyMeasurementsUngroupedTableUIModel();

    /**
     * Never null: it starts as a new bean and setSurvey replaces null with another, so getters
     * only check the survey's own fields.
     */
    private SurveyDTO survey = DaliBeanFactory.newSurveyDTO();

    private boolean editable = true;

    /**
     * The default until the handler sets the localized pattern.
     */
    private String dateTimePattern = "dd/MM/yyyy HH:mm";

    public SurveyDetailsTabUIModel() {
        // Only a true flag is passed up, so the table turning unmodified never clears this model's
        // flag.
        ungroupedTableUIModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> {
            if (ungroupedTableUIModel.isModify()) {
                setModify(true);
            }
        });
        // Re-fired as ungroupedTableValid, the name behind isUngroupedTableValid, so whatever
        // watches that property reads it again.
        ungroupedTableUIModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange("ungroupedTableValid", event.getOldValue(), event.getNewValue()));
    }

    public SurveyMeasurementsUngroupedTableUIModel getUngroupedTableUIModel() {
        return ungroupedTableUIModel;
    }

    /** The survey being edited. */
    public SurveyDTO getSurvey() {
        return survey;
    }

    /** Edits the survey (the model keeps it, unmodified) and its measurements. */
    public void setSurvey(SurveyDTO survey) {
        SurveyDTO oldValue = this.survey;
        // The very object passed in is kept and later changed by the setters; null is replaced by
        // a new bean.
        this.survey = survey == null ? DaliBeanFactory.newSurveyDTO() : survey;
        // The table model gets the same survey, so both edit one object.
        ungroupedTableUIModel.setSurvey(this.survey);
        firePropertyChange(PROPERTY_SURVEY, oldValue, this.survey);
        // Each listed name is fired with null values, including derived names that have no setter,
        // so their listeners read from the new survey.
        SURVEY_PROPERTIES.forEach(property -> firePropertyChange(property, null, null));
        // Cleared last, after the table model and the listeners have reacted, so a survey just
        // shown counts as unmodified.
        setModify(false);
    }

    /** A new survey holding the edited properties, observers and measurements, marked changed. */
    public SurveyDTO toSurvey() {
        // The survey is passed through DaliDataStore.copy, then given the table's measurements and
        // flagged dirty; this is what the handler's map shows.
        SurveyDTO result = DaliDataStore.copy(survey);
        result.setMeasurements(ungroupedTableUIModel.getMeasurements());
        result.setDirty(true);
        return result;
    }

    public boolean isEditable() {
        return editable;
    }

    /** Whether the survey can be changed: one that is validated cannot. */
    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        // The table follows the tab's editable state before listeners hear of the change.
        ungroupedTableUIModel.setEditable(editable);
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }

    /** The pattern of the dates of the survey's life cycle. */
    public String getDateTimePattern() {
        return dateTimePattern;
    }

    public void setDateTimePattern(String dateTimePattern) {
        String oldValue = this.dateTimePattern;
        this.dateTimePattern = dateTimePattern;
        firePropertyChange(PROPERTY_DATE_TIME_PATTERN, oldValue, dateTimePattern);
    }

    /** Sets a property of the survey; a change is told and marks the model modified. */
    private <V> void edit(String property, Function<SurveyDTO, V> getter, BiConsumer<SurveyDTO, V> setter, V value,
                          String... related) {
        // Equal values end here with no event and no modified flag; by Objects.equals, two nulls
        // count as equal too.
        V oldValue = getter.apply(survey);
        if (Objects.equals(oldValue, value)) {
            return;
        }
        setter.accept(survey, value);
        firePropertyChange(property, oldValue, value);
        // Related names belong to derived getters, and firing them with null values makes their
        // listeners read again. Example: setPositioning fires positioning, then
        // positioningPrecision, on which the handler updates the precision text.
        for (String other : related) {
            firePropertyChange(other, null, null);
        }
        setModify(true);
    }

    /* -- Where and when -- */

    public LocationDTO getLocation() {
        return survey.getLocation();
    }

    public void setLocation(LocationDTO location) {
        // A new location changes the four location bounds, which are read from it.
        edit(SurveyDTO.PROPERTY_LOCATION, SurveyDTO::getLocation, SurveyDTO::setLocation, location,
                "locationMinLatitude", "locationMaxLatitude", "locationMinLongitude", "locationMaxLongitude");
    }

    public LocalDate getDate() {
        return survey.getDate();
    }

    public void setDate(LocalDate date) {
        edit(SurveyDTO.PROPERTY_DATE, SurveyDTO::getDate, SurveyDTO::setDate, date);
    }

    /** Seconds since midnight. */
    public Integer getTime() {
        return survey.getTime();
    }

    public void setTime(Integer time) {
        edit(SurveyDTO.PROPERTY_TIME, SurveyDTO::getTime, SurveyDTO::setTime, time);
    }

    public ProgramDTO getProgram() {
        return survey.getProgram();
    }

    public void setProgram(ProgramDTO program) {
        edit(SurveyDTO.PROPERTY_PROGRAM, SurveyDTO::getProgram, SurveyDTO::setProgram, program);
    }

    public CampaignDTO getCampaign() {
        return survey.getCampaign();
    }

    public void setCampaign(CampaignDTO campaign) {
        edit(SurveyDTO.PROPERTY_CAMPAIGN, SurveyDTO::getCampaign, SurveyDTO::setCampaign, campaign);
    }

    /** The mnemonic. */
    public String getName() {
        return survey.getName();
    }

    public void setName(String name) {
        edit(SurveyDTO.PROPERTY_NAME, SurveyDTO::getName, SurveyDTO::setName, name);
    }

    public Double getBottomDepth() {
        return survey.getBottomDepth();
    }

    public void setBottomDepth(Double bottomDepth) {
        edit(SurveyDTO.PROPERTY_BOTTOM_DEPTH, SurveyDTO::getBottomDepth, SurveyDTO::setBottomDepth, bottomDepth);
    }

    public String getComment() {
        return survey.getComment();
    }

    public void setComment(String comment) {
        edit(SurveyDTO.PROPERTY_COMMENT, SurveyDTO::getComment, SurveyDTO::setComment, comment);
    }

    /* -- Observers -- */

    public List<PersonDTO> getObservers() {
        // A new list on each call, so changing it leaves the survey as it is;
        // survey.getObservers() must not be null here, because the ArrayList constructor rejects
        // null.
        return new ArrayList<>(survey.getObservers());
    }

    /** The observers, as the double list shows them. */
    public List<PersonDTO> getSelectedObservers() {
        return getObservers();
    }

    public void setSelectedObservers(List<PersonDTO> observers) {
        // Null becomes an empty list, and the copy keeps the caller's list out of the survey.
        List<PersonDTO> value = observers == null ? new ArrayList<>() : new ArrayList<>(observers);
        // The old value is a fresh copy too, compared by list equality, so the same persons in
        // another order count as a change. The observers name is fired as related, and the handler
        // refreshes both lists on it.
        edit(PROPERTY_SELECTED_OBSERVERS, SurveyDetailsTabUIModel::observersOf, SurveyDTO::setObservers, value,
                SurveyDTO.PROPERTY_OBSERVERS);
    }

    private static List<PersonDTO> observersOf(SurveyDTO survey) {
        return new ArrayList<>(survey.getObservers());
    }

    /* -- Positioning and coordinates -- */

    public PositioningSystemDTO getPositioning() {
        return survey.getPositioning();
    }

    public void setPositioning(PositioningSystemDTO positioning) {
        edit(SurveyDTO.PROPERTY_POSITIONING, SurveyDTO::getPositioning, SurveyDTO::setPositioning, positioning,
                "positioningPrecision");
    }

    /** The precision of the positioning system, or null. */
    public String getPositioningPrecision() {
        // Derived and without a setter; setPositioning fires its name.
        return getPositioning() == null ? null : getPositioning().getPrecision();
    }

    public String getPositioningComment() {
        return survey.getPositioningComment();
    }

    public void setPositioningComment(String positioningComment) {
        edit(SurveyDTO.PROPERTY_POSITIONING_COMMENT, SurveyDTO::getPositioningComment, SurveyDTO::setPositioningComment,
                positioningComment);
    }

    public Double getLatitudeMin() {
        return coordinate(CoordinateDTO::getMinLatitude);
    }

    public void setLatitudeMin(Double value) {
        editCoordinate(PROPERTY_LATITUDE_MIN, CoordinateDTO::getMinLatitude, CoordinateDTO::setMinLatitude, value);
    }

    public Double getLatitudeMax() {
        return coordinate(CoordinateDTO::getMaxLatitude);
    }

    public void setLatitudeMax(Double value) {
        editCoordinate(PROPERTY_LATITUDE_MAX, CoordinateDTO::getMaxLatitude, CoordinateDTO::setMaxLatitude, value);
    }

    public Double getLongitudeMin() {
        return coordinate(CoordinateDTO::getMinLongitude);
    }

    public void setLongitudeMin(Double value) {
        editCoordinate(PROPERTY_LONGITUDE_MIN, CoordinateDTO::getMinLongitude, CoordinateDTO::setMinLongitude, value);
    }

    public Double getLongitudeMax() {
        return coordinate(CoordinateDTO::getMaxLongitude);
    }

    public void setLongitudeMax(Double value) {
        editCoordinate(PROPERTY_LONGITUDE_MAX, CoordinateDTO::getMaxLongitude, CoordinateDTO::setMaxLongitude, value);
    }

    private Double coordinate(Function<CoordinateDTO, Double> getter) {
        // A survey without a coordinate reads as four null bounds.
        return survey.getCoordinate() == null ? null : getter.apply(survey.getCoordinate());
    }

    /** Sets a bound of the survey's coordinate, which is dropped once it has none left. */
    private void editCoordinate(String property, Function<CoordinateDTO, Double> getter,
                                BiConsumer<CoordinateDTO, Double> setter, Double value) {
        Double oldValue = coordinate(getter);
        if (Objects.equals(oldValue, value)) {
            return;
        }
        // Setting the first bound creates the coordinate.
        CoordinateDTO coordinate = survey.getCoordinate() == null ? DaliBeanFactory.newCoordinateDTO() : survey.getCoordinate();
        setter.accept(coordinate, value);
        // Example: a coordinate holding only a minimum latitude of 45.0. Setting that to null
        // leaves all four bounds null, so the survey's coordinate becomes null instead of an empty
        // object.
        boolean empty = coordinate.getMinLatitude() == null && coordinate.getMaxLatitude() == null
                && coordinate.getMinLongitude() == null && coordinate.getMaxLongitude() == null;
        survey.setCoordinate(empty ? null : coordinate);
        // No related names are fired here; the rule getters that read these bounds are not
        // announced by this method.
        firePropertyChange(property, oldValue, value);
        setModify(true);
    }

    public Double getLocationMinLatitude() {
        return locationCoordinate(CoordinateDTO::getMinLatitude);
    }

    public Double getLocationMaxLatitude() {
        return locationCoordinate(CoordinateDTO::getMaxLatitude);
    }

    public Double getLocationMinLongitude() {
        return locationCoordinate(CoordinateDTO::getMinLongitude);
    }

    public Double getLocationMaxLongitude() {
        return locationCoordinate(CoordinateDTO::getMaxLongitude);
    }

    private Double locationCoordinate(Function<CoordinateDTO, Double> getter) {
        LocationDTO location = getLocation();
        // Read only, from the location's own coordinate; null when there is no location or the
        // location has no coordinate.
        return location == null || location.getCoordinate() == null ? null : getter.apply(location.getCoordinate());
    }

    /* -- Life cycle (read only) -- */

    public Date getUpdateDate() {
        return survey.getUpdateDate();
    }

    public Date getControlDate() {
        return survey.getControlDate();
    }

    public Date getValidationDate() {
        return survey.getValidationDate();
    }

    public String getValidationComment() {
        return survey.getValidationComment();
    }

    public Date getQualificationDate() {
        return survey.getQualificationDate();
    }

    public String getQualificationComment() {
        return survey.getQualificationComment();
    }

    /* -- Rules (see SurveyDetailsTabUIModel-validation.xml) -- */

    public boolean isLatitudeMinValid() {
        // Latitudes must lie within plus or minus 90 and longitudes within plus or minus 180,
        // bounds included, or be null; for example, -90.0 passes and 90.5 fails.
        return inBounds(getLatitudeMin(), 90);
    }

    public boolean isLatitudeMaxValid() {
        return inBounds(getLatitudeMax(), 90);
    }

    public boolean isLongitudeMinValid() {
        return inBounds(getLongitudeMin(), 180);
    }

    public boolean isLongitudeMaxValid() {
        return inBounds(getLongitudeMax(), 180);
    }

    /** A start point has both its latitude and its longitude, and an end point needs a start point. */
    public boolean isCoordinateComplete() {
        // Traces: a minimum latitude of 45 with no minimum longitude fails the first test; both
        // start values with no end values pass; both end values with no start values fail the last
        // test.
        return (getLatitudeMin() == null) == (getLongitudeMin() == null)
                && (getLatitudeMax() == null) == (getLongitudeMax() == null)
                && (getLatitudeMax() == null || getLatitudeMin() != null);
    }

    /** Coordinates need the positioning system that gave them. */
    public boolean isPositioningValid() {
        // && binds before ||, so this is true when neither start value is set, and otherwise only
        // with a positioning system. End values alone are left to isCoordinateComplete.
        return getLatitudeMin() == null && getLongitudeMin() == null || getPositioning() != null;
    }

    public boolean isBottomDepthValid() {
        // A depth of zero is valid; any negative depth is not.
        return getBottomDepth() == null || getBottomDepth() >= 0;
    }

    /** The date lies within the campaign's period. */
    public boolean isCampaignValid() {
        CampaignDTO campaign = getCampaign();
        // Without a campaign or a date there is nothing to compare, so the rule holds.
        if (campaign == null || getDate() == null) {
            return true;
        }
        // The same inclusive, open-ended test as the handler's campaign filter.
        return (campaign.getStartDate() == null || !getDate().isBefore(toLocalDate(campaign.getStartDate())))
                && (campaign.getEndDate() == null || !getDate().isAfter(toLocalDate(campaign.getEndDate())));
    }

    public boolean isUngroupedTableValid() {
        return ungroupedTableUIModel.isValid();
    }

    private static boolean inBounds(Double value, double bound) {
        // NaN fails, because its absolute value compares false with any bound.
        return value == null || Math.abs(value) <= bound;
    }

    static LocalDate toLocalDate(Date date) {
        // The date must not be null. The conversion uses the JVM's default time zone, so the day a
        // campaign bound falls on follows that zone.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
