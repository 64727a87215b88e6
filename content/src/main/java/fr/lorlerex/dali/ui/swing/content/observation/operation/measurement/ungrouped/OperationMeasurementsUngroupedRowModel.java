/*
 * Wraps one sampling operation as a table row: its name and measurements live on the row's own
 * delegate bean, while the operation itself is held apart by reference. Measurements handed in are
 * copied one by one, so table edits change only the row's copies. The held operation is what the
 * table model's lookups and the row filter match rows against, by identity.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.AbstractMeasurementsRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the sampling operations' measurements table: a sampling operation of the survey and
 * its own measurements (those on no individual).
 */
public class OperationMeasurementsUngroupedRowModel
        extends AbstractMeasurementsRowModel<SamplingOperationDTO, OperationMeasurementsUngroupedRowModel> {

    private static final Binder<SamplingOperationDTO, OperationMeasurementsUngroupedRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(SamplingOperationDTO.class, OperationMeasurementsUngroupedRowModel.class);

    private static final Binder<OperationMeasurementsUngroupedRowModel, SamplingOperationDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(OperationMeasurementsUngroupedRowModel.class, SamplingOperationDTO.class);

    /** The sampling operation of the survey that the row shows. */
    private SamplingOperationDTO samplingOperation;

    public OperationMeasurementsUngroupedRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected SamplingOperationDTO newBean() {
        return DaliBeanFactory.newSamplingOperationDTO();
    }

    public SamplingOperationDTO getSamplingOperation() {
        return samplingOperation;
    }

    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        // Kept as the very same reference, not copied into the delegate, because lookups compare
        // it with ==.
        this.samplingOperation = samplingOperation;
    }

    public String getName() {
        return delegateObject.getName();
    }

    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public List<MeasurementDTO> getMeasurements() {
        // Returns the delegate's own list, the copies held by the row, not the operation's
        // measurements.
        return delegateObject.getMeasurements();
    }

    /** Keeps copies of the measurements, so that the row edits none of another bean's. */
    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        List<MeasurementDTO> copies = new ArrayList<>();
        // A null list leaves the row with an empty list, never null.
        if (measurements != null) {
            measurements.forEach(measurement -> copies.add(DaliDataStore.copy(measurement)));
        }
        delegateObject.setMeasurements(copies);
    }
}
