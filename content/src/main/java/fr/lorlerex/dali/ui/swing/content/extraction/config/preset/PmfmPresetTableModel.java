/*
 * Declares the two columns of the PMFM presets table, which are the row's PMFM and the joined
 * names of the values it keeps.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.config.preset;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the PMFM presets (read only: the values are chosen in the double list below).
 */
public class PmfmPresetTableModel extends AbstractDaliTableModel<PmfmPresetRowModel> {

    public static final DaliColumnIdentifier<PmfmPresetRowModel> PMFM = DaliColumnIdentifier.newId(
            "pmfm", "dali.property.pmfm", "dali.property.pmfm", PmfmDTO.class);

    /**
     * The property name matches the row's getValuesText, which builds the cell text.
     */
    public static final DaliColumnIdentifier<PmfmPresetRowModel> VALUES = DaliColumnIdentifier.newId(
            "valuesText", "dali.extraction.config.pmfmPreset.values.title", "dali.extraction.config.pmfmPreset.values.title", String.class);

    public PmfmPresetTableModel(PmfmPresetUIModel uiModel) {
        super(uiModel, List.of(PMFM, VALUES));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<PmfmPresetRowModel> column) {
        // Returns false for every row and column index.
        return false;
    }
}
