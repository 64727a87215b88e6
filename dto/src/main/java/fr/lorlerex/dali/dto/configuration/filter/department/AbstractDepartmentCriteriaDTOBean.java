/*
 * Adds a code and a parent department to the strictName and results properties inherited from
 * FilterCriteriaDTOBean. Each setter fires a change event with the value held before the
 * assignment.
 */
package fr.lorlerex.dali.dto.configuration.filter.department;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;

/**
 * DepartmentCriteriaDTOBean DTO object.
 */
public abstract class AbstractDepartmentCriteriaDTOBean extends FilterCriteriaDTOBean implements DepartmentCriteriaDTO {

    /** Constant <code>serialVersionUID=3473736770643178081L</code> */
    private static final long serialVersionUID = 3473736770643178081L;

    protected String code;

    protected DepartmentDTO parentDepartment;

    /**
     * <p>Constructor for AbstractDepartmentCriteriaDTOBean.</p>
     */
    public AbstractDepartmentCriteriaDTOBean() {
    }

    /** {@inheritDoc} */
    public String getCode() {
        return code;
    }

    /** {@inheritDoc} */
    public void setCode(String code) {
        // Read before the field is overwritten so the event carries the prior code; null is
        // accepted, so clearing a code fires a change to null.
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    /** {@inheritDoc} */
    public DepartmentDTO getParentDepartment() {
        return parentDepartment;
    }

    /** {@inheritDoc} */
    public void setParentDepartment(DepartmentDTO parentDepartment) {
        // The department object is stored by reference.
        DepartmentDTO oldValue = getParentDepartment();
        this.parentDepartment = parentDepartment;
        firePropertyChange(PROPERTY_PARENT_DEPARTMENT, oldValue, parentDepartment);
    }
}
