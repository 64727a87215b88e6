/*
 * Holds a rule list's code, new-code flag, description, active flag and month bounds, plus three
 * child collections, programs, departments and control rules, all as bound properties. Scalar
 * setters read the old value through the getter, assign, then fire under the matching constant.
 * Each collection stays null until its getter, an add, a remove or a contains call creates an
 * empty LinkedList, while the empty and size checks only read the field. Adds fire with a null old
 * value and removes fire only when something was removed, so listeners see each change as a delta
 * rather than the whole collection.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Fields and change events of RuleListDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractRuleListDTOBean extends BaseReferentialDTOBean implements RuleListDTO {

    private static final long serialVersionUID = 1541145933243949921L;

    protected String code;

    /**
     * newCode is its own flag; setCode never changes it, so callers must keep the two consistent.
     */
    protected boolean newCode;

    protected String description;

    protected boolean active;

    /**
     * Integer bounds can be null; the bean stores any value and never compares startMonth with
     * endMonth.
     */
    protected Integer startMonth;

    protected Integer endMonth;

    protected Collection<ProgramDTO> programs;

    protected Collection<DepartmentDTO> departments;

    protected Collection<ControlRuleDTO> controlRules;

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
    public boolean isNewCode() {
        return newCode;
    }

    @Override
    public void setNewCode(boolean newCode) {
        // A new bean reports false as the old value here, since primitive flags default to false.
        boolean oldValue = isNewCode();
        this.newCode = newCode;
        firePropertyChange(PROPERTY_NEW_CODE, oldValue, newCode);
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
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }

    @Override
    public Integer getStartMonth() {
        return startMonth;
    }

    @Override
    public void setStartMonth(Integer startMonth) {
        Integer oldValue = getStartMonth();
        this.startMonth = startMonth;
        firePropertyChange(PROPERTY_START_MONTH, oldValue, startMonth);
    }

    @Override
    public Integer getEndMonth() {
        return endMonth;
    }

    @Override
    public void setEndMonth(Integer endMonth) {
        Integer oldValue = getEndMonth();
        this.endMonth = endMonth;
        firePropertyChange(PROPERTY_END_MONTH, oldValue, endMonth);
    }

    @Override
    public ProgramDTO getPrograms(int index) {
        // Indexed access is handed to the inherited getChild with the raw field, which may still
        // be null.
        return getChild(programs, index);
    }

    @Override
    public boolean isProgramsEmpty() {
        // Reads the field, so checking a fresh rule list answers true and leaves the field null.
        return programs == null || programs.isEmpty();
    }

    @Override
    public int sizePrograms() {
        return programs == null ? 0 : programs.size();
    }

    @Override
    public void addPrograms(ProgramDTO programs) {
        // Example: on a new rule list, addPrograms(p) creates the LinkedList, appends p, fires
        // (PROPERTY_PROGRAMS, null, p), and sizePrograms then returns 1; adding p again stores a
        // duplicate, since a LinkedList allows repeats.
        getPrograms().add(programs);
        firePropertyChange(PROPERTY_PROGRAMS, null, programs);
    }

    @Override
    public void addAllPrograms(Collection<ProgramDTO> programs) {
        getPrograms().addAll(programs);
        // The new value in the event is the argument batch, not the resulting collection.
        firePropertyChange(PROPERTY_PROGRAMS, null, programs);
    }

    @Override
    public boolean removePrograms(ProgramDTO programs) {
        // Only the first equal program is removed. Example: with [p, p], removePrograms(p) leaves
        // [p], returns true, fires (p, null), and containsPrograms(p) stays true.
        boolean removed = getPrograms().remove(programs);
        if (removed) {
            firePropertyChange(PROPERTY_PROGRAMS, programs, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPrograms(Collection<ProgramDTO> programs) {
        boolean removed = getPrograms().removeAll(programs);
        if (removed) {
            firePropertyChange(PROPERTY_PROGRAMS, programs, null);
        }
        return removed;
    }

    @Override
    public boolean containsPrograms(ProgramDTO programs) {
        // Even this read-only check goes through the getter and so creates an empty list on a rule
        // list that never had programs.
        return getPrograms().contains(programs);
    }

    @Override
    public boolean containsAllPrograms(Collection<ProgramDTO> programs) {
        return getPrograms().containsAll(programs);
    }

    @Override
    public Collection<ProgramDTO> getPrograms() {
        if (programs == null) {
            // Lazy creation keeps the getter from returning null; adding to the returned
            // collection directly changes the bean without any event.
            programs = new LinkedList<>();
        }
        return programs;
    }

    @Override
    public void setPrograms(Collection<ProgramDTO> programs) {
        // When the field was never set, the getter first creates an empty list and that list, not
        // null, is reported as the old value; setPrograms(null) clears the field until the next
        // read recreates it.
        Collection<ProgramDTO> oldValue = getPrograms();
        this.programs = programs;
        firePropertyChange(PROPERTY_PROGRAMS, oldValue, programs);
    }

    @Override
    public DepartmentDTO getDepartments(int index) {
        // Delegates to getChild with the raw departments field, as for programs.
        return getChild(departments, index);
    }

    @Override
    public boolean isDepartmentsEmpty() {
        // Answers without allocating, since it reads the field rather than the getter.
        return departments == null || departments.isEmpty();
    }

    @Override
    public int sizeDepartments() {
        return departments == null ? 0 : departments.size();
    }

    @Override
    public void addDepartments(DepartmentDTO departments) {
        // The first add creates the departments list through the getter before appending, then
        // fires (PROPERTY_DEPARTMENTS, null, added department).
        getDepartments().add(departments);
        firePropertyChange(PROPERTY_DEPARTMENTS, null, departments);
    }

    @Override
    public void addAllDepartments(Collection<DepartmentDTO> departments) {
        getDepartments().addAll(departments);
        firePropertyChange(PROPERTY_DEPARTMENTS, null, departments);
    }

    @Override
    public boolean removeDepartments(DepartmentDTO departments) {
        // No event fires when no equal department is found, so listeners are not told about failed
        // removals.
        boolean removed = getDepartments().remove(departments);
        if (removed) {
            firePropertyChange(PROPERTY_DEPARTMENTS, departments, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllDepartments(Collection<DepartmentDTO> departments) {
        // Example: departments [a, b] and removeAllDepartments([b, c]) leaves [a], returns true
        // and fires with [b, c] as the old value, including c, which was never present.
        boolean removed = getDepartments().removeAll(departments);
        if (removed) {
            firePropertyChange(PROPERTY_DEPARTMENTS, departments, null);
        }
        return removed;
    }

    @Override
    public boolean containsDepartments(DepartmentDTO departments) {
        return getDepartments().contains(departments);
    }

    @Override
    public boolean containsAllDepartments(Collection<DepartmentDTO> departments) {
        return getDepartments().containsAll(departments);
    }

    @Override
    public Collection<DepartmentDTO> getDepartments() {
        if (departments == null) {
            // Ensures the getter never returns null; every add, remove and contains call relies on
            // this.
            departments = new LinkedList<>();
        }
        return departments;
    }

    @Override
    public void setDepartments(Collection<DepartmentDTO> departments) {
        // A never-set field is reported as an empty list rather than null in the old value.
        Collection<DepartmentDTO> oldValue = getDepartments();
        this.departments = departments;
        firePropertyChange(PROPERTY_DEPARTMENTS, oldValue, departments);
    }

    @Override
    public ControlRuleDTO getControlRules(int index) {
        // Indexed access goes through getChild on the raw field, which can be null.
        return getChild(controlRules, index);
    }

    @Override
    public boolean isControlRulesEmpty() {
        // Reads the field directly, so the check allocates nothing.
        return controlRules == null || controlRules.isEmpty();
    }

    @Override
    public int sizeControlRules() {
        return controlRules == null ? 0 : controlRules.size();
    }

    @Override
    public void addControlRules(ControlRuleDTO controlRules) {
        // Appends through the getter, creating the list on first use, then fires with the added
        // rule as the new value.
        getControlRules().add(controlRules);
        firePropertyChange(PROPERTY_CONTROL_RULES, null, controlRules);
    }

    @Override
    public void addAllControlRules(Collection<ControlRuleDTO> controlRules) {
        getControlRules().addAll(controlRules);
        // Fires once for the whole batch, with the argument collection as the new value.
        firePropertyChange(PROPERTY_CONTROL_RULES, null, controlRules);
    }

    @Override
    public boolean removeControlRules(ControlRuleDTO controlRules) {
        // LinkedList.remove drops only the first equal rule; if none matches, false is returned
        // and no event fires.
        boolean removed = getControlRules().remove(controlRules);
        if (removed) {
            firePropertyChange(PROPERTY_CONTROL_RULES, controlRules, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllControlRules(Collection<ControlRuleDTO> controlRules) {
        // Returns true if any rule was removed; the old value fired is the full argument
        // collection.
        boolean removed = getControlRules().removeAll(controlRules);
        if (removed) {
            firePropertyChange(PROPERTY_CONTROL_RULES, controlRules, null);
        }
        return removed;
    }

    @Override
    public boolean containsControlRules(ControlRuleDTO controlRules) {
        // Like the other contains methods, this creates the empty list on a rule list that never
        // had rules.
        return getControlRules().contains(controlRules);
    }

    @Override
    public boolean containsAllControlRules(Collection<ControlRuleDTO> controlRules) {
        return getControlRules().containsAll(controlRules);
    }

    @Override
    public Collection<ControlRuleDTO> getControlRules() {
        if (controlRules == null) {
            // After this the field is non-null for the bean's life unless setControlRules(null)
            // clears it.
            controlRules = new LinkedList<>();
        }
        return controlRules;
    }

    @Override
    public void setControlRules(Collection<ControlRuleDTO> controlRules) {
        // The old value comes through the getter, so it is an empty list rather than null when the
        // rules were never set.
        Collection<ControlRuleDTO> oldValue = getControlRules();
        this.controlRules = controlRules;
        firePropertyChange(PROPERTY_CONTROL_RULES, oldValue, controlRules);
    }
}
