package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * A named grouping of locations.
 */
public interface GroupingDTO extends BaseReferentialDTO {
}
