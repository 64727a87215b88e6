/*
 * Declares sampling equipment: a description, a size held as a boxed Double that may be null, and
 * a linked UnitDTO.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

public interface SamplingEquipmentDTO extends BaseReferentialDTO {

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_SIZE = "size";

    String PROPERTY_UNIT = "unit";

    String getDescription();

    void setDescription(String description);

    Double getSize();

    void setSize(Double size);

    UnitDTO getUnit();

    void setUnit(UnitDTO unit);
}
