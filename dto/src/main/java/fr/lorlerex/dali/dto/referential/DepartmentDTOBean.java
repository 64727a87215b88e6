package fr.lorlerex.dali.dto.referential;

/**
 * Default implementation of {@link DepartmentDTO}.
 */
public class DepartmentDTOBean extends AbstractDepartmentDTOBean {

    /**
     * Kept fixed so earlier serialized instances keep deserializing.
     */
    private static final long serialVersionUID = 3562188638744948427L;
}
