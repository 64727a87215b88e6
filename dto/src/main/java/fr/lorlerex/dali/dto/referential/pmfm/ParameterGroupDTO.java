/*
 * Adds a description property, named by PROPERTY_DESCRIPTION, to the common referential fields of
 * a parameter group.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * A group of parameters.
 */
public interface ParameterGroupDTO extends BaseReferentialDTO {

    String PROPERTY_DESCRIPTION = "description";

    String getDescription();

    void setDescription(String description);
}
