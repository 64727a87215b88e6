/*
 * Supplies the base table model of the programs table with its row type. newRow makes each empty
 * ProgramsTableRowModel.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.programs;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the programs table.
 */
public class ProgramsTableUIModel extends AbstractDaliTableUIModel<ProgramDTO, ProgramsTableRowModel, ProgramsTableUIModel> {

    @Override
    protected ProgramsTableRowModel newRow() {
        return new ProgramsTableRowModel();
    }
}
