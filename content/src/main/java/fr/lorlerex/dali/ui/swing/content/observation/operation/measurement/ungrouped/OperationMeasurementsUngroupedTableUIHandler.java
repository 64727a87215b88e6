package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.MeasurementsTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import java.awt.Dimension;
import java.util.List;

/**
 * Handler of the table of the sampling operations' own measurements: the name of each operation,
 * then one column per PMFM of the model, edited with the editor of its kind; the searched
 * operation limits the rows shown.
 */
public class OperationMeasurementsUngroupedTableUIHandler extends AbstractDaliTableUIHandler<OperationMeasurementsUngroupedRowModel,
        OperationMeasurementsUngroupedTableUIModel, OperationMeasurementsUngroupedTableUI> {

    /** The operation's name, which is not edited here. */
    public static final DaliColumnIdentifier<OperationMeasurementsUngroupedRowModel> NAME = DaliColumnIdentifier.newId(
            "name", "dali.property.samplingOperation", "dali.property.samplingOperation", String.class);

    private MeasurementsTableModel<OperationMeasurementsUngroupedRowModel> tableModel;

    /** Takes the model that the tab put in the context, else a new one. */
    @Override
    public void beforeInit(OperationMeasurementsUngroupedTableUI ui) {
        super.beforeInit(ui);
        OperationMeasurementsUngroupedTableUIModel model = ui.getContextValue(OperationMeasurementsUngroupedTableUIModel.class);
        ui.setContextValue(model != null ? model : new OperationMeasurementsUngroupedTableUIModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(OperationMeasurementsUngroupedTableUI ui) {
        initUI(ui);
        // The name column is fixed ahead of the PMFM columns and is never editable. The check
        // compares identifiers by reference, which holds because NAME is a single constant.
        tableModel = new MeasurementsTableModel<>(getModel(), List.of(NAME)) {
            @Override
            protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<OperationMeasurementsUngroupedRowModel> column) {
                return column != NAME;
            }
        };
        initTable(getTable(), tableModel);
        getTable().setSortable(false);
        // Room for about four rows: a row height of 20 gives a viewport 400 pixels wide and 80
        // high.
        getTable().setPreferredScrollableViewportSize(new Dimension(400, getTable().getRowHeight() * 4));
        // The block layer is set only when the scroll pane sits in a JLayer; otherwise nothing
        // blocks the table.
        if (ui.getTableauHautScrollPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getTableBlockLayer());
        }
        // A new PMFM list rebuilds the columns; a new searched operation only filters the rows
        // again.
        getModel().addPropertyChangeListener(OperationMeasurementsUngroupedTableUIModel.PROPERTY_PMFMS, event -> showPmfms());
        getModel().addPropertyChangeListener(OperationMeasurementsUngroupedTableUIModel.PROPERTY_SEARCHED_SAMPLING, event -> filter());
        showPmfms();
    }

    @Override
    public SwingTable getTable() {
        return ui.getOperationUngroupedMeasurementTable();
    }

    /** The name column, then one column per PMFM of the model, each with its editor. */
    protected void showPmfms() {
        // An open edit is cancelled, not committed, before the columns change, since its column
        // may not exist once the new PMFMs are set.
        if (getTable().isEditing()) {
            getTable().getCellEditor().cancelCellEditing();
        }
        tableModel.setPmfms(getModel().getPmfms());
        tableModel.installEditors(getTable());
        // The filter is applied again so that it covers the rebuilt columns and editors.
        filter();
    }

    /** Shows the row of the searched operation only, or all rows when none is searched. */
    protected void filter() {
        SamplingOperationDTO searched = getModel().getSearchedSampling();
        getTable().setRowFilter(searched == null ? null : new RowFilter<TableModel, Integer>() {
            @Override
            public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
                // Rows match the searched operation by identity, not equals: each row keeps the
                // very operation it was built from.
                return tableModel.getEntry(entry.getIdentifier()).getSamplingOperation() == searched;
            }
        });
    }
}
