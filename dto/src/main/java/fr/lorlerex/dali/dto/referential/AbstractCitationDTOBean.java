package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link CitationDTO}; fires a property change on each setter.
 */
public abstract class AbstractCitationDTOBean extends BaseReferentialDTOBean implements CitationDTO {

    /**
     * Changing this breaks deserialization of instances serialized with the previous value.
     */
    private static final long serialVersionUID = 1168075742172236500L;
}
