package fr.lorlerex.dali.ui.swing.content.observation.measurement;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import org.jdesktop.swingx.JXTable;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Table model of a measurements table: its fixed columns, then one column per PMFM, holding the
 * row's value for that PMFM (a qualitative value, or a number).
 *
 * @param <R> the row type
 */
public class MeasurementsTableModel<R extends AbstractMeasurementsRowModel<?, R>> extends AbstractDaliTableModel<R> {

    /**
     * Never null: an empty list means no PMFM columns.
     */
    private List<PmfmDTO> pmfms = List.of();

    public MeasurementsTableModel(AbstractDaliTableUIModel<?, R, ?> uiModel, List<DaliColumnIdentifier<R>> fixedColumns) {
        super(uiModel, fixedColumns);
    }

    public List<PmfmDTO> getPmfms() {
        return pmfms;
    }

    /** Replaces the PMFM columns; the table builds its columns again. */
    public void setPmfms(List<PmfmDTO> pmfms) {
        // Copied, so later changes to the caller's list do not shift the columns. Null gives no
        // PMFM columns.
        this.pmfms = pmfms == null ? List.of() : List.copyOf(pmfms);
        // The table builds its columns again, which drops editors set on the old ones;
        // installEditors is needed afterwards.
        fireTableStructureChanged();
    }

    /** The PMFM of a column of the model, or null for a fixed column. */
    public PmfmDTO getPmfm(int column) {
        // PMFM columns follow the fixed ones. With 3 fixed columns and 2 PMFMs, columns 3 and 4
        // are the PMFMs and 5 is none.
        int index = column - getColumns().size();
        return index >= 0 && index < pmfms.size() ? pmfms.get(index) : null;
    }

    /** The header of a PMFM: its name, and its unit when it has one. */
    public static String getHeader(PmfmDTO pmfm) {
        String unit = pmfm.getUnit() == null ? null : pmfm.getUnit().getSymbol();
        return unit == null || unit.isBlank() ? pmfm.getName() : pmfm.getName() + " (" + unit + ")";
    }

    @Override
    public int getColumnCount() {
        return getColumns().size() + pmfms.size();
    }

    @Override
    public String getColumnName(int column) {
        PmfmDTO pmfm = getPmfm(column);
        return pmfm == null ? super.getColumnName(column) : getHeader(pmfm);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        PmfmDTO pmfm = getPmfm(column);
        if (pmfm == null) {
            return super.getColumnClass(column);
        }
        // The column class picks the renderer: qualitative PMFMs hold QualitativeValueDTOs and the
        // others BigDecimals.
        return ObservationService.isQualitative(pmfm) ? QualitativeValueDTO.class : BigDecimal.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int column) {
        // A PMFM cell can be edited exactly when its row can.
        return getPmfm(column) == null ? super.isCellEditable(rowIndex, column) : getEntry(rowIndex).isEditable();
    }

    @Override
    public Object getValueAt(int rowIndex, int column) {
        PmfmDTO pmfm = getPmfm(column);
        return pmfm == null ? super.getValueAt(rowIndex, column) : getEntry(rowIndex).getMeasurementValue(pmfm);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int column) {
        PmfmDTO pmfm = getPmfm(column);
        if (pmfm == null) {
            super.setValueAt(value, rowIndex, column);
            return;
        }
        getEntry(rowIndex).setMeasurementValue(pmfm, value);
        // The row's measurements changed, so the whole row is updated.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * Gives each PMFM column of the table its editor: a combo box of the PMFM's qualitative values,
     * or a number field that takes at most the PMFM's number of decimals. Call it once the table
     * built its columns for the PMFM.
     */
    public void installEditors(JTable table) {
        // For a JXTable, hidden columns are included too, so they already have their editor once
        // they are shown.
        List<TableColumn> columns = table instanceof JXTable xTable ? xTable.getColumns(true)
                : Collections.list(table.getColumnModel().getColumns());
        for (TableColumn column : columns) {
            // The model index is used, since columns may have been moved in the view.
            PmfmDTO pmfm = getPmfm(column.getModelIndex());
            if (pmfm == null) {
                continue;
            }
            if (ObservationService.isQualitative(pmfm)) {
                Vector<Object> values = new Vector<>(ObservationService.getQualitativeValues(pmfm));
                // A leading null item lets a qualitative value be cleared.
                values.add(0, null);
                column.setCellEditor(new DefaultCellEditor(new JComboBox<>(values)));
            } else {
                // A null maximum allows any number of decimals.
                column.setCellEditor(new MeasurementNumberCellEditor(pmfm.getMaximumNumberDecimals()));
            }
        }
    }
}
