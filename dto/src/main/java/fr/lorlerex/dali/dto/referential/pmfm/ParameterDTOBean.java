package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link ParameterDTO}.
 */
public class ParameterDTOBean extends AbstractParameterDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 2537149766644335985L;
}
