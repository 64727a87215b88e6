package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link QualitativeValueDTO}.
 */
public class QualitativeValueDTOBean extends AbstractQualitativeValueDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 3778433155831843689L;
}
