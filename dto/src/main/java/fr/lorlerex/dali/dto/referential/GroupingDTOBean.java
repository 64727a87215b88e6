package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link GroupingDTO}.
 */
public class GroupingDTOBean extends AbstractGroupingDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 3160122329413500808L;
}
