package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link MethodDTO}.
 */
public class MethodDTOBean extends AbstractMethodDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 1780809129562327860L;
}
