package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link LevelDTO}.
 */
public class LevelDTOBean extends AbstractLevelDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 2105838529337253422L;
}
