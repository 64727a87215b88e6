package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link FractionDTO}.
 */
public class FractionDTOBean extends AbstractFractionDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 2841014020224492286L;
}
