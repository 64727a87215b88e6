package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link CitationDTO}.
 */
public class CitationDTOBean extends AbstractCitationDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 565286046505980954L;
}
