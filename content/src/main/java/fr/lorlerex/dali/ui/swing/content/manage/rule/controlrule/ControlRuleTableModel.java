/*
 * Declares the nine columns of the control rules table and decides, row by row, which cells may be
 * edited. The constructor hands the columns to the base table model in declaration order.
 * isCellEditable reads the row's current function, so choosing another function changes which
 * bound and allowed-value cells open, while every other column is editable as far as this method
 * goes.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule;

import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.dali.service.ControlRuleService.ControlFunction;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the control rules table; the bounds are edited for a "min / max" rule and the
 * allowed values for an "is among" rule.
 */
public class ControlRuleTableModel extends AbstractDaliTableModel<ControlRuleTableRowModel> {

    /**
     * The first four columns are built with newMandatoryId and the five others with newId; each
     * passes a name and two i18n keys, and BLOCKING and ALLOWED_VALUES are the only ones whose
     * third key differs from the second.
     */
    public static final DaliColumnIdentifier<ControlRuleTableRowModel> CODE = DaliColumnIdentifier.newMandatoryId(
            "code", "dali.property.code", "dali.property.code", String.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> FUNCTION = DaliColumnIdentifier.newMandatoryId(
            "function", "dali.rule.controlRule.function", "dali.rule.controlRule.function", FunctionDTO.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> CONTROL_ELEMENT = DaliColumnIdentifier.newMandatoryId(
            "controlElement", "dali.rule.controlRule.element", "dali.rule.controlRule.element", ControlElementDTO.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> CONTROL_FEATURE = DaliColumnIdentifier.newMandatoryId(
            "controlFeature", "dali.rule.controlRule.feature", "dali.rule.controlRule.feature", ControlFeatureDTO.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> ACTIVE = DaliColumnIdentifier.newId(
            "active", "dali.rule.active", "dali.rule.active", Boolean.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> BLOCKING = DaliColumnIdentifier.newId(
            "blocking", "dali.rule.controlRule.blocking", "dali.rule.controlRule.blocking.tip", Boolean.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> MIN = DaliColumnIdentifier.newId(
            "min", "dali.property.min", "dali.property.min", String.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> MAX = DaliColumnIdentifier.newId(
            "max", "dali.property.max", "dali.property.max", String.class);

    public static final DaliColumnIdentifier<ControlRuleTableRowModel> ALLOWED_VALUES = DaliColumnIdentifier.newId(
            "allowedValues", "dali.rule.controlRule.allowedValues", "dali.rule.controlRule.allowedValues.tip", String.class);

    public ControlRuleTableModel(ControlRuleTableUIModel uiModel) {
        super(uiModel, List.of(CODE, FUNCTION, CONTROL_ELEMENT, CONTROL_FEATURE, ACTIVE, BLOCKING, MIN, MAX, ALLOWED_VALUES));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ControlRuleTableRowModel> column) {
        FunctionDTO function = getEntry(rowIndex).getFunction();
        if (column == MIN || column == MAX) {
            return ControlFunction.MIN_MAX.is(function);
        }
        // Any column other than ALLOWED_VALUES is editable here, and ALLOWED_VALUES only for
        // IS_AMONG. Worked case: for an IS_AMONG row, MIN and MAX give false because the function
        // is not MIN_MAX, ALLOWED_VALUES gives true, and CODE gives true because it is not
        // ALLOWED_VALUES.
        return column != ALLOWED_VALUES || ControlFunction.IS_AMONG.is(function);
    }
}
