/*
 * Declares the bean contract of a rule list: its code, description, active flag and month window
 * as single values, and three child collections (programs, departments and control rules), each
 * managed through the same indexed, size, add, remove and contains methods. The PROPERTY_
 * constants name these properties for change events, one per accessor pair.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;

/**
 * A list of control rules, applied to its programs and departments between two months of the year.
 */
public interface RuleListDTO extends CodeOnly, BaseReferentialDTO {

    String PROPERTY_CODE = "code";

    String PROPERTY_NEW_CODE = "newCode";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_ACTIVE = "active";

    String PROPERTY_START_MONTH = "startMonth";

    String PROPERTY_END_MONTH = "endMonth";

    String PROPERTY_PROGRAMS = "programs";

    String PROPERTY_DEPARTMENTS = "departments";

    String PROPERTY_CONTROL_RULES = "controlRules";

    @Override
    String getCode();

    void setCode(String code);

    /**
     * True while the code can still be edited, before the first save.
     */
    boolean isNewCode();

    void setNewCode(boolean newCode);

    String getDescription();

    void setDescription(String description);

    boolean isActive();

    void setActive(boolean active);

    /**
     * 1 to 12.
     */
    Integer getStartMonth();

    /**
     * Boxed Integer, so a month can be null when unset; the signature itself does not enforce the
     * 1 to 12 range.
     */
    void setStartMonth(Integer startMonth);

    /**
     * 1 to 12.
     */
    Integer getEndMonth();

    /**
     * Stored independently of the start month, so the pair carries no ordering rule of its own.
     */
    void setEndMonth(Integer endMonth);

    /**
     * Indexed read into a plain Collection; which program an index reaches depends on the
     * collection behind it.
     */
    ProgramDTO getPrograms(int index);

    boolean isProgramsEmpty();

    int sizePrograms();

    void addPrograms(ProgramDTO programs);

    void addAllPrograms(Collection<ProgramDTO> programs);

    boolean removePrograms(ProgramDTO programs);

    boolean removeAllPrograms(Collection<ProgramDTO> programs);

    boolean containsPrograms(ProgramDTO programs);

    boolean containsAllPrograms(Collection<ProgramDTO> programs);

    Collection<ProgramDTO> getPrograms();

    /**
     * Replaces the whole program collection, whereas the add and remove methods change its
     * elements one at a time or in bulk.
     */
    void setPrograms(Collection<ProgramDTO> programs);

    DepartmentDTO getDepartments(int index);

    boolean isDepartmentsEmpty();

    int sizeDepartments();

    void addDepartments(DepartmentDTO departments);

    void addAllDepartments(Collection<DepartmentDTO> departments);

    boolean removeDepartments(DepartmentDTO departments);

    boolean removeAllDepartments(Collection<DepartmentDTO> departments);

    boolean containsDepartments(DepartmentDTO departments);

    boolean containsAllDepartments(Collection<DepartmentDTO> departments);

    Collection<DepartmentDTO> getDepartments();

    void setDepartments(Collection<DepartmentDTO> departments);

    /**
     * The rules are held directly as ControlRuleDTO, so each rule brings its own preconditions and
     * rule PMFMs.
     */
    ControlRuleDTO getControlRules(int index);

    boolean isControlRulesEmpty();

    int sizeControlRules();

    void addControlRules(ControlRuleDTO controlRules);

    void addAllControlRules(Collection<ControlRuleDTO> controlRules);

    boolean removeControlRules(ControlRuleDTO controlRules);

    boolean removeAllControlRules(Collection<ControlRuleDTO> controlRules);

    boolean containsControlRules(ControlRuleDTO controlRules);

    boolean containsAllControlRules(Collection<ControlRuleDTO> controlRules);

    Collection<ControlRuleDTO> getControlRules();

    void setControlRules(Collection<ControlRuleDTO> controlRules);

}
