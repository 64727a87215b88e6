package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link GroupingTypeDTO}.
 */
public class GroupingTypeDTOBean extends AbstractGroupingTypeDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 3598899873037569121L;
}
