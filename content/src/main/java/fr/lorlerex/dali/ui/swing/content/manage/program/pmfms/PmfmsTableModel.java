/*
 * Declares the five columns of the PMFM strategy table, in the order they are shown. The PMFM
 * column is mandatory and typed PmfmDTO, while the other four are Boolean flags. Every column can
 * be edited except the PMFM column.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the PMFM table: the PMFM (chosen when added) and where it is measured.
 */
public class PmfmsTableModel extends AbstractDaliTableModel<PmfmsTableRowModel> {

    public static final DaliColumnIdentifier<PmfmsTableRowModel> PMFM = DaliColumnIdentifier.newMandatoryId(
            "pmfm", "dali.property.pmfm", "dali.property.pmfm", PmfmDTO.class);

    public static final DaliColumnIdentifier<PmfmsTableRowModel> SURVEY = DaliColumnIdentifier.newId(
            "survey", "dali.property.survey", "dali.property.survey", Boolean.class);

    public static final DaliColumnIdentifier<PmfmsTableRowModel> SAMPLING = DaliColumnIdentifier.newId(
            "sampling", "dali.property.samplingOperation", "dali.property.samplingOperation", Boolean.class);

    public static final DaliColumnIdentifier<PmfmsTableRowModel> GROUPING = DaliColumnIdentifier.newId(
            "grouping", "dali.program.pmfm.edit.grouping", "dali.program.pmfm.edit.grouping", Boolean.class);

    public static final DaliColumnIdentifier<PmfmsTableRowModel> UNIQUE = DaliColumnIdentifier.newId(
            "unique", "dali.program.pmfm.edit.unique", "dali.program.pmfm.edit.unique", Boolean.class);

    public PmfmsTableModel(PmfmsTableUIModel uiModel) {
        // The order of this list sets the model's column order, so PMFM comes first and unique
        // comes last.
        super(uiModel, List.of(PMFM, SURVEY, SAMPLING, GROUPING, UNIQUE));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<PmfmsTableRowModel> column) {
        // Comparing with != works here because each column is a single static final instance. The
        // result is that only the four Boolean flags can be edited in a row.
        return column != PMFM;
    }
}
