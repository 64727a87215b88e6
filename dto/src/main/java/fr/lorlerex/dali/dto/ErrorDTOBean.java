package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link ErrorDTO}.
 */
public class ErrorDTOBean extends AbstractErrorDTOBean {

    /**
     * Fixed so stored serialized beans still deserialize after a rebuild.
     */
    private static final long serialVersionUID = 2328772017666248914L;
}
