/*
 * Wraps a DepartmentDTO as a row of the rule list's departments table while being a DepartmentDTO
 * itself: every accessor reads or writes the wrapped bean held in delegateObject, so the row keeps
 * no department values of its own. The two binders, handed to the base class, copy properties
 * between a department bean and a row in each direction.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.department;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the departments table of a rule list: a department.
 */
public class ControlDepartmentTableRowModel extends AbstractDaliRowUIModel<DepartmentDTO, ControlDepartmentTableRowModel> implements DepartmentDTO {

    /**
     * Both binders are static, built once when the class loads and shared by every row; this one
     * copies from a department bean to a row, the next one back.
     */
    private static final Binder<DepartmentDTO, ControlDepartmentTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(DepartmentDTO.class, ControlDepartmentTableRowModel.class);

    private static final Binder<ControlDepartmentTableRowModel, DepartmentDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ControlDepartmentTableRowModel.class, DepartmentDTO.class);

    public ControlDepartmentTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected DepartmentDTO newBean() {
        return DaliBeanFactory.newDepartmentDTO();
    }

    /**
     * Each accessor forwards to delegateObject, so a change made through the row shows in the
     * wrapped bean at once.
     */
    @Override
    public String getCode() {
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
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    @Override
    public DepartmentDTO getParentDepartment() {
        return delegateObject.getParentDepartment();
    }

    @Override
    public void setParentDepartment(DepartmentDTO parentDepartment) {
        delegateObject.setParentDepartment(parentDepartment);
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    /**
     * The dirty and read-only flags are the bean's own, not separate row state.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }
}
