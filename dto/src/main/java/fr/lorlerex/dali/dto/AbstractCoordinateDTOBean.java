/*
 * This abstract bean holds a bounding box as four nullable Double bounds: minimum and maximum
 * latitude, and minimum and maximum longitude. Each setter reads the old value through its getter,
 * stores the new one, then fires a property change under the matching CoordinateDTO constant.
 * Listeners therefore receive both the old and the new value on every change.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Bean of {@link CoordinateDTO}; fires a property change on each setter.
 */
public abstract class AbstractCoordinateDTOBean extends QuadrigeAbstractBean implements CoordinateDTO {

    private static final long serialVersionUID = 1299135550830173746L;

    /**
     * Any bound may be null, and nothing here checks that a minimum is at most its maximum.
     */
    protected Double minLatitude;

    protected Double minLongitude;

    protected Double maxLatitude;

    protected Double maxLongitude;

    @Override
    public Double getMinLatitude() {
        return minLatitude;
    }

    @Override
    public void setMinLatitude(Double minLatitude) {
        Double oldValue = getMinLatitude();
        this.minLatitude = minLatitude;
        firePropertyChange(PROPERTY_MIN_LATITUDE, oldValue, minLatitude);
    }

    @Override
    public Double getMinLongitude() {
        return minLongitude;
    }

    @Override
    public void setMinLongitude(Double minLongitude) {
        Double oldValue = getMinLongitude();
        this.minLongitude = minLongitude;
        firePropertyChange(PROPERTY_MIN_LONGITUDE, oldValue, minLongitude);
    }

    @Override
    public Double getMaxLatitude() {
        return maxLatitude;
    }

    @Override
    public void setMaxLatitude(Double maxLatitude) {
        Double oldValue = getMaxLatitude();
        this.maxLatitude = maxLatitude;
        firePropertyChange(PROPERTY_MAX_LATITUDE, oldValue, maxLatitude);
    }

    @Override
    public Double getMaxLongitude() {
        return maxLongitude;
    }

    @Override
    public void setMaxLongitude(Double maxLongitude) {
        Double oldValue = getMaxLongitude();
        this.maxLongitude = maxLongitude;
        firePropertyChange(PROPERTY_MAX_LONGITUDE, oldValue, maxLongitude);
    }
}
