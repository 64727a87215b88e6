/*
 * Holds one row per sampling operation, the PMFM of the columns, an editable flag and the searched
 * operation. setOperations builds the rows and setRows moves one measurements listener from the
 * old rows to the new, so a measurements change on any current row is fired again by the model.
 * The editable flag reaches rows both when they are created and when it changes.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.AbstractMeasurementsRowModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Model of the table of the sampling operations' own measurements: one row per sampling operation
 * of the survey, one column per PMFM. A change of the rows' measurements is told as
 * "measurements".
 */
public class OperationMeasurementsUngroupedTableUIModel extends AbstractDaliTableUIModel<SamplingOperationDTO,
        OperationMeasurementsUngroupedRowModel, OperationMeasurementsUngroupedTableUIModel> {

    public static final String PROPERTY_PMFMS = "pmfms";
    public static final String PROPERTY_EDITABLE = "editable";
    public static final String PROPERTY_SEARCHED_SAMPLING = "searchedSampling";
    public static final String PROPERTY_MEASUREMENTS = AbstractMeasurementsRowModel.PROPERTY_MEASUREMENTS;

    /**
     * Fires again with the changed row as the new value and a null old value, so listeners learn
     * which row changed but not what it held before.
     */
    private final PropertyChangeListener measurementsListener = event -> {
        // Rows also fire other properties; only measurement changes are passed on.
        if (AbstractMeasurementsRowModel.PROPERTY_MEASUREMENTS.equals(event.getPropertyName())) {
            firePropertyChange(PROPERTY_MEASUREMENTS, null, event.getSource());
        }
    };

    private List<PmfmDTO> pmfms = List.of();

    private boolean editable = true;

    private SamplingOperationDTO searchedSampling;

    @Override
    protected OperationMeasurementsUngroupedRowModel newRow() {
        OperationMeasurementsUngroupedRowModel row = new OperationMeasurementsUngroupedRowModel();
        row.setEditable(editable);
        return row;
    }

    @Override
    public void setRows(List<OperationMeasurementsUngroupedRowModel> rows) {
        // Old rows are detached before being replaced, so dropped rows stop notifying the model.
        getRows().forEach(row -> row.removePropertyChangeListener(measurementsListener));
        super.setRows(rows);
        getRows().forEach(row -> row.addPropertyChangeListener(measurementsListener));
    }

    /** One row per sampling operation, holding copies of its measurements; unmodified. */
    public void setOperations(List<SamplingOperationDTO> operations) {
        List<OperationMeasurementsUngroupedRowModel> rows = new ArrayList<>();
        for (SamplingOperationDTO operation : operations) {
            OperationMeasurementsUngroupedRowModel row = newRow();
            row.fromBean(operation);
            // Called after fromBean; the kept reference is what getMeasurements and the handler's
            // filter compare by identity.
            row.setSamplingOperation(operation);
            rows.add(row);
        }
        setRows(rows);
        // Loading fresh rows does not count as a user change.
        setModify(false);
    }

    /** Copies of the measurements of the operation's row (none when it has no row). */
    public List<MeasurementDTO> getMeasurements(SamplingOperationDTO operation) {
        List<MeasurementDTO> copies = new ArrayList<>();
        // Matches by identity and takes the first row; an operation that no row holds gives an
        // empty list.
        getRows().stream().filter(row -> row.getSamplingOperation() == operation).findFirst()
                .ifPresent(row -> row.getMeasurements().forEach(measurement -> copies.add(DaliDataStore.copy(measurement))));
        return copies;
    }

    /** The PMFM of the columns, in their order. */
    public List<PmfmDTO> getPmfms() {
        return pmfms;
    }

    public void setPmfms(List<PmfmDTO> pmfms) {
        List<PmfmDTO> oldValue = this.pmfms;
        // Stores an unmodifiable copy, so later changes to the caller's list do not change the
        // columns; null gives no PMFM.
        this.pmfms = pmfms == null ? List.of() : List.copyOf(pmfms);
        firePropertyChange(PROPERTY_PMFMS, oldValue, this.pmfms);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        // Rows that already exist are updated here, since newRow only covers rows created later.
        getRows().forEach(row -> row.setEditable(editable));
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }

    /** The sampling operation whose row the table shows; null for all of them. */
    public SamplingOperationDTO getSearchedSampling() {
        return searchedSampling;
    }

    public void setSearchedSampling(SamplingOperationDTO searchedSampling) {
        SamplingOperationDTO oldValue = this.searchedSampling;
        // The handler drops its row filter when this is null and shows every row.
        this.searchedSampling = searchedSampling;
        firePropertyChange(PROPERTY_SEARCHED_SAMPLING, oldValue, searchedSampling);
    }
}
