package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * The author citation of a taxon name; the name holds the citation text.
 */
public interface CitationDTO extends BaseReferentialDTO {
}
