package fr.lorlerex.dali.ui.swing.content.manage.program.strategies;

import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIModel;

/**
 * Model of the strategies table: the strategies of the selected program.
 */
public class StrategiesTableUIModel extends AbstractProgramsTableUIModel<StrategyDTO, StrategiesTableRowModel, StrategiesTableUIModel> {

    /**
     * Rows of the strategies table built here are StrategiesTableRowModel instances.
     */
    @Override
    protected StrategiesTableRowModel newRow() {
        return new StrategiesTableRowModel();
    }
}
