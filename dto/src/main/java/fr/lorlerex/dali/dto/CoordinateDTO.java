/*
 * Declares four nullable Double bounds, each with a property-name constant that implementations
 * use when firing change events for it.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * Bounding coordinates, in decimal degrees; a point has min equal to max.
 */
public interface CoordinateDTO extends QuadrigeBean {

    /**
     * Each constant equals the bean property name, so listeners can filter change events by it.
     */
    String PROPERTY_MIN_LATITUDE = "minLatitude";

    String PROPERTY_MIN_LONGITUDE = "minLongitude";

    String PROPERTY_MAX_LATITUDE = "maxLatitude";

    String PROPERTY_MAX_LONGITUDE = "maxLongitude";

    /**
     * Double rather than double, so any bound can be null when unknown.
     */
    Double getMinLatitude();

    void setMinLatitude(Double minLatitude);

    Double getMinLongitude();

    void setMinLongitude(Double minLongitude);

    Double getMaxLatitude();

    void setMaxLatitude(Double maxLatitude);

    Double getMaxLongitude();

    void setMaxLongitude(Double maxLongitude);
}
