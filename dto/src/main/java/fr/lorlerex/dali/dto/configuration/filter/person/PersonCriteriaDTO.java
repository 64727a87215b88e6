package fr.lorlerex.dali.dto.configuration.filter.person;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;

import java.io.Serializable;

/**
 * PersonCriteriaDTO DTO.
 */
public interface PersonCriteriaDTO extends FilterCriteriaDTO, Serializable {
    
    /**
     * Each setter passes its matching constant as the event name. A listener keyed on one of these
     * strings stops hearing events if the string changes.
     */
    public static final String PROPERTY_FIRST_NAME = "firstName";

    /**
     * This is "department", not DepartmentCriteriaDTO's "parentDepartment", so listeners must use
     * the name for this criteria type.
     */
    public static final String PROPERTY_DEPARTMENT = "department";
    
    /**
     * Fired when the PrivilegeDTO reference is replaced, including replacement with null.
     */
    public static final String PROPERTY_PRIVILEGE = "privilege";
    
    public static final String PROPERTY_LOGIN = "login";

    /**
     * <p>getFirstName.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    String getFirstName();

    /**
     * <p>Setter for the field <code>firstName</code>.</p>
     *
     * @param firstName a {@link java.lang.String} object.
     */
    void setFirstName(String firstName);

    /**
     * <p>getDepartment.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.referential.DepartmentDTO} object.
     */
    DepartmentDTO getDepartment();

    /**
     * <p>Setter for the field <code>department</code>.</p>
     *
     * @param department a {@link fr.lorlerex.dali.dto.referential.DepartmentDTO} object.
     */
    void setDepartment(DepartmentDTO department);

    /**
     * <p>getPrivilege.</p>
     *
     * @return a {@link fr.lorlerex.dali.dto.referential.PrivilegeDTO} object.
     */
    PrivilegeDTO getPrivilege();

    /**
     * <p>Setter for the field <code>privilege</code>.</p>
     *
     * @param privilege a {@link fr.lorlerex.dali.dto.referential.PrivilegeDTO} object.
     */
    void setPrivilege(PrivilegeDTO privilege);

    /**
     * <p>getLogin.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    String getLogin();

    /**
     * <p>Setter for the field <code>login</code>.</p>
     *
     * @param login a {@link java.lang.String} object.
     */
    void setLogin(String login);
}
