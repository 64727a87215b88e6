/*
 * Table row for a department. It implements the department interface by passing each property to a
 * wrapped bean, delegateObject; the class declares no instance fields of its own. Two shared
 * binders copy values between rows and department beans, one for each direction. Code,
 * description, email, address, phone and comment are strings. The parent is a whole department
 * bean, chosen in the table among the departments loaded by DepartmentsUIHandler.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.department;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the departments table: a department.
 */
public class DepartmentsRowModel extends AbstractReferentialRowModel<DepartmentDTO, DepartmentsRowModel> implements DepartmentDTO {

    /**
     * Copies a department bean into a row. It is built once and shared by every row.
     */
    private static final Binder<DepartmentDTO, DepartmentsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(DepartmentDTO.class, DepartmentsRowModel.class);

    /**
     * Copies a row into a department bean for saving.
     */
    private static final Binder<DepartmentsRowModel, DepartmentDTO> TO_BEAN_BINDER = BinderFactory.newBinder(DepartmentsRowModel.class, DepartmentDTO.class);

    public DepartmentsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected DepartmentDTO newBean() {
        // Supplies the department bean made by the bean factory.
        return DaliBeanFactory.newDepartmentDTO();
    }

    @Override
    public String getCode() {
        // Like each accessor here, it reads or writes the wrapped bean directly.
        return delegateObject.getCode();
    }

    @Override
    public void setCode(String code) {
        delegateObject.setCode(code);
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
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
    public String getAddress() {
        return delegateObject.getAddress();
    }

    @Override
    public void setAddress(String address) {
        delegateObject.setAddress(address);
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
    public String getComment() {
        // The comment has no column in DepartmentsUIHandler, yet the row still carries it.
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public DepartmentDTO getParentDepartment() {
        // A department object, not an id. The table edits it with the DepartmentDTO editor set by
        // DepartmentsUIHandler.loadEditors.
        return delegateObject.getParentDepartment();
    }

    @Override
    public void setParentDepartment(DepartmentDTO parentDepartment) {
        delegateObject.setParentDepartment(parentDepartment);
    }
}
