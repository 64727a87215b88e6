package fr.lorlerex.dali.dto.referential.pmfm;

/**
 * Default implementation of {@link ParameterGroupDTO}.
 */
public class ParameterGroupDTOBean extends AbstractParameterGroupDTOBean {

    /**
     * Kept fixed so instances serialized earlier can still be read back.
     */
    private static final long serialVersionUID = 1852249228018414618L;
}
