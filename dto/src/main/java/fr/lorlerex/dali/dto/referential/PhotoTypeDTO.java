/*
 * Declares a photo type identified by a string code, with a description and a newCode flag, as
 * getter and setter pairs each named by a property constant.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

public interface PhotoTypeDTO extends CodeOnly, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_NEW_CODE = "newCode";

    @Override
    String getCode();

    void setCode(String code);

    String getDescription();

    void setDescription(String description);

    boolean isNewCode();

    void setNewCode(boolean newCode);
}
