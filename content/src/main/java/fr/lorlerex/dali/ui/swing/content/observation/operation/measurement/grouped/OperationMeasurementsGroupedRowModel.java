package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.AbstractMeasurementsRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A row of the grouped measurements table: an individual of a sampling operation, with its taxon
 * group, its taxon and one value per PMFM. Its measurements are copies, stamped with the
 * individual, taxon group and taxon when they are written back to the operation.
 */
public class OperationMeasurementsGroupedRowModel
        extends AbstractMeasurementsRowModel<MeasurementDTO, OperationMeasurementsGroupedRowModel> {

    public static final String PROPERTY_SAMPLING_OPERATION = "samplingOperation";

    private static final Binder<MeasurementDTO, OperationMeasurementsGroupedRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(MeasurementDTO.class, OperationMeasurementsGroupedRowModel.class);

    private static final Binder<OperationMeasurementsGroupedRowModel, MeasurementDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(OperationMeasurementsGroupedRowModel.class, MeasurementDTO.class);

    /** The sampling operation of the survey that the individual belongs to. */
    private SamplingOperationDTO samplingOperation;

    /**
     * Never null: setMeasurements turns a null list into an empty one.
     */
    private List<MeasurementDTO> measurements = new ArrayList<>();

    public OperationMeasurementsGroupedRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected MeasurementDTO newBean() {
        return DaliBeanFactory.newMeasurementDTO();
    }

    public SamplingOperationDTO getSamplingOperation() {
        return samplingOperation;
    }

    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        SamplingOperationDTO oldValue = this.samplingOperation;
        this.samplingOperation = samplingOperation;
        pcs.firePropertyChange(PROPERTY_SAMPLING_OPERATION, oldValue, samplingOperation);
    }

    /**
     * The taxon group and taxon are held by the row's delegate bean, not by its measurements,
     * until toIndividualMeasurements stamps them on the copies.
     */
    public TaxonGroupDTO getTaxonGroup() {
        return delegateObject.getTaxonGroup();
    }

    public void setTaxonGroup(TaxonGroupDTO taxonGroup) {
        delegateObject.setTaxonGroup(taxonGroup);
    }

    public TaxonDTO getTaxon() {
        return delegateObject.getTaxon();
    }

    public void setTaxon(TaxonDTO taxon) {
        delegateObject.setTaxon(taxon);
    }

    @Override
    public List<MeasurementDTO> getMeasurements() {
        return measurements;
    }

    /** Keeps copies of the measurements, so that the row edits none of another bean's. */
    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        // A null list leaves the row with no measurements.
        List<MeasurementDTO> copies = new ArrayList<>();
        if (measurements != null) {
            measurements.forEach(measurement -> copies.add(DaliDataStore.copy(measurement)));
        }
        List<MeasurementDTO> oldValue = this.measurements;
        this.measurements = copies;
        pcs.firePropertyChange(PROPERTY_MEASUREMENTS, oldValue, copies);
    }

    /** The row's measurement of the PMFM: all of them are on the row's individual. */
    @Override
    public MeasurementDTO getMeasurement(PmfmDTO pmfm) {
        // A null PMFM finds nothing; a measurement matches when its PMFM is the same bean or has
        // an equal id.
        for (MeasurementDTO measurement : measurements) {
            if (measurement.getPmfm() != null && pmfm != null
                    && (measurement.getPmfm() == pmfm || Objects.equals(measurement.getPmfm().getId(), pmfm.getId()))) {
                return measurement;
            }
        }
        return null;
    }

    /** The qualitative value that the row holds for the PMFM of that id, or null. */
    public QualitativeValueDTO getQualitativeValue(Integer pmfmId) {
        // The first measurement with that PMFM id is used; its qualitative value may itself be
        // null.
        for (MeasurementDTO measurement : measurements) {
            if (measurement.getPmfm() != null && Objects.equals(measurement.getPmfm().getId(), pmfmId)) {
                return measurement.getQualitativeValue();
            }
        }
        return null;
    }

    /** Whether the row holds a value for some PMFM. */
    public boolean hasValue() {
        // A measurement with neither a numerical nor a qualitative value does not count, so a row
        // of empty measurements has no value and is not valid.
        return measurements.stream().anyMatch(measurement -> measurement.getNumericalValue() != null
                || measurement.getQualitativeValue() != null);
    }

    /** Copies of the row's measurements, on the given individual, with the row's taxon group and taxon. */
    public List<MeasurementDTO> toIndividualMeasurements(int individualId) {
        // The row's own measurements are left as they are. Each copy gets the individual id and
        // the row's current taxon group and taxon, in place of its own; e.g. two measurements and
        // individual 3 give two copies on individual 3.
        List<MeasurementDTO> result = new ArrayList<>();
        for (MeasurementDTO measurement : measurements) {
            MeasurementDTO copy = DaliDataStore.copy(measurement);
            copy.setIndividualId(individualId);
            copy.setTaxonGroup(getTaxonGroup());
            copy.setTaxon(getTaxon());
            result.add(copy);
        }
        return result;
    }
}
