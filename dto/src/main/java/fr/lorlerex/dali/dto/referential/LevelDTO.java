package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * A depth level of a sampling operation.
 */
public interface LevelDTO extends BaseReferentialDTO {

    /**
     * Must equal the property name of getDescription for listeners.
     */
    String PROPERTY_DESCRIPTION = "description";

    String getDescription();

    void setDescription(String description);
}
