package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.AllowedValues;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.ListSelectionModel;
import java.awt.Dimension;
import java.util.List;

/**
 * Handler of the init grid dialog: the table lists the PMFM of the grid; the double list chooses
 * the values of the selected one. Validate confirms the choice and closes, Cancel closes.
 */
public class InitGridUIHandler extends AbstractDaliTableUIHandler<InitGridRowModel, InitGridUIModel, InitGridUI> {

    public static final DaliColumnIdentifier<InitGridRowModel> PMFM = DaliColumnIdentifier.newId(
            "name", "dali.property.pmfm", "dali.property.pmfm", String.class);

    public static final DaliColumnIdentifier<InitGridRowModel> VALUES = DaliColumnIdentifier.newId(
            "valuesText", "dali.samplingOperation.measurement.grouped.init.values", "dali.samplingOperation.measurement.grouped.init.values",
            String.class);

    @Override
    public void beforeInit(InitGridUI ui) {
        super.beforeInit(ui);
        // The model is set as context value before init, so the UI finds it while it is built.
        ui.setContextValue(new InitGridUIModel());
    }

    @Override
    public void afterInit(InitGridUI ui) {
        initUI(ui);
        initTable(ui.getPmfmTable(), new AbstractDaliTableModel<>(getModel(), List.of(PMFM, VALUES)) {
            @Override
            public boolean isCellEditable(int rowIndex, int column) {
                return false;
            }
        });
        // Single selection, because the double list shows the values of one PMFM at a time.
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // 450 pixels wide and six rows high.
        getTable().setPreferredScrollableViewportSize(new Dimension(450, getTable().getRowHeight() * 6));
        getModel().addPropertyChangeListener(InitGridUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> showValues());
        listenValidatorValid(ui.getValidator(), getModel());
        // Called once at start, when nothing is selected yet, which empties the double list.
        showValues();
    }

    @Override
    public SwingTable getTable() {
        return ui.getPmfmTable();
    }

    /** The dialog is valid as its validator says, whatever its rows. */
    @Override
    protected void updateValid() {
        // Replaces the check of the rows, so only the validator decides.
        getModel().setValid(ui.getValidator().isValid());
    }

    /** The values of the selected PMFM, and those chosen for the grid. */
    protected void showValues() {
        InitGridRowModel row = getModel().getSingleSelectedRow();
        // Without a selected row, both the offered and the chosen values are empty.
        ui.getValueDoubleList().setUniverse(row == null ? List.of() : ObservationService.getQualitativeValues(row.getPmfm()));
        ui.getValueDoubleList().setSelected(row == null ? List.of() : row.getValues());
    }

    /** Shows the PMFM of the grid with the values that the configuration gives them, the first selected. */
    public void load(List<PmfmDTO> pmfms, List<AllowedValues> configuration) {
        getModel().load(pmfms, configuration);
        if (!getModel().getRows().isEmpty()) {
            // Selecting the first row fills the double list with its values.
            selectRow(getModel().getRows().get(0));
        }
    }

    /** Confirms the values of the grid and closes. */
    public void valid() {
        // Only validate sets this flag; cancel closes without it.
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
