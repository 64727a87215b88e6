/*
 * Declares a positioning system as three string properties, code, description and precision, each
 * with a getter, a setter and a name constant.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

public interface PositioningSystemDTO extends BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_PRECISION = "precision";

    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    String getPrecision();

    void setPrecision(String precision);
}
