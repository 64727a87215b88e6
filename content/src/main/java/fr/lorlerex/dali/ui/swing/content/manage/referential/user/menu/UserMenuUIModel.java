/*
 * Holds four of the users menu criteria, the status being inherited; each setter stores the value
 * and then fires a change under its PROPERTY_ name with the old and new values, so listeners of
 * the model follow every change. clear resets the inherited criteria first, then sets these four
 * to null through their setters, so the reset is announced as well.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the users menu: the last and first names, department, privilege and status searched.
 */
public class UserMenuUIModel extends AbstractReferentialMenuUIModel<PersonDTO> {

    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_FIRST_NAME = "firstName";
    public static final String PROPERTY_DEPARTMENT = "department";
    public static final String PROPERTY_PRIVILEGE = "privilege";

    private String name;

    private String firstName;

    private DepartmentDTO department;

    private PrivilegeDTO privilege;

    /** The last name searched. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The old value is read before the field is overwritten, and the event fires after the
        // assignment, so a listener that calls the getter already sees the new value.
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        String oldValue = this.firstName;
        this.firstName = firstName;
        firePropertyChange(PROPERTY_FIRST_NAME, oldValue, firstName);
    }

    public DepartmentDTO getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentDTO department) {
        DepartmentDTO oldValue = this.department;
        this.department = department;
        firePropertyChange(PROPERTY_DEPARTMENT, oldValue, department);
    }

    public PrivilegeDTO getPrivilege() {
        return privilege;
    }

    public void setPrivilege(PrivilegeDTO privilege) {
        PrivilegeDTO oldValue = this.privilege;
        this.privilege = privilege;
        firePropertyChange(PROPERTY_PRIVILEGE, oldValue, privilege);
    }

    @Override
    public void clear() {
        super.clear();
        // Going through the setters rather than the fields gives one change event per criterion
        // after whatever super.clear() fired.
        setName(null);
        setFirstName(null);
        setDepartment(null);
        setPrivilege(null);
    }
}
