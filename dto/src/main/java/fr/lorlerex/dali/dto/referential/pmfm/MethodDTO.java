/*
 * Declares the description and reference of a measuring method, with PROPERTY_DESCRIPTION and
 * PROPERTY_REFERENCE as their property names.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * The method used to measure a parameter.
 */
public interface MethodDTO extends BaseReferentialDTO {

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_REFERENCE = "reference";

    String getDescription();

    void setDescription(String description);

    String getReference();

    void setReference(String reference);
}
