/*
 * Declares the PMFM table's columns, shown in the order name, parameter, unit; the first argument
 * of each identifier matches a getter of ControlPmfmTableRowModel (getName, getParameterName,
 * getUnitName), which returns null when the PMFM, its parameter or its unit is missing.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the PMFM table of a control rule, read-only.
 */
public class ControlPmfmTableModel extends AbstractDaliTableModel<ControlPmfmTableRowModel> {

    public static final DaliColumnIdentifier<ControlPmfmTableRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.pmfm", "dali.property.pmfm", String.class);

    public static final DaliColumnIdentifier<ControlPmfmTableRowModel> PARAMETER = DaliColumnIdentifier.newId(
            "parameterName", "dali.rule.pmfm.parameter", "dali.rule.pmfm.parameter", String.class);

    public static final DaliColumnIdentifier<ControlPmfmTableRowModel> UNIT = DaliColumnIdentifier.newId(
            "unitName", "dali.property.unit", "dali.property.unit", String.class);

    public ControlPmfmTableModel(ControlPmfmTableUIModel uiModel) {
        super(uiModel, List.of(NAME, PARAMETER, UNIT));
    }

    /**
     * No cell can be edited, in any row or column; the table changes only through the handler's
     * add and remove of whole rows.
     */
    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ControlPmfmTableRowModel> column) {
        return false;
    }
}
