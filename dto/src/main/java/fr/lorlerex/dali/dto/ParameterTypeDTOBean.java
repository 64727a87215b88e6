package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link ParameterTypeDTO}.
 */
public class ParameterTypeDTOBean extends AbstractParameterTypeDTOBean {

    /**
     * Keeps serialized instances compatible; leave it unchanged across edits.
     */
    private static final long serialVersionUID = 2808104431837044726L;
}
