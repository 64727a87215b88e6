/*
 * Adapts a rule list DTO to a table row: the row implements RuleListDTO itself, and each accessor
 * forwards to delegateObject, the bean held by the base row class. The two binders copy properties
 * between a bean and a row, and newBean supplies a blank rule list from DaliBeanFactory. Besides
 * the code, description, activity and months, the row carries the list's programs, departments and
 * control rules, and the dirty and read-only flags that the table handler and actions read.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import java.util.Collection;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the rule lists table: a rule list, with its programs, departments and control rules.
 */
public class RuleListRowModel extends AbstractDaliRowUIModel<RuleListDTO, RuleListRowModel> implements RuleListDTO {

    /**
     * Copies properties from a RuleListDTO onto a row; it is static, so all rows share one
     * instance.
     */
    private static final Binder<RuleListDTO, RuleListRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(RuleListDTO.class, RuleListRowModel.class);

    /**
     * Copies properties from a row back into a RuleListDTO.
     */
    private static final Binder<RuleListRowModel, RuleListDTO> TO_BEAN_BINDER = BinderFactory.newBinder(RuleListRowModel.class, RuleListDTO.class);

    /**
     * Hands both binders to the base row class; the duplicate action fills a row with fromBean and
     * reads one with toBean.
     */
    public RuleListRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Blank rule list from DaliBeanFactory, for the base class whenever it needs a new bean.
     */
    @Override
    protected RuleListDTO newBean() {
        return DaliBeanFactory.newRuleListDTO();
    }

    /**
     * Code of the list, shown in the mandatory code column.
     */
    @Override
    public String getCode() {
        return delegateObject.getCode();
    }

    @Override
    public void setCode(String code) {
        delegateObject.setCode(code);
    }

    /**
     * True while the code is still to be given: the UI model's addNewRow sets it, the table model
     * keeps the code cell editable only while it holds, and editRuleListCode does nothing
     * otherwise.
     */
    @Override
    public boolean isNewCode() {
        return delegateObject.isNewCode();
    }

