/*
 * Abstract referential bean for a person: first name, intranet and extranet logins, contact and
 * organisation strings, a password flag with a pending new password, a department link and a
 * collection of privileges. Scalar setters capture the old value through the getter, assign, then
 * call the inherited firePropertyChange. isPrivilegeEmpty, sizePrivilege and the indexed getter
 * read the privilege field directly and never allocate it; every other privilege method goes
 * through getPrivilege. Add and remove methods report one side of the change and leave the other
 * null.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Bean of {@link PersonDTO}; fires a property change on each setter.
 */
public abstract class AbstractPersonDTOBean extends BaseReferentialDTOBean implements PersonDTO {

    private static final long serialVersionUID = 1375906382741188100L;

    protected String firstName;

    protected String intranetLogin;

    protected String extranetLogin;

    /**
     * Primitive, so it reads false until set; it is kept apart from newPassword, and neither
     * setter changes the other.
     */
    protected boolean hasPassword;

    protected String newPassword;

    protected String email;

    protected String phone;

    protected String address;

    protected String site;

    protected String organism;

    protected String adminCenter;

    protected String regCode;

    /** Collections are created as LinkedList by their getter on first use. */
    protected Collection<PrivilegeDTO> privilege;

    protected DepartmentDTO department;

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        String oldValue = getFirstName();
        this.firstName = firstName;
        firePropertyChange(PROPERTY_FIRST_NAME, oldValue, firstName);
    }

    @Override
    public String getIntranetLogin() {
        return intranetLogin;
    }

    @Override
    public void setIntranetLogin(String intranetLogin) {
        String oldValue = getIntranetLogin();
        this.intranetLogin = intranetLogin;
        firePropertyChange(PROPERTY_INTRANET_LOGIN, oldValue, intranetLogin);
    }

    @Override
    public String getExtranetLogin() {
        return extranetLogin;
    }

    @Override
    public void setExtranetLogin(String extranetLogin) {
        String oldValue = getExtranetLogin();
        this.extranetLogin = extranetLogin;
        firePropertyChange(PROPERTY_EXTRANET_LOGIN, oldValue, extranetLogin);
    }

    @Override
    public boolean isHasPassword() {
        return hasPassword;
    }

    @Override
    public void setHasPassword(boolean hasPassword) {
        boolean oldValue = isHasPassword();
        this.hasPassword = hasPassword;
        firePropertyChange(PROPERTY_HAS_PASSWORD, oldValue, hasPassword);
    }

    @Override
    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public void setNewPassword(String newPassword) {
        String oldValue = getNewPassword();
        this.newPassword = newPassword;
        firePropertyChange(PROPERTY_NEW_PASSWORD, oldValue, newPassword);
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        String oldValue = getEmail();
        this.email = email;
        firePropertyChange(PROPERTY_EMAIL, oldValue, email);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void setPhone(String phone) {
        String oldValue = getPhone();
        this.phone = phone;
        firePropertyChange(PROPERTY_PHONE, oldValue, phone);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        String oldValue = getAddress();
        this.address = address;
        firePropertyChange(PROPERTY_ADDRESS, oldValue, address);
    }

    @Override
    public String getSite() {
        return site;
    }

    @Override
    public void setSite(String site) {
        String oldValue = getSite();
        this.site = site;
        firePropertyChange(PROPERTY_SITE, oldValue, site);
    }

    @Override
    public String getOrganism() {
        return organism;
    }

    @Override
    public void setOrganism(String organism) {
        String oldValue = getOrganism();
        this.organism = organism;
        firePropertyChange(PROPERTY_ORGANISM, oldValue, organism);
    }

    @Override
    public String getAdminCenter() {
        return adminCenter;
    }

    @Override
    public void setAdminCenter(String adminCenter) {
        String oldValue = getAdminCenter();
        this.adminCenter = adminCenter;
        firePropertyChange(PROPERTY_ADMIN_CENTER, oldValue, adminCenter);
    }

    @Override
    public String getRegCode() {
        return regCode;
    }

    @Override
    public void setRegCode(String regCode) {
        String oldValue = getRegCode();
        this.regCode = regCode;
        firePropertyChange(PROPERTY_REG_CODE, oldValue, regCode);
    }

    @Override
    public PrivilegeDTO getPrivilege(int index) {
        // Hands the raw field, possibly still null, to the inherited getChild, so this lookup
        // never creates the collection.
        return getChild(privilege, index);
    }

    @Override
    public boolean isPrivilegeEmpty() {
        // Null and empty both count as empty, and the field is read directly, so asking does not
        // allocate.
        return privilege == null || privilege.isEmpty();
    }

    @Override
    public int sizePrivilege() {
        return privilege == null ? 0 : privilege.size();
    }

    @Override
    public void addPrivilege(PrivilegeDTO privilege) {
        // Goes through the getter, so a null field becomes an empty LinkedList first; duplicates
        // are accepted, and the event has null as the old value and the added privilege as the new
        // value.
        getPrivilege().add(privilege);
        firePropertyChange(PROPERTY_PRIVILEGE, null, privilege);
    }

    @Override
    public void addAllPrivilege(Collection<PrivilegeDTO> privilege) {
        // The whole argument collection is sent as the new value, and firePropertyChange is called
        // even when nothing was added.
        getPrivilege().addAll(privilege);
        firePropertyChange(PROPERTY_PRIVILEGE, null, privilege);
    }

    @Override
    public boolean removePrivilege(PrivilegeDTO privilege) {
        // Removes only the first element equal to the argument; the event fires only when one was
        // found, with that privilege as the old value.
        boolean removed = getPrivilege().remove(privilege);
        if (removed) {
            firePropertyChange(PROPERTY_PRIVILEGE, privilege, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPrivilege(Collection<PrivilegeDTO> privilege) {
        // Removes every occurrence of each given element: [A, A, B] minus [A] leaves [B] and
        // returns true. The event's old value is the argument collection, not the elements
        // actually removed.
        boolean removed = getPrivilege().removeAll(privilege);
        if (removed) {
            firePropertyChange(PROPERTY_PRIVILEGE, privilege, null);
        }
        return removed;
    }

    @Override
    public boolean containsPrivilege(PrivilegeDTO privilege) {
        // Unlike isPrivilegeEmpty, this goes through the getter and so creates the empty list when
        // the field is null.
        return getPrivilege().contains(privilege);
    }

    @Override
    public boolean containsAllPrivilege(Collection<PrivilegeDTO> privilege) {
        return getPrivilege().containsAll(privilege);
    }

    @Override
    public Collection<PrivilegeDTO> getPrivilege() {
        // Returns the live collection; changes made directly on it fire no event.
        if (privilege == null) {
            privilege = new LinkedList<>();
        }
        return privilege;
    }

    @Override
    public void setPrivilege(Collection<PrivilegeDTO> privilege) {
        // The old value is never null: with an unset field the getter first builds an empty
        // LinkedList, and that is what listeners receive. The argument is stored without copying;
        // passing null clears the field, and the next getPrivilege call builds a new empty list.
        Collection<PrivilegeDTO> oldValue = getPrivilege();
        this.privilege = privilege;
        firePropertyChange(PROPERTY_PRIVILEGE, oldValue, privilege);
    }

    @Override
    public DepartmentDTO getDepartment() {
        return department;
    }

    @Override
    public void setDepartment(DepartmentDTO department) {
        DepartmentDTO oldValue = getDepartment();
        this.department = department;
        // The department bean is stored by reference, as given.
        firePropertyChange(PROPERTY_DEPARTMENT, oldValue, department);
    }
}
