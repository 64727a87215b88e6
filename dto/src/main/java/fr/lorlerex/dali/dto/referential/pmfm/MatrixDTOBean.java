package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link MatrixDTO}.
 */
public class MatrixDTOBean extends AbstractMatrixDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 4544954557263634884L;
}
