package fr.lorlerex.dali.ui.swing.content.manage.program.strategies;

import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Adds to the program a copy of the selected strategy, with its PMFM strategies; the copy applies
 * at no location until periods are given to it.
 */
public class DuplicateStrategyAction extends AbstractApplicationAction<StrategiesTableUIModel, StrategiesTableUI, StrategiesTableUIHandler> {

    /**
     * The selected strategy as a bean, read in prepareAction.
     */
    private StrategyDTO strategy;

    /**
     * The copy returned by the service, added to the table on success.
     */
    private StrategyDTO copy;

    public DuplicateStrategyAction(StrategiesTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Without a single selected row, the action does not run.
        StrategiesTableRowModel row = getModel().getSingleSelectedRow();
        if (row == null) {
            return false;
        }
        // The PMFM strategies being edited are those of the selected strategy.
        getHandler().getProgramsUI().getHandler().keepStrategy();
        // Read after keepStrategy, so the bean holds what keepStrategy kept.
        strategy = row.toBean();
        return true;
    }

    @Override
    public void doAction() {
        copy = getHandler().getContext().getProgramStrategyService().duplicateStrategy(strategy);
    }

    @Override
    public void postSuccessAction() {
        // Only reached when doAction succeeded, so copy is set here.
        StrategiesTableRowModel row = new StrategiesTableRowModel();
        row.fromBean(copy);
        getHandler().addStrategy(row);
    }
}
