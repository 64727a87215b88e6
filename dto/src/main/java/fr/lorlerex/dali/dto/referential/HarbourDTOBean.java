package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link HarbourDTO}.
 */
public class HarbourDTOBean extends AbstractHarbourDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 277854709260006271L;
}
