package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * One of the values that a qualitative parameter may take.
 */
public interface QualitativeValueDTO extends BaseReferentialDTO {

    /**
     * Change event name, matching the description bean property.
     */
    String PROPERTY_DESCRIPTION = "description";

    String getDescription();

    void setDescription(String description);
}
