package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.OperationMeasurementsTabUI;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import org.jdesktop.swingx.renderer.DefaultTableRenderer;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLayer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.function.Function;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the table of the sampling operations' grouped measurements: one row per individual,
 * with its operation, taxon group, taxon and values; the qualitative values offered are those
 * that the row's other values allow. Duplicates, removes and edits together the selected rows,
 * initialises a grid of combinations of values, and shows the rows of the searched operation.
 */
public class OperationMeasurementsGroupedTableUIHandler extends AbstractDaliTableUIHandler<OperationMeasurementsGroupedRowModel,
        OperationMeasurementsGroupedTableUIModel, OperationMeasurementsGroupedTableUI> {

    private OperationMeasurementsGroupedTableModel tableModel;

    private JDialog multiEditDialog;

    /** Takes the model that the tab put in the context, else a new one. */
    @Override
    public void beforeInit(OperationMeasurementsGroupedTableUI ui) {
        super.beforeInit(ui);
        OperationMeasurementsGroupedTableUIModel model = ui.getContextValue(OperationMeasurementsGroupedTableUIModel.class);
        // A model already in the context is the one the tab owns and feeds; the new one over an
        // empty observation model only serves a table shown alone.
        ui.setContextValue(model != null ? model : new OperationMeasurementsGroupedTableUIModel(new ObservationUIModel()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(OperationMeasurementsGroupedTableUI ui) {
        initUI(ui);
        tableModel = new OperationMeasurementsGroupedTableModel(getModel());
        initTable(getTable(), tableModel);
        getTable().setSortable(false);
        // The operation column shows the operation's name, and an empty text for anything else,
        // null included.
        getTable().setDefaultRenderer(SamplingOperationDTO.class,
                new DefaultTableRenderer(value -> value instanceof SamplingOperationDTO operation ? operation.getName() : ""));
        // The block layer is set only when the scroll pane is wrapped in a JLayer.
        if (ui.getTableauBasScrollPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getTableBlockLayer());
        }
        getModel().addPropertyChangeListener(OperationMeasurementsGroupedTableUIModel.PROPERTY_PMFMS, event -> showPmfms());
        getModel().addPropertyChangeListener(OperationMeasurementsGroupedTableUIModel.PROPERTY_OPERATIONS, event -> showOperations());
        getModel().addPropertyChangeListener(OperationMeasurementsGroupedTableUIModel.PROPERTY_SEARCHED_SAMPLING, event -> filter());
        // The listeners above handle later changes; these calls show what the model already holds.
        showOperations();
        showPmfms();
    }

    @Override
    public SwingTable getTable() {
        return ui.getOperationGroupedMeasurementTable();
    }

    /** A row needs its operation and some value. */
    @Override
    protected boolean isRowValid(OperationMeasurementsGroupedRowModel row) {
        return super.isRowValid(row) && row.hasValue();
    }

    /** The fixed columns, then one column per PMFM of the model, each with its editor. */
    protected void showPmfms() {
        // A pending edit is discarded rather than written to a column that the new PMFMs may
        // remove or move.
        if (getTable().isEditing()) {
            getTable().getCellEditor().cancelCellEditing();
        }
        tableModel.setPmfms(getModel().getPmfms());
        installEditors(getTable(), tableModel);
        // Filtered again, as the columns were rebuilt.
        filter();
    }

    /** The operations, taxon groups and taxa that the rows may take. */
    protected void showOperations() {
        // Editors are rebuilt because comboBox copies its values once: an editor built before
        // keeps the old operations.
        installEditors(getTable(), tableModel);
    }

    /**
     * Gives the table its editors: the survey's operations, the taxon groups and taxa, a number
     * field or the allowed qualitative values for each PMFM.
     */
    private void installEditors(JTable table, OperationMeasurementsGroupedTableModel model) {
        // No empty choice for the operation, which a row must have; the taxon group and the taxon
        // may be cleared.
        table.setDefaultEditor(SamplingOperationDTO.class, new DefaultCellEditor(comboBox(getModel().getOperations(), false)));
        table.setDefaultEditor(TaxonGroupDTO.class, new DefaultCellEditor(comboBox(
                getContext().getReferentialService().getReferentials(TaxonGroupDTO.class), true)));
        table.setDefaultEditor(TaxonDTO.class, new DefaultCellEditor(comboBox(
                getContext().getReferentialService().getReferentials(TaxonDTO.class), true)));
        // The model's editors are installed first, so the qualitative columns' editors below
        // replace them.
        model.installEditors(table);
        List<TableColumn> columns = table instanceof SwingTable swingTable ? swingTable.getColumns(true)
                : Collections.list(table.getColumnModel().getColumns());
        for (TableColumn column : columns) {
            // The model index is used, as the view may order or hide the columns differently.
            PmfmDTO pmfm = model.getPmfm(column.getModelIndex());
            if (pmfm != null && ObservationService.isQualitative(pmfm)) {
                column.setCellEditor(new AllowedValuesCellEditor(model, pmfm));
            }
        }
    }

    /** A combo box of the values, shown by their name, with an empty choice first when asked. */
    private static JComboBox<Object> comboBox(List<?> values, boolean withEmpty) {
        // A copy of the values taken now; later changes to the list are not seen by this combo
        // box.
        Vector<Object> items = new Vector<>(values);
        if (withEmpty) {
            // The empty choice is null, rendered as a single space.
            items.add(0, null);
        }
        JComboBox<Object> combo = new JComboBox<>(items);
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                return super.getListCellRendererComponent(list, value instanceof SamplingOperationDTO operation ? operation.getName()
                        : value == null ? " " : value.toString(), index, isSelected, cellHasFocus);
            }
        });
        return combo;
    }

    /** Editor of a qualitative PMFM: a combo box of the values that the row's other values allow. */
    private static class AllowedValuesCellEditor extends DefaultCellEditor {

        private final OperationMeasurementsGroupedTableModel model;

        private final PmfmDTO pmfm;

        AllowedValuesCellEditor(OperationMeasurementsGroupedTableModel model, PmfmDTO pmfm) {
            super(new JComboBox<>());
            this.model = model;
            this.pmfm = pmfm;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // The combo box is refilled each time editing starts, since the allowed values depend
            // on the row being edited.
            JComboBox<Object> combo = (JComboBox<Object>) getComponent();
            // The view row is converted, as the filter may hide rows and shift the indexes.
            OperationMeasurementsGroupedRowModel entry = model.getEntry(table.convertRowIndexToModel(row));
            Vector<Object> items = new Vector<>(model.getUIModel().getAllowedValues(entry, pmfm));
            // A null first lets the user clear the value.
            items.add(0, null);
            combo.setModel(new DefaultComboBoxModel<>(items));
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
    }

    /** Shows the rows of the searched operation only, or all rows when none is searched. */
    protected void filter() {
        SamplingOperationDTO searched = getModel().getSearchedSampling();
        // A null search removes the filter; otherwise a row is kept only when its operation is the
        // searched bean itself.
        getTable().setRowFilter(searched == null ? null : new RowFilter<TableModel, Integer>() {
            @Override
            public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
                // The entry's identifier is the model row index.
                return tableModel.getEntry(entry.getIdentifier()).getSamplingOperation() == searched;
            }
        });
    }

    /**
     * Gives the whole tab to the panel while the button is selected: the other parts of the tab
     * (the other table, the menu) are hidden, and shown again when it is not.
     */
    public void toggleFullScreen(JPanel panel, ToggleButton button) {
        Container tab = SwingUtilities.getAncestorOfClass(OperationMeasurementsTabUI.class, panel);
        Component part = panel;
        boolean hidden = false;
        // Walks up from the panel; part is the child on the path, which stays visible while the
        // other children of each holder are hidden or shown. JLayer holders are passed through
        // without toggling anything.
        for (Container holder = panel.getParent(); holder != null; part = holder, holder = holder.getParent()) {
            if (!(holder instanceof JLayer<?>)) {
                hidden = true;
                for (Component other : holder.getComponents()) {
                    if (other != part) {
                        other.setVisible(!button.isSelected());
                    }
                }
                holder.revalidate();
                holder.repaint();
            }
            // Stops at the tab; when the panel is not inside one, after the first holder whose
            // children were toggled.
            if (holder == tab || tab == null && hidden) {
                break;
            }
        }
    }

    /* -- Grid -- */

    /**
     * Adds to the searched operation (else to each operation of the survey) a row per combination
     * of the grid's values of the qualitative PMFM that it does not hold yet. The values of the grid
     * are chosen in the init grid dialog: when asked, and the first time.
     */
    public void initializeDataGrid(boolean configure) {
        // Only qualitative PMFMs with at least one qualitative value can make combinations.
        List<PmfmDTO> pmfms = getModel().getPmfms().stream()
                .filter(pmfm -> ObservationService.isQualitative(pmfm) && !ObservationService.getQualitativeValues(pmfm).isEmpty())
                .toList();
        if (pmfms.isEmpty()) {
            getContext().showInformationMessage(t("dali.samplingOperation.measurement.grouped.init.title"),
                    t("dali.samplingOperation.measurement.grouped.init.noPmfm"));
            return;
        }
        // The searched operation alone, else every operation of the table.
        List<SamplingOperationDTO> operations = getModel().getSearchedSampling() != null
                ? List.of(getModel().getSearchedSampling()) : getModel().getOperations();
        if (operations.isEmpty()) {
            getContext().showInformationMessage(t("dali.samplingOperation.measurement.grouped.init.title"),
                    t("dali.samplingOperation.measurement.grouped.init.noOperation"));
            return;
        }
        // Without a configuration the dialog is always shown; cancelling it keeps the previous
        // configuration and adds no row.
        if (configure || getModel().getGridConfiguration() == null) {
            InitGridUI dialog = new InitGridUI(getContext());
            dialog.getHandler().load(pmfms, getModel().getGridConfiguration());
            getContext().openModalDialog(dialog);
            if (!dialog.getModel().isConfirmed()) {
                return;
            }
            getModel().setGridConfiguration(dialog.getModel().toConfiguration());
        }
        // initializeGrid gives the number of rows added; zero means every combination was already
        // there.
        if (getModel().initializeGrid(operations, pmfms) == 0) {
            getContext().showInformationMessage(t("dali.samplingOperation.measurement.grouped.init.title"),
                    t("dali.samplingOperation.measurement.grouped.init.nothing"));
        }
    }

    /* -- Rows -- */

    /** Removes the selected rows, once the user agrees. */
    public void removeIndividualMeasurements() {
        // A copy taken before asking, so the rows deleted are the ones counted in the question.
        List<OperationMeasurementsGroupedRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        if (rows.isEmpty() || !getContext().askQuestion(t("dali.common.delete"),
                t("dali.samplingOperation.measurement.grouped.delete.confirm", rows.size()))) {
            return;
        }
        getModel().deleteRows(rows);
    }

    /** Adds a copy of the selected row after it, and selects it. */
    public void duplicateSelectedRow() {
        OperationMeasurementsGroupedRowModel row = getModel().getSingleSelectedRow();
        if (row != null) {
            // duplicate returns the new row, which gets the selection.
            selectRow(getModel().duplicate(row));
        }
    }

    /**
     * Edits the selected rows together, in a dialog showing the values that they share: each value
     * changed there is given to every selected row that allows it.
     */
    public void editSelectedMeasurements() {
        List<OperationMeasurementsGroupedRowModel> rows = new ArrayList<>(getModel().getSelectedRows());
        // A single row is edited in the table itself; nothing is done below two rows.
        if (rows.size() < 2) {
            return;
        }
        // A model of its own for the dialog, so editing there touches none of the selected rows
        // until it is confirmed.
        OperationMeasurementsGroupedTableUIModel editModel = new OperationMeasurementsGroupedTableUIModel(getModel().getSurvey());
        editModel.setPmfms(getModel().getPmfms());
        // The same allowed values, so the dialog's qualitative combos offer what the table offers.
        editModel.setAllowedValues(getModel().getAllowedValues());
        OperationMeasurementsGroupedRowModel shared = editModel.insertNewRowAfterSelected();
        // The values before editing: keyed by class for the taxon group and taxon, and by PMFM for
        // the measurement values.
        Map<Object, Object> before = new HashMap<>();
        before.put(TaxonGroupDTO.class, common(rows, OperationMeasurementsGroupedRowModel::getTaxonGroup));
        before.put(TaxonDTO.class, common(rows, OperationMeasurementsGroupedRowModel::getTaxon));
        shared.setTaxonGroup((TaxonGroupDTO) before.get(TaxonGroupDTO.class));
        shared.setTaxon((TaxonDTO) before.get(TaxonDTO.class));
        for (PmfmDTO pmfm : getModel().getPmfms()) {
            // null when the rows differ or all hold no value; the dialog then shows the field
            // empty.
            before.put(pmfm, common(rows, row -> row.getMeasurementValue(pmfm)));
            shared.setMeasurementValue(pmfm, before.get(pmfm));
        }

        SwingTable table = new SwingTable();
        table.setName("multiEditTable");
        OperationMeasurementsGroupedTableModel model = new OperationMeasurementsGroupedTableModel(editModel,
                List.of(OperationMeasurementsGroupedTableModel.TAXON_GROUP, OperationMeasurementsGroupedTableModel.TAXON));
        table.setModel(model);
        table.setSortable(false);
        model.setPmfms(getModel().getPmfms());
        installEditors(table, model);
        table.setPreferredScrollableViewportSize(new Dimension(600, table.getRowHeight() * 2));

        // An array, so that the button's lambda can set it.
        boolean[] confirmed = {false};
        JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(ui), t("dali.samplingOperation.measurement.grouped.multiEdit.title"),
                Dialog.ModalityType.APPLICATION_MODAL);
        JButton cancel = new JButton(t("dali.common.cancel"));
        cancel.setName("cancelButton");
        cancel.addActionListener(event -> dialog.dispose());
        JButton valid = new JButton(t("dali.common.validate"));
        valid.setName("validButton");
        valid.addActionListener(event -> {
            // A pending edit is committed first; when the editor refuses to stop, the dialog stays
            // open.
            if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
                return;
            }
            confirmed[0] = true;
            dialog.dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttons.add(cancel);
        buttons.add(valid);
        JPanel body = new JPanel(new BorderLayout());
        body.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        body.add(new JScrollPane(table), BorderLayout.CENTER);
        body.add(buttons, BorderLayout.PAGE_END);
        dialog.setContentPane(body);
        // Kept so that getMultiEditDialog returns it.
        multiEditDialog = dialog;
        // Returns once the dialog is disposed, by either button.
        getContext().openModalDialog(dialog);
        if (!confirmed[0]) {
            return;
        }
        for (OperationMeasurementsGroupedRowModel row : rows) {
            // Only fields changed in the dialog are given to the rows. E.g. rows with taxa X and Y
            // show an empty taxon: left empty, both keep theirs; set to Z, both get Z.
            if (!Objects.equals(shared.getTaxonGroup(), before.get(TaxonGroupDTO.class))) {
                row.setTaxonGroup(shared.getTaxonGroup());
            }
            if (!Objects.equals(shared.getTaxon(), before.get(TaxonDTO.class))) {
                row.setTaxon(shared.getTaxon());
            }
            for (PmfmDTO pmfm : getModel().getPmfms()) {
                if (!Objects.equals(shared.getMeasurementValue(pmfm), before.get(pmfm))) {
                    // Through the model, which refuses a value that the row does not allow.
                    getModel().setValue(row, pmfm, shared.getMeasurementValue(pmfm));
                }
            }
        }
        // The rows were changed directly, so the table is repainted.
        getTable().repaint();
    }

    /** The dialog of the last edition of several rows. */
    public JDialog getMultiEditDialog() {
        return multiEditDialog;
    }

    /** The value that all the rows share, else null. */
    private static Object common(List<OperationMeasurementsGroupedRowModel> rows, Function<OperationMeasurementsGroupedRowModel, Object> value) {
        // The rows must not be empty; here there are at least two.
        Object first = value.apply(rows.get(0));
        return rows.stream().allMatch(row -> Objects.equals(value.apply(row), first)) ? first : null;
    }
}
