/*
 * Table model for the grouped measurement rows: the fixed columns come first, then the PMFM
 * columns that the superclass manages. Edits to fixed columns go straight to the superclass, while
 * edits to PMFM cells go through the UI model, which may refuse them.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.MeasurementsTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Table model of the grouped measurements: the operation, taxon group and taxon of each row, then
 * one column per PMFM, whose values the UI model checks against the allowed values.
 */
public class OperationMeasurementsGroupedTableModel extends MeasurementsTableModel<OperationMeasurementsGroupedRowModel> {

    public static final DaliColumnIdentifier<OperationMeasurementsGroupedRowModel> SAMPLING = DaliColumnIdentifier.newMandatoryId(
            "samplingOperation", "dali.property.samplingOperation", "dali.property.samplingOperation", SamplingOperationDTO.class);

    public static final DaliColumnIdentifier<OperationMeasurementsGroupedRowModel> TAXON_GROUP = DaliColumnIdentifier.newId(
            "taxonGroup", "dali.property.taxonGroup", "dali.property.taxonGroup", TaxonGroupDTO.class);

    public static final DaliColumnIdentifier<OperationMeasurementsGroupedRowModel> TAXON = DaliColumnIdentifier.newId(
            "taxon", "dali.property.taxon", "dali.property.taxon", TaxonDTO.class);

    private final OperationMeasurementsGroupedTableUIModel uiModel;

    public OperationMeasurementsGroupedTableModel(OperationMeasurementsGroupedTableUIModel uiModel) {
        // These are the default fixed columns; the handler's multi-edit dialog passes only taxon
        // group and taxon, so that table has no operation column.
        this(uiModel, List.of(SAMPLING, TAXON_GROUP, TAXON));
    }

    public OperationMeasurementsGroupedTableModel(OperationMeasurementsGroupedTableUIModel uiModel,
                                                  List<DaliColumnIdentifier<OperationMeasurementsGroupedRowModel>> fixedColumns) {
        super(uiModel, fixedColumns);
        // The UI model is kept so that setValueAt can call setValue, and so that the
        // allowed-values cell editors can reach getAllowedValues through getUIModel.
        this.uiModel = uiModel;
    }

    public OperationMeasurementsGroupedTableUIModel getUIModel() {
        return uiModel;
    }

    /** A value of a PMFM goes through the UI model, which refuses the values not allowed. */
    @Override
    public void setValueAt(Object value, int rowIndex, int column) {
        PmfmDTO pmfm = getPmfm(column);
        // A null PMFM means a fixed column, such as the operation, taxon group or taxon.
        if (pmfm == null) {
            super.setValueAt(value, rowIndex, column);
            return;
        }
        // setValue returns false for a qualitative value the row's other values do not allow, and
        // then nothing is fired. On success it may also clear other values of the row, so the
        // whole row is marked as updated, not just one cell.
        if (uiModel.setValue(getEntry(rowIndex), pmfm, value)) {
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }
}
