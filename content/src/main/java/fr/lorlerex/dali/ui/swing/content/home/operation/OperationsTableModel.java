/*
 * Declares the columns of the sampling operation tables and passes a column list to
 * AbstractDaliTableModel. Each column is tied to a row property and carries two i18n keys and a
 * value type. The one-argument constructor shows all seven columns, while the other shows a list
 * the caller picks, such as SHARED_COLUMNS, which holds the same columns without NAME.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the sampling operations tables.
 */
public class OperationsTableModel extends AbstractDaliTableModel<OperationsTableRowModel> {

    /**
     * The only column built with newMandatoryId; all the others use newId.
     */
    public static final DaliColumnIdentifier<OperationsTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.mnemonic", "dali.property.mnemonic", String.class);

    public static final DaliColumnIdentifier<OperationsTableRowModel> SAMPLING_EQUIPMENT = DaliColumnIdentifier.newId(
            "samplingEquipment", "dali.property.samplingEquipment", "dali.property.samplingEquipment", SamplingEquipmentDTO.class);

    public static final DaliColumnIdentifier<OperationsTableRowModel> SIZE = DaliColumnIdentifier.newId(
            "size", "dali.property.size", "dali.property.size", Double.class);

    public static final DaliColumnIdentifier<OperationsTableRowModel> SIZE_UNIT = DaliColumnIdentifier.newId(
            "sizeUnit", "dali.property.unit", "dali.property.unit", UnitDTO.class);

    public static final DaliColumnIdentifier<OperationsTableRowModel> DEPTH = DaliColumnIdentifier.newId(
            "depth", "dali.property.depth", "dali.property.depth", Double.class);

    /**
     * Headed with the analyst key, yet bound to the samplingDepartment property, so it edits the
     * operation's sampling department as a DepartmentDTO.
     */
    public static final DaliColumnIdentifier<OperationsTableRowModel> ANALYST = DaliColumnIdentifier.newId(
            "samplingDepartment", "dali.property.analyst", "dali.property.analyst", DepartmentDTO.class);

    public static final DaliColumnIdentifier<OperationsTableRowModel> COMMENT = DaliColumnIdentifier.newId(
            "comment", "dali.property.comment", "dali.property.comment", String.class);

    /** The columns of the values that new operations share, in the add dialog. */
    public static final List<DaliColumnIdentifier<OperationsTableRowModel>> SHARED_COLUMNS = List.of(
            SAMPLING_EQUIPMENT, SIZE, SIZE_UNIT, DEPTH, ANALYST, COMMENT);

    /**
     * Columns in display order: mnemonic, equipment, size, size unit, depth, analyst, comment.
     */
    public OperationsTableModel(AbstractDaliTableUIModel<?, OperationsTableRowModel, ?> uiModel) {
        super(uiModel, List.of(NAME, SAMPLING_EQUIPMENT, SIZE, SIZE_UNIT, DEPTH, ANALYST, COMMENT));
    }

    /**
     * Uses the given list as is, so a caller can show fewer columns, or another order, against its
     * own UI model.
     */
    public OperationsTableModel(AbstractDaliTableUIModel<?, OperationsTableRowModel, ?> uiModel,
                                List<DaliColumnIdentifier<OperationsTableRowModel>> columns) {
        super(uiModel, columns);
    }
}
