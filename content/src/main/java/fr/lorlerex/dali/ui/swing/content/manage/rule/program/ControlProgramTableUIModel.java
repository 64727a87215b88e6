package fr.lorlerex.dali.ui.swing.content.manage.rule.program;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the programs table of the selected rule list.
 */
public class ControlProgramTableUIModel extends AbstractDaliTableUIModel<ProgramDTO, ControlProgramTableRowModel, ControlProgramTableUIModel> {

    @Override
    protected ControlProgramTableRowModel newRow() {
        // One row is created for each ProgramDTO bean.
        return new ControlProgramTableRowModel();
    }
}