    @Override
    public void setNewCode(boolean newCode) {
        delegateObject.setNewCode(newCode);
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    /**
     * New lists start active; the active column edits this flag as a Boolean.
     */
    @Override
    public boolean isActive() {
        return delegateObject.isActive();
    }

    @Override
    public void setActive(boolean active) {
        delegateObject.setActive(active);
    }

    /**
     * Start of the list's period as a month number; it may be null, and the table shows 1 to 12 by
     * month name and any other value as it is.
     */
    @Override
    public Integer getStartMonth() {
        return delegateObject.getStartMonth();
    }

    @Override
    public void setStartMonth(Integer startMonth) {
        delegateObject.setStartMonth(startMonth);
    }

    /**
     * End month, with the same range and display as the start month; the handler's validity check
     * asks for months from 1 to 12.
     */
    @Override
    public Integer getEndMonth() {
        return delegateObject.getEndMonth();
    }

    @Override
    public void setEndMonth(Integer endMonth) {
        delegateObject.setEndMonth(endMonth);
    }

    /**
     * Program at a position in the list's programs; the delegate sets the index rules.
     */
    @Override
    public ProgramDTO getPrograms(int index) {
        return delegateObject.getPrograms(index);
    }

    @Override
    public boolean isProgramsEmpty() {
        return delegateObject.isProgramsEmpty();
    }

    @Override
    public int sizePrograms() {
        return delegateObject.sizePrograms();
    }

    @Override
    public void addPrograms(ProgramDTO programs) {
        delegateObject.addPrograms(programs);
    }

    @Override
    public void addAllPrograms(Collection<ProgramDTO> programs) {
        delegateObject.addAllPrograms(programs);
    }

    @Override
    public boolean removePrograms(ProgramDTO programs) {
        return delegateObject.removePrograms(programs);
    }

    @Override
    public boolean removeAllPrograms(Collection<ProgramDTO> programs) {
        return delegateObject.removeAllPrograms(programs);
    }

    @Override
    public boolean containsPrograms(ProgramDTO programs) {
        return delegateObject.containsPrograms(programs);
    }

    @Override
    public boolean containsAllPrograms(Collection<ProgramDTO> programs) {
        return delegateObject.containsAllPrograms(programs);
    }

    /**
     * Returns whatever collection the delegate gives; the row adds no copy of its own.
     */
    @Override
    public Collection<ProgramDTO> getPrograms() {
        return delegateObject.getPrograms();
    }

    @Override
    public void setPrograms(Collection<ProgramDTO> programs) {
        delegateObject.setPrograms(programs);
    }

    /**
     * Departments are forwarded in the same way as programs, method for method.
     */
    @Override
    public DepartmentDTO getDepartments(int index) {
        return delegateObject.getDepartments(index);
    }

    @Override
    public boolean isDepartmentsEmpty() {
        return delegateObject.isDepartmentsEmpty();
    }

    @Override
    public int sizeDepartments() {
        return delegateObject.sizeDepartments();
    }

    @Override
    public void addDepartments(DepartmentDTO departments) {
        delegateObject.addDepartments(departments);
    }

    @Override
    public void addAllDepartments(Collection<DepartmentDTO> departments) {
        delegateObject.addAllDepartments(departments);
    }

    @Override
    public boolean removeDepartments(DepartmentDTO departments) {
        return delegateObject.removeDepartments(departments);
    }

    @Override
    public boolean removeAllDepartments(Collection<DepartmentDTO> departments) {
        return delegateObject.removeAllDepartments(departments);
    }

    @Override
    public boolean containsDepartments(DepartmentDTO departments) {
        return delegateObject.containsDepartments(departments);
    }

    @Override
    public boolean containsAllDepartments(Collection<DepartmentDTO> departments) {
        return delegateObject.containsAllDepartments(departments);
    }

    @Override
    public Collection<DepartmentDTO> getDepartments() {
        return delegateObject.getDepartments();
    }

    @Override
    public void setDepartments(Collection<DepartmentDTO> departments) {
        delegateObject.setDepartments(departments);
    }

    /**
     * Control rules are forwarded likewise; the handler's validity check also covers the list's
     * rules.
     */
    @Override
    public ControlRuleDTO getControlRules(int index) {
        return delegateObject.getControlRules(index);
    }

    @Override
    public boolean isControlRulesEmpty() {
        return delegateObject.isControlRulesEmpty();
    }

    @Override
    public int sizeControlRules() {
        return delegateObject.sizeControlRules();
    }

    @Override
    public void addControlRules(ControlRuleDTO controlRules) {
        delegateObject.addControlRules(controlRules);
    }

    @Override
    public void addAllControlRules(Collection<ControlRuleDTO> controlRules) {
        delegateObject.addAllControlRules(controlRules);
    }

    @Override
    public boolean removeControlRules(ControlRuleDTO controlRules) {
        return delegateObject.removeControlRules(controlRules);
    }

    @Override
    public boolean removeAllControlRules(Collection<ControlRuleDTO> controlRules) {
        return delegateObject.removeAllControlRules(controlRules);
    }

    @Override
    public boolean containsControlRules(ControlRuleDTO controlRules) {
        return delegateObject.containsControlRules(controlRules);
    }

    @Override
    public boolean containsAllControlRules(Collection<ControlRuleDTO> controlRules) {
        return delegateObject.containsAllControlRules(controlRules);
    }

    @Override
    public Collection<ControlRuleDTO> getControlRules() {
        return delegateObject.getControlRules();
    }

    @Override
    public void setControlRules(Collection<ControlRuleDTO> controlRules) {
        delegateObject.setControlRules(controlRules);
    }

    /**
     * Name and status are forwarded as they are; no column of the table shows them.
     */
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
     * The handler sets this for any edited property outside its STATE_PROPERTIES; the delete
     * action keeps the screen modified only while a row left in the table is dirty.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    /**
     * PROPERTY_DIRTY is one of the handler's STATE_PROPERTIES, so a change reported under it does
     * not count as an edit of the list.
     */
    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    /**
     * Read-only is also among STATE_PROPERTIES, so changing it does not mark the list for saving.
     */
    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }
}
