package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link GroupingDTO}; fires a property change on each setter.
 */
public abstract class AbstractGroupingDTOBean extends BaseReferentialDTOBean implements GroupingDTO {

    /**
     * Changing this breaks deserialization of instances serialized with the previous value.
     */
    private static final long serialVersionUID = 3960791600072697670L;
}
