package fr.lorlerex.dali.dto.configuration.filter.department;

/**
 * DepartmentCriteria DTO object.
 */
public class DepartmentCriteriaDTOBean extends AbstractDepartmentCriteriaDTOBean {

    /** Constant <code>serialVersionUID=3473736770643178081L</code> */
    private static final long serialVersionUID = 3473736770643178081L;

    /**
     * <p>Constructor for DepartmentCriteriaDTOBean.</p>
     */
    public DepartmentCriteriaDTOBean() {
    }
}
