/*
 * Declares a taxonomic level with a code, a label, a boxed Integer number that may be null, and a
 * newCode flag.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

public interface TaxonomicLevelDTO extends CodeOnly, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_LABEL = "label";

    String PROPERTY_NUMBER = "number";

    String PROPERTY_NEW_CODE = "newCode";

    @Override
    String getCode();

    void setCode(String code);

    String getLabel();

    void setLabel(String label);

    Integer getNumber();

    void setNumber(Integer number);

    boolean isNewCode();

    void setNewCode(boolean newCode);
}
