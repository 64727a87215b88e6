/*
 * Declares a person's data contract as getter and setter pairs, with a name constant for each
 * property. Most values are plain strings. Privileges form a collection with indexed access, size
 * and emptiness checks, and add, remove and contains helpers. The department is a linked DTO.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;

public interface PersonDTO extends BaseReferentialDTO {

    String PROPERTY_FIRST_NAME = "firstName";

    String PROPERTY_INTRANET_LOGIN = "intranetLogin";

    String PROPERTY_EXTRANET_LOGIN = "extranetLogin";

    String PROPERTY_HAS_PASSWORD = "hasPassword";

    String PROPERTY_NEW_PASSWORD = "newPassword";

    String PROPERTY_EMAIL = "email";

    String PROPERTY_PHONE = "phone";

    String PROPERTY_ADDRESS = "address";

    String PROPERTY_SITE = "site";

    String PROPERTY_ORGANISM = "organism";

    String PROPERTY_ADMIN_CENTER = "adminCenter";

    String PROPERTY_REG_CODE = "regCode";

    String PROPERTY_PRIVILEGE = "privilege";

    String PROPERTY_DEPARTMENT = "department";

    String getFirstName();

    void setFirstName(String firstName);

    String getIntranetLogin();

    void setIntranetLogin(String intranetLogin);

    String getExtranetLogin();

    void setExtranetLogin(String extranetLogin);

    /**
     * Primitive boolean, unlike the boxed flag on LocationDTO, so callers never receive null here.
     */
    boolean isHasPassword();

    void setHasPassword(boolean hasPassword);

    String getNewPassword();

    void setNewPassword(String newPassword);

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

    String getAddress();

    void setAddress(String address);

    String getSite();

    void setSite(String site);

    String getOrganism();

    void setOrganism(String organism);

    String getAdminCenter();

    void setAdminCenter(String adminCenter);

    String getRegCode();

    void setRegCode(String regCode);

    /**
     * Reads a privilege by position even though getPrivilege() exposes only a Collection, so
     * positions follow whatever iteration order the implementation keeps.
     */
    PrivilegeDTO getPrivilege(int index);

    boolean isPrivilegeEmpty();

    int sizePrivilege();

    void addPrivilege(PrivilegeDTO privilege);

    void addAllPrivilege(Collection<PrivilegeDTO> privilege);

    boolean removePrivilege(PrivilegeDTO privilege);

    /**
     * Returns a boolean, matching the shape of Collection.removeAll, which reports whether
     * anything was removed.
     */
    boolean removeAllPrivilege(Collection<PrivilegeDTO> privilege);

    boolean containsPrivilege(PrivilegeDTO privilege);

    boolean containsAllPrivilege(Collection<PrivilegeDTO> privilege);

    Collection<PrivilegeDTO> getPrivilege();

    void setPrivilege(Collection<PrivilegeDTO> privilege);

    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);
}
