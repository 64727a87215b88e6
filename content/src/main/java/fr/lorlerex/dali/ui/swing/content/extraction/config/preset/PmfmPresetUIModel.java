package fr.lorlerex.dali.ui.swing.content.extraction.config.preset;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Model of the PMFM presets dialog: a row per qualitative PMFM with the values kept of it (those of
 * the selected row are edited as the selected values), the result PMFM, and whether the user
 * confirmed. The results are refused when given without a PMFM that a preset keeps values of.
 */
public class PmfmPresetUIModel extends AbstractDaliTableUIModel<PmfmPresetDTO, PmfmPresetRowModel, PmfmPresetUIModel> {

    public static final String PROPERTY_SELECTED_VALUES = "selectedValues";
    public static final String PROPERTY_SELECTED_RESULT_PMFMS = "selectedResultPmfms";

    private List<QualitativeValueDTO> selectedValues = new ArrayList<>();

    private List<PmfmDTO> selectedResultPmfms = new ArrayList<>();

    /**
     * False until valid() is called.
     */
    private boolean confirmed;

    @Override
    protected PmfmPresetRowModel newRow() {
        return new PmfmPresetRowModel();
    }

    /** The values kept of the selected row's PMFM. */
    public List<QualitativeValueDTO> getSelectedValues() {
        return selectedValues;
    }

    /** Keeps the values for the selected row's PMFM. */
    public void setSelectedValues(List<QualitativeValueDTO> selectedValues) {
        List<QualitativeValueDTO> oldValue = this.selectedValues;
        this.selectedValues = selectedValues;
        // Identity check: the row's own list, given by showValues, is not written back. Any other
        // list is copied into the row, so later changes to it reach the row only when set again.
        if (getSingleSelectedRow() != null && selectedValues != getSingleSelectedRow().getQualitativeValues()) {
            getSingleSelectedRow().setQualitativeValues(new ArrayList<>(selectedValues));
        }
        firePropertyChange(PROPERTY_SELECTED_VALUES, oldValue, selectedValues);
    }

    /** The PMFM written to the files (all of them when none). */
    public List<PmfmDTO> getSelectedResultPmfms() {
        return selectedResultPmfms;
    }

    public void setSelectedResultPmfms(List<PmfmDTO> selectedResultPmfms) {
        List<PmfmDTO> oldValue = this.selectedResultPmfms;
        this.selectedResultPmfms = selectedResultPmfms;
        firePropertyChange(PROPERTY_SELECTED_RESULT_PMFMS, oldValue, selectedResultPmfms);
    }

    /** No result PMFM (all of them), or among them each PMFM that a preset keeps values of. */
    public boolean isResultValid() {
        // Matched by id. Presets keep values of PMFM 1 and 2: results {1, 2, 3} are valid, {1, 3}
        // are refused, and no result (all PMFM) is valid.
        return selectedResultPmfms.isEmpty() || getPresets().stream().allMatch(preset -> selectedResultPmfms.stream()
                .anyMatch(pmfm -> Objects.equals(pmfm.getId(), preset.getPmfm().getId())));
    }

    /** The presets: the rows that keep values. */
    public List<PmfmPresetDTO> getPresets() {
        // A row without values is no preset and is dropped; the list returned is unmodifiable.
        return getRows().stream().filter(row -> !row.isQualitativeValuesEmpty()).map(PmfmPresetRowModel::toBean).toList();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
