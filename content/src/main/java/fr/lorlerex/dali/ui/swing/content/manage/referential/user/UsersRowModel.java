/*
 * Wraps a person bean as a row of the users table. Every PersonDTO accessor here reads or writes
 * the delegate bean held by the base row class, so the row keeps no field of its own, and its
 * setters fire no event here. Two binders, built once for the class, copy properties between a
 * PersonDTO and a row in each direction. newBean builds a fresh person through DaliBeanFactory.
 * Privileges are held as a Collection, not a List, and only the indexed getter takes a position.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.user;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;

/**
 * A row of the users table: a user.
 */
public class UsersRowModel extends AbstractReferentialRowModel<PersonDTO, UsersRowModel> implements PersonDTO {

    /**
     * Copies from a PersonDTO into a row; static, so one binder serves every row.
     */
    private static final Binder<PersonDTO, UsersRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(PersonDTO.class, UsersRowModel.class);

    /**
     * Copies from a row back into a PersonDTO.
     */
    private static final Binder<UsersRowModel, PersonDTO> TO_BEAN_BINDER = BinderFactory.newBinder(UsersRowModel.class, PersonDTO.class);

    public UsersRowModel() {
        // The base class receives both binders; the row has no other constructor.
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected PersonDTO newBean() {
        return DaliBeanFactory.newPersonDTO();
    }

    @Override
    public String getFirstName() {
        return delegateObject.getFirstName();
    }

    @Override
    public void setFirstName(String firstName) {
        delegateObject.setFirstName(firstName);
    }

    @Override
    public String getIntranetLogin() {
        return delegateObject.getIntranetLogin();
    }

    @Override
    public void setIntranetLogin(String intranetLogin) {
        delegateObject.setIntranetLogin(intranetLogin);
    }

    @Override
    public String getExtranetLogin() {
        return delegateObject.getExtranetLogin();
    }

    @Override
    public void setExtranetLogin(String extranetLogin) {
        delegateObject.setExtranetLogin(extranetLogin);
    }

    /**
     * isHasPassword and getNewPassword are separate delegate properties, each read and written on
     * its own here.
     */
    @Override
    public boolean isHasPassword() {
        return delegateObject.isHasPassword();
    }

    @Override
    public void setHasPassword(boolean hasPassword) {
        delegateObject.setHasPassword(hasPassword);
    }

    /**
     * Passed to and from the delegate as given; this row neither checks nor transforms it.
     */
    @Override
    public String getNewPassword() {
        return delegateObject.getNewPassword();
    }

    @Override
    public void setNewPassword(String newPassword) {
        delegateObject.setNewPassword(newPassword);
    }

    @Override
    public String getEmail() {
        return delegateObject.getEmail();
    }

    @Override
    public void setEmail(String email) {
        delegateObject.setEmail(email);
    }

    @Override
    public String getPhone() {
        return delegateObject.getPhone();
    }

    @Override
    public void setPhone(String phone) {
        delegateObject.setPhone(phone);
    }

    @Override
    public String getAddress() {
        return delegateObject.getAddress();
    }

    @Override
    public void setAddress(String address) {
        delegateObject.setAddress(address);
    }

    @Override
    public String getSite() {
        return delegateObject.getSite();
    }

    @Override
    public void setSite(String site) {
        delegateObject.setSite(site);
    }

    @Override
    public String getOrganism() {
        return delegateObject.getOrganism();
    }

    @Override
    public void setOrganism(String organism) {
        delegateObject.setOrganism(organism);
    }

    @Override
    public String getAdminCenter() {
        return delegateObject.getAdminCenter();
    }

    @Override
    public void setAdminCenter(String adminCenter) {
        delegateObject.setAdminCenter(adminCenter);
    }

    @Override
    public String getRegCode() {
        return delegateObject.getRegCode();
    }

    @Override
    public void setRegCode(String regCode) {
        delegateObject.setRegCode(regCode);
    }

    /**
     * The department is a DepartmentDTO bean, passed through as the delegate holds it.
     */
    @Override
    public DepartmentDTO getDepartment() {
        return delegateObject.getDepartment();
    }

    @Override
    public void setDepartment(DepartmentDTO department) {
        delegateObject.setDepartment(department);
    }

    /**
     * Goes to the delegate's indexed getter; which privilege an index reaches depends on the
     * delegate's collection.
     */
    @Override
    public PrivilegeDTO getPrivilege(int index) {
        return delegateObject.getPrivilege(index);
    }

    @Override
    public boolean isPrivilegeEmpty() {
        return delegateObject.isPrivilegeEmpty();
    }

    @Override
    public int sizePrivilege() {
        return delegateObject.sizePrivilege();
    }

    /**
     * The add, remove and contains methods on privileges, single or bulk, return whatever the
     * delegate returns.
     */
    @Override
    public void addPrivilege(PrivilegeDTO privilege) {
        delegateObject.addPrivilege(privilege);
    }

    @Override
    public void addAllPrivilege(Collection<PrivilegeDTO> privilege) {
        delegateObject.addAllPrivilege(privilege);
    }

    @Override
    public boolean removePrivilege(PrivilegeDTO privilege) {
        return delegateObject.removePrivilege(privilege);
    }

    @Override
    public boolean removeAllPrivilege(Collection<PrivilegeDTO> privilege) {
        return delegateObject.removeAllPrivilege(privilege);
    }

    @Override
    public boolean containsPrivilege(PrivilegeDTO privilege) {
        return delegateObject.containsPrivilege(privilege);
    }

    @Override
    public boolean containsAllPrivilege(Collection<PrivilegeDTO> privilege) {
        return delegateObject.containsAllPrivilege(privilege);
    }

    /**
     * Returns the delegate's collection itself, with no copy made here.
     */
    @Override
    public Collection<PrivilegeDTO> getPrivilege() {
        return delegateObject.getPrivilege();
    }

    /**
     * Hands the given collection to the delegate as it is.
     */
    @Override
    public void setPrivilege(Collection<PrivilegeDTO> privilege) {
        delegateObject.setPrivilege(privilege);
    }
}
