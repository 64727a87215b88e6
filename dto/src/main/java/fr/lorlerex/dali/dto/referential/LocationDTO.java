/*
 * Declares the data contract of a location as JavaBeans-style getter and setter pairs, with a
 * string constant spelling each property's name. Plain values such as label, bathymetry, time
 * offset and comment sit beside links to other referential DTOs for the positioning system,
 * grouping and harbour, plus a coordinate.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

public interface LocationDTO extends CommentAware, BaseReferentialDTO {

    String PROPERTY_LABEL = "label";

    String PROPERTY_BATHYMETRY = "bathymetry";

    String PROPERTY_UT_FORMAT = "utFormat";

    String PROPERTY_DAY_LIGHT_SAVING_TIME = "dayLightSavingTime";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_POSITIONING = "positioning";

    String PROPERTY_COORDINATE = "coordinate";

    String PROPERTY_GROUPING = "grouping";

    String PROPERTY_HARBOUR = "harbour";

    String getLabel();

    void setLabel(String label);

    /**
     * Boxed Double, so a missing value can be held as null, and auto-unboxing a null into a double
     * throws NullPointerException.
     */
    Double getBathymetry();

    void setBathymetry(Double bathymetry);

    Double getUtFormat();

    void setUtFormat(Double utFormat);

    /**
     * Boxed Boolean, so callers can receive true, false or null.
     */
    Boolean getDayLightSavingTime();

    void setDayLightSavingTime(Boolean dayLightSavingTime);

    String getComment();

    void setComment(String comment);

    PositioningSystemDTO getPositioning();

    void setPositioning(PositioningSystemDTO positioning);

    CoordinateDTO getCoordinate();

    void setCoordinate(CoordinateDTO coordinate);

    GroupingDTO getGrouping();

    void setGrouping(GroupingDTO grouping);

    HarbourDTO getHarbour();

    void setHarbour(HarbourDTO harbour);
}
