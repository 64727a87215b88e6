package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * The property of a control element that a rule checks, known by its code.
 */
public interface ControlFeatureDTO extends CodeOnly, BaseReferentialDTO {

    /**
     * Kept equal to the getCode property name, so events and lookups by name match.
     */
    String PROPERTY_CODE = "code";

    @Override
    String getCode();

    void setCode(String code);

}
