package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * The kind of data a control rule checks (survey, sampling operation, measurement), known by its code.
 */
public interface ControlElementDTO extends CodeOnly, BaseReferentialDTO {

    /**
     * Names the code property for change events, so it must stay equal to the property name of
     * getCode.
     */
    String PROPERTY_CODE = "code";

    @Override
    String getCode();

    void setCode(String code);

}
