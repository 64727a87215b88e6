package fr.lorlerex.dali.ui.swing.content.manage.rule.department;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the departments table of the selected rule list.
 */
public class ControlDepartmentTableUIModel extends AbstractDaliTableUIModel<DepartmentDTO, ControlDepartmentTableRowModel, ControlDepartmentTableUIModel> {

    @Override
    protected ControlDepartmentTableRowModel newRow() {
        // Each call returns a new, empty row model; no row instance is shared between rows.
        return new ControlDepartmentTableRowModel();
    }
}
