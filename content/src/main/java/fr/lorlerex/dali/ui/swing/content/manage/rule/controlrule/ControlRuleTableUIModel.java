package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the control rules table of the selected rule list.
 */
public class ControlRuleTableUIModel extends AbstractDaliTableUIModel<ControlRuleDTO, ControlRuleTableRowModel, ControlRuleTableUIModel> {

    /**
     * Each call returns a new, empty row model; no row instance is shared between rows.
     */
    @Override
    protected ControlRuleTableRowModel newRow() {
        return new ControlRuleTableRowModel();
    }
}
