package fr.lorlerex.dali.ui.swing.content.extraction.config.preset;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTO;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.ListSelectionModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Handler of the PMFM presets dialog: choosing a qualitative PMFM in the table shows its values in
 * the double list, where the values kept of it are chosen; the result PMFM are chosen among all
 * the stored PMFM.
 */
public class PmfmPresetUIHandler extends AbstractDaliTableUIHandler<PmfmPresetRowModel, PmfmPresetUIModel, PmfmPresetUI> {

    @Override
    public void beforeInit(PmfmPresetUI ui) {
        super.beforeInit(ui);
        // A fresh model for each dialog, set before the UI is initialised.
        ui.setContextValue(new PmfmPresetUIModel());
    }

    @Override
    public void afterInit(PmfmPresetUI ui) {
        initUI(ui);
        initTable(ui.getPmfmTable(), new PmfmPresetTableModel(getModel()));
        // One row at a time: the double list shows the values of the single selected row only.
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listenValidatorValid(ui.getValidator(), getModel());
        // Every change of the selected row reloads the double list of values.
        getModel().addPropertyChangeListener(PmfmPresetUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> showValues());
        // Fills the double list for the current selection, leaving it empty when no row is
        // selected.
        showValues();
    }

    @Override
    public SwingTable getTable() {
        return ui.getPmfmTable();
    }

    /** Shows the presets and results of a parameter (none when null). */
    public void load(ExtractionParameterDTO parameter) {
        // The qualitative PMFM give the rows, and all PMFM form the universe of the results.
        List<PmfmDTO> pmfms = getContext().getReferentialService().getReferentials(PmfmDTO.class);
        List<PmfmPresetDTO> presets = new ArrayList<>();
        for (PmfmDTO pmfm : pmfms) {
            if (ObservationService.isQualitative(pmfm)) {
                // Reuses the parameter's first preset with the same PMFM id. Otherwise it adds a
                // new empty one, so each qualitative PMFM has exactly one row.
                PmfmPresetDTO preset = parameter == null ? null : parameter.getPmfmPresets().stream()
                        .filter(kept -> Objects.equals(kept.getPmfm().getId(), pmfm.getId())).findFirst().orElse(null);
                if (preset == null) {
                    preset = DaliBeanFactory.newPmfmPresetDTO();
                    preset.setPmfm(pmfm);
                }
                presets.add(preset);
            }
        }
        getModel().setBeans(presets);
        // A copy, so choosing results does not change the parameter's own list.
        List<PmfmDTO> results = parameter == null ? new ArrayList<>() : new ArrayList<>(parameter.getPmfmResults());
        ui.getResultPmfmDoubleList().setUniverse(pmfms);
        ui.getResultPmfmDoubleList().setSelected(results);
        // The model holds the same list as the double list's selection, which isResultValid reads.
        getModel().setSelectedResultPmfms(results);
    }

    /** The values of the selected row's PMFM, those it keeps chosen. */
    private void showValues() {
        PmfmPresetRowModel row = getModel().getSingleSelectedRow();
        ui.getValueDoubleList().setUniverse(row == null ? List.of() : ObservationService.getQualitativeValues(row.getPmfm()));
        ui.getValueDoubleList().setSelected(row == null ? List.of() : row.getQualitativeValues());
        // Passes the row's own list, which setSelectedValues recognises by identity and does not
        // write back. With no row, a new list, since there is no row to write to.
        getModel().setSelectedValues(row == null ? new ArrayList<>() : row.getQualitativeValues());
    }

    /** Confirms the choice and closes the dialog. */
    public void valid() {
        // Cancel leaves this false, so confirming and closing can be told apart.
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
