package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link FunctionDTO}.
 */
public class FunctionDTOBean extends AbstractFunctionDTOBean {

    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 58137510662168193L;
}
