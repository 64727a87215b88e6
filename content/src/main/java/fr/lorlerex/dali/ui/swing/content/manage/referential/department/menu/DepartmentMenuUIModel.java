/*
 * Menu state for departments. The code, name and parent are added to the base criteria, and
 * DepartmentMenuUIHandler.searchEntries reads them. Each setter fires a property change with the
 * old and new values. clear resets the base criteria, then all three fields to null, firing an
 * event for each.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.department.menu;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the departments menu: the code, name, parent and status searched.
 */
public class DepartmentMenuUIModel extends AbstractReferentialMenuUIModel<DepartmentDTO> {

    /**
     * Property names carried by the change events, each matching its field.
     */
    public static final String PROPERTY_CODE = "code";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_PARENT_DEPARTMENT = "parentDepartment";

    /**
     * Null when no code is given.
     */
    private String code;

    private String name;

    private DepartmentDTO parentDepartment;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // The old value is kept so the event holds both values.
        String oldValue = this.code;
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    public DepartmentDTO getParentDepartment() {
        return parentDepartment;
    }

    public void setParentDepartment(DepartmentDTO parentDepartment) {
        DepartmentDTO oldValue = this.parentDepartment;
        this.parentDepartment = parentDepartment;
        firePropertyChange(PROPERTY_PARENT_DEPARTMENT, oldValue, parentDepartment);
    }

    @Override
    public void clear() {
        // The base criteria are cleared first; each setter below then fires its own event.
        super.clear();
        setCode(null);
        setName(null);
        setParentDepartment(null);
    }
}
