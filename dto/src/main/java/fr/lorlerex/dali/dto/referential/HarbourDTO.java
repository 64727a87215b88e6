/*
 * Gives a harbour a settable code, read through the CodeOnly contract and named by PROPERTY_CODE.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * A harbour near a location.
 */
public interface HarbourDTO extends CodeOnly, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    @Override
    String getCode();

    void setCode(String code);
}
