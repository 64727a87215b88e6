/*
 * Table row for a location. It implements the location interface by passing each property to a
 * wrapped bean, delegateObject, and the class declares no instance fields of its own. Two shared
 * binders copy values between rows and location beans in each direction. Label, comment,
 * bathymetry, UT format and daylight saving time are plain values. Positioning, coordinate,
 * grouping and harbour are objects passed through as they are. Only some of them have columns in
 * LocationsUIHandler.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.location;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.HarbourDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the locations table: a location.
 */
public class LocationsRowModel extends AbstractReferentialRowModel<LocationDTO, LocationsRowModel> implements LocationDTO {

    /**
     * Copies a location bean into a row. It is built once and shared by every row.
     */
    private static final Binder<LocationDTO, LocationsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(LocationDTO.class, LocationsRowModel.class);

    /**
     * Copies a row into a location bean for saving.
     */
    private static final Binder<LocationsRowModel, LocationDTO> TO_BEAN_BINDER = BinderFactory.newBinder(LocationsRowModel.class, LocationDTO.class);

    public LocationsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected LocationDTO newBean() {
        // Supplies the location bean made by the bean factory.
        return DaliBeanFactory.newLocationDTO();
    }

    @Override
    public String getLabel() {
        // Like each accessor here, it reads or writes the wrapped bean directly.
        return delegateObject.getLabel();
    }

    @Override
    public void setLabel(String label) {
        delegateObject.setLabel(label);
    }

    @Override
    public Double getBathymetry() {
        // The boxed Double lets an empty value stay null rather than 0.
        return delegateObject.getBathymetry();
    }

    @Override
    public void setBathymetry(Double bathymetry) {
        delegateObject.setBathymetry(bathymetry);
    }

    @Override
    public Double getUtFormat() {
        return delegateObject.getUtFormat();
    }

    @Override
    public void setUtFormat(Double utFormat) {
        delegateObject.setUtFormat(utFormat);
    }

    @Override
    public Boolean getDayLightSavingTime() {
        // The boxed Boolean allows three states: null, true and false.
        return delegateObject.getDayLightSavingTime();
    }

    @Override
    public void setDayLightSavingTime(Boolean dayLightSavingTime) {
        delegateObject.setDayLightSavingTime(dayLightSavingTime);
    }

    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public PositioningSystemDTO getPositioning() {
        // No column in LocationsUIHandler shows the positioning; it is still read and written
        // through the wrapped bean.
        return delegateObject.getPositioning();
    }

    @Override
    public void setPositioning(PositioningSystemDTO positioning) {
        delegateObject.setPositioning(positioning);
    }

    @Override
    public CoordinateDTO getCoordinate() {
        // No column shows the coordinate either; it passes through as a whole object.
        return delegateObject.getCoordinate();
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        delegateObject.setCoordinate(coordinate);
    }

    @Override
    public GroupingDTO getGrouping() {
        // Grouping and harbour cells use combos that show entry names, set by
        // LocationsUIHandler.loadEditors through ReferentialNames.
        return delegateObject.getGrouping();
    }

    @Override
    public void setGrouping(GroupingDTO grouping) {
        delegateObject.setGrouping(grouping);
    }

    @Override
    public HarbourDTO getHarbour() {
        return delegateObject.getHarbour();
    }

    @Override
    public void setHarbour(HarbourDTO harbour) {
        delegateObject.setHarbour(harbour);
    }
}
