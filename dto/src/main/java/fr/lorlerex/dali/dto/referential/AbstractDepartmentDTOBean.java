/*
 * Holds a department's descriptive and contact details plus a link to a parent department, on top
 * of the shared referential bean. Each setter reads the current value through its getter, assigns
 * the field and then fires a change under the matching DepartmentDTO name, so bound views receive
 * both the old and new values.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link DepartmentDTO}; fires a property change on each setter.
 */
public abstract class AbstractDepartmentDTOBean extends BaseReferentialDTOBean implements DepartmentDTO {

    private static final long serialVersionUID = 4076104340199508956L;

    protected String code;

    protected String description;

    /**
     * Email, address and phone are plain strings kept exactly as given; this bean does no parsing
     * or format check on them.
     */
    protected String email;

    protected String address;

    protected String phone;

    protected String comment;

    /**
     * Points to another DepartmentDTO, so departments can form a chain upward. The setter stores
     * the given reference itself, and the event carries department objects rather than ids.
     */
    protected DepartmentDTO parentDepartment;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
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
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public DepartmentDTO getParentDepartment() {
        return parentDepartment;
    }

    @Override
    public void setParentDepartment(DepartmentDTO parentDepartment) {
        // If getParentDepartment is overridden, the old value sent to listeners is whatever the
        // override returns, which may differ from the field.
        DepartmentDTO oldValue = getParentDepartment();
        this.parentDepartment = parentDepartment;
        firePropertyChange(PROPERTY_PARENT_DEPARTMENT, oldValue, parentDepartment);
    }
}
