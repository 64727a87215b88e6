package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * The fraction of a matrix that is analysed.
 */
public interface FractionDTO extends BaseReferentialDTO {

    String PROPERTY_DESCRIPTION = "description";

    String getDescription();

    void setDescription(String description);
}
