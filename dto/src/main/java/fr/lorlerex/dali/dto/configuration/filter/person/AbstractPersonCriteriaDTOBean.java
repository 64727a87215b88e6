/*
 * Extends the shared filter criteria, with strictName and results, by first name, department,
 * privilege and login as bound properties. Each setter reads the current value through its getter,
 * assigns the field, then hands the property name, old value and new value to the inherited
 * firePropertyChange. A getter overridden in a subclass therefore also decides the old value
 * reported.
 */
package fr.lorlerex.dali.dto.configuration.filter.person;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;

/**
 * PersonCriteriaDTOBean DTO object.
 */
public abstract class AbstractPersonCriteriaDTOBean extends FilterCriteriaDTOBean implements PersonCriteriaDTO {

    /** Constant <code>serialVersionUID=4122535513988412981L</code> */
    private static final long serialVersionUID = 4122535513988412981L;

    protected String firstName;

    /**
     * Department and privilege hold the given objects by reference, and any of the four fields may
     * be null.
     */
    protected DepartmentDTO department;

    protected PrivilegeDTO privilege;

    protected String login;

    /**
     * <p>Constructor for AbstractPersonCriteriaDTOBean.</p>
     */
    public AbstractPersonCriteriaDTOBean() {
    }

    /**
     * {@inheritDoc}
     */
    public String getFirstName() {
        return firstName;
    }

    /** {@inheritDoc} */
    public void setFirstName(String firstName) {
        String oldValue = getFirstName();
        this.firstName = firstName;
        firePropertyChange(PROPERTY_FIRST_NAME, oldValue, firstName);
    }

    /**
     * {@inheritDoc}
     */
    public DepartmentDTO getDepartment() {
        return department;
    }

    /** {@inheritDoc} */
    public void setDepartment(DepartmentDTO department) {
        DepartmentDTO oldValue = getDepartment();
        this.department = department;
        firePropertyChange(PROPERTY_DEPARTMENT, oldValue, department);
    }

    /**
     * {@inheritDoc}
     */
    public PrivilegeDTO getPrivilege() {
        return privilege;
    }

    /** {@inheritDoc} */
    public void setPrivilege(PrivilegeDTO privilege) {
        PrivilegeDTO oldValue = getPrivilege();
        this.privilege = privilege;
        firePropertyChange(PROPERTY_PRIVILEGE, oldValue, privilege);
    }

    /**
     * {@inheritDoc}
     */
    public String getLogin() {
        return login;
    }

    /** {@inheritDoc} */
    public void setLogin(String login) {
        // For example, changing login from null to some text fires PROPERTY_LOGIN with null as the
        // old value and that text as the new value.
        String oldValue = getLogin();
        this.login = login;
        firePropertyChange(PROPERTY_LOGIN, oldValue, login);
    }
}
