/*
 * Adapts the generic referential handler to departments. It gives the entry type for service
 * calls, makes new rows, and lists eight columns. It sets the editor for department-typed cells,
 * such as the parent column, to the departments from getReferentials.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.department;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Handler of the departments screen; the parent is chosen among the stored departments.
 */
public class DepartmentsUIHandler extends AbstractReferentialUIHandler<DepartmentDTO, DepartmentsRowModel> {

    @Override
    public Class<DepartmentDTO> getEntryType() {
        // Passed to the service by the save and delete actions.
        return DepartmentDTO.class;
    }

    @Override
    protected DepartmentsRowModel newRow() {
        return new DepartmentsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<DepartmentsRowModel>> getColumns() {
        // Code and name take true as the last argument, and the other columns take false. The
        // parent column's type, DepartmentDTO, is the type that loadEditors gives an editor.
        return List.of(column(DepartmentDTO.PROPERTY_CODE, "dali.property.code", String.class, true),
                column(DepartmentDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(DepartmentDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                column(DepartmentDTO.PROPERTY_PARENT_DEPARTMENT, "dali.property.department.parent", DepartmentDTO.class, false),
                column(DepartmentDTO.PROPERTY_EMAIL, "dali.property.email", String.class, false),
                column(DepartmentDTO.PROPERTY_PHONE, "dali.property.phone", String.class, false),
                column(DepartmentDTO.PROPERTY_ADDRESS, "dali.property.address", String.class, false),
                statusColumn());
    }

    @Override
    protected void loadEditors() {
        // The save and delete actions call loadEditors after success, so the parent choices
        // include newly saved departments and drop deleted ones.
        setEditor(DepartmentDTO.class, getReferentialService().getReferentials(DepartmentDTO.class));
    }
}
