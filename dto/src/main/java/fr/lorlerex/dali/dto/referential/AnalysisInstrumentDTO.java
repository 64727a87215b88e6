/*
 * Adds a description property, named by PROPERTY_DESCRIPTION, to the common referential fields of
 * an analysis instrument.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * Analysis instrument referential entry.
 */
public interface AnalysisInstrumentDTO extends BaseReferentialDTO {

    String PROPERTY_DESCRIPTION = "description";

    String getDescription();

    void setDescription(String description);
}
