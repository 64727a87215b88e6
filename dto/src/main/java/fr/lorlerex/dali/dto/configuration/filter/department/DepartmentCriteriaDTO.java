package fr.lorlerex.dali.dto.configuration.filter.department;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;

import java.io.Serializable;

/**
 * DepartmentCriteriaDTO DTO.
 */
public interface DepartmentCriteriaDTO extends FilterCriteriaDTO, Serializable {
    
    /**
     * The setter fires events under this exact string. A listener keyed on "code" depends on it
     * staying the same.
     */
    public static final String PROPERTY_CODE = "code";
    
    /**
     * This is distinct from PersonCriteriaDTO's "department" property, so listeners must use the
     * name that matches the criteria type.
     */
    public static final String PROPERTY_PARENT_DEPARTMENT = "parentDepartment";

    /**
     * <p>getCode.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    String getCode();

    /**
     * <p>Setter for the field <code>code</code>.</p>
     *
     * @param code a {@link java.lang.String} object.
     */
    void setCode(String code);

    /**
     * <p>getParentDepartment.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.referential.DepartmentDTO} object.
     */
    DepartmentDTO getParentDepartment();

    /**
     * <p>Setter for the field <code>parentDepartment</code>.</p>
     *
     * @param parentDepartment a {@link fr.lorlerex.dali.dto.referential.DepartmentDTO} object.
     */
    void setParentDepartment(DepartmentDTO parentDepartment);

}
