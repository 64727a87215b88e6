/*
 * Abstract referential bean for a location: a label, bathymetry and utFormat numbers, a
 * daylight-saving flag, a comment, and links to a positioning system, a coordinate, a grouping and
 * a harbour. Each setter captures the current value through its getter, stores the argument, then
 * calls the inherited firePropertyChange with the matching PROPERTY_ constant, so listeners
 * receive both values. Linked beans are held by reference, so edits made inside them never pass
 * through these setters.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link LocationDTO}; fires a property change on each setter.
 */
public abstract class AbstractLocationDTOBean extends BaseReferentialDTOBean implements LocationDTO {

    private static final long serialVersionUID = 2448760617885457659L;

    protected String label;

    /**
     * Boxed rather than primitive, so bathymetry and utFormat can hold null; no range check is
     * applied when they are set.
     */
    protected Double bathymetry;

    protected Double utFormat;

    /**
     * Boxed Boolean with three states: true, false or null.
     */
    protected Boolean dayLightSavingTime;

    protected String comment;

    protected PositioningSystemDTO positioning;

    protected CoordinateDTO coordinate;

    protected GroupingDTO grouping;

    protected HarbourDTO harbour;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        // The old value is taken before the field changes; every setter below keeps the same
        // order.
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    @Override
    public Double getBathymetry() {
        return bathymetry;
    }

    @Override
    public void setBathymetry(Double bathymetry) {
        Double oldValue = getBathymetry();
        this.bathymetry = bathymetry;
        firePropertyChange(PROPERTY_BATHYMETRY, oldValue, bathymetry);
    }

    @Override
    public Double getUtFormat() {
        return utFormat;
    }

    @Override
    public void setUtFormat(Double utFormat) {
        Double oldValue = getUtFormat();
        this.utFormat = utFormat;
        firePropertyChange(PROPERTY_UT_FORMAT, oldValue, utFormat);
    }

    @Override
    public Boolean getDayLightSavingTime() {
        return dayLightSavingTime;
    }

    @Override
    public void setDayLightSavingTime(Boolean dayLightSavingTime) {
        Boolean oldValue = getDayLightSavingTime();
        this.dayLightSavingTime = dayLightSavingTime;
        firePropertyChange(PROPERTY_DAY_LIGHT_SAVING_TIME, oldValue, dayLightSavingTime);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public PositioningSystemDTO getPositioning() {
        return positioning;
    }

    @Override
    public void setPositioning(PositioningSystemDTO positioning) {
        PositioningSystemDTO oldValue = getPositioning();
        // The argument is kept by reference, not copied, so later changes to that object show
        // through getPositioning.
        this.positioning = positioning;
        firePropertyChange(PROPERTY_POSITIONING, oldValue, positioning);
    }

    @Override
    public CoordinateDTO getCoordinate() {
        return coordinate;
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        CoordinateDTO oldValue = getCoordinate();
        // A null coordinate is stored as is and reported with the previous coordinate as the old
        // value.
        this.coordinate = coordinate;
        firePropertyChange(PROPERTY_COORDINATE, oldValue, coordinate);
    }

    @Override
    public GroupingDTO getGrouping() {
        return grouping;
    }

    @Override
    public void setGrouping(GroupingDTO grouping) {
        GroupingDTO oldValue = getGrouping();
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    @Override
    public HarbourDTO getHarbour() {
        return harbour;
    }

    @Override
    public void setHarbour(HarbourDTO harbour) {
        // Replacing the harbour leaves the other links untouched; each link has its own property
        // name in the events.
        HarbourDTO oldValue = getHarbour();
        this.harbour = harbour;
        firePropertyChange(PROPERTY_HARBOUR, oldValue, harbour);
    }
}
