package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link PmfmDTO}.
 */
public class PmfmDTOBean extends AbstractPmfmDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 3414544236639010262L;
}
