package fr.lorlerex.dali.ui.swing.content.observation.measurement;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import org.nuiton.util.beans.Binder;

import java.math.BigDecimal;
import java.util.List;

/**
 * A row of a measurements table (a survey or a sampling operation): one value per PMFM, kept in
 * the row's measurements that are on no individual. A change of value fires "measurements".
 *
 * @param <B> the bean type
 * @param <R> the row type
 */
public abstract class AbstractMeasurementsRowModel<B extends QuadrigeBean, R extends AbstractMeasurementsRowModel<B, R>>
        extends AbstractDaliRowUIModel<B, R> {

    public static final String PROPERTY_MEASUREMENTS = "measurements";

    protected AbstractMeasurementsRowModel(Binder<B, R> fromBeanBinder, Binder<R, B> toBeanBinder) {
        super(fromBeanBinder, toBeanBinder);
    }

    /** The row's measurements, as a live list. */
    public abstract List<MeasurementDTO> getMeasurements();

    public abstract void setMeasurements(List<MeasurementDTO> measurements);

    /** The measurement of the PMFM that is on no individual, or null. */
    public MeasurementDTO getMeasurement(PmfmDTO pmfm) {
        for (MeasurementDTO measurement : getMeasurements()) {
            // Measurements on an individual are left out, so the row's value is the one on no
            // individual.
            if (measurement.getIndividualId() == null && samePmfm(measurement.getPmfm(), pmfm)) {
                return measurement;
            }
        }
        return null;
    }

    /** The value measured for the PMFM: a QualitativeValueDTO, a BigDecimal, or null. */
    public Object getMeasurementValue(PmfmDTO pmfm) {
        MeasurementDTO measurement = getMeasurement(pmfm);
        if (measurement == null) {
            return null;
        }
        // The PMFM decides which field is read; the other field is ignored.
        return ObservationService.isQualitative(pmfm) ? measurement.getQualitativeValue() : measurement.getNumericalValue();
    }

    /**
     * Sets the value measured for the PMFM (a QualitativeValueDTO, a number, or null): the
     * measurement is created when missing, and dropped when it no longer holds a value nor a comment.
     */
    public void setMeasurementValue(PmfmDTO pmfm, Object value) {
        Object old = getMeasurementValue(pmfm);
        // An equal value changes nothing and fires nothing. Numbers are compared by value, so 1.50
        // equals 1.5.
        if (sameValue(old, value)) {
            return;
        }
        MeasurementDTO measurement = getMeasurement(pmfm);
        if (measurement == null) {
            measurement = DaliBeanFactory.newMeasurementDTO();
            measurement.setPmfm(pmfm);
            // It is added to the live list, so the row holds it at once.
            getMeasurements().add(measurement);
        }
        if (value instanceof QualitativeValueDTO qualitativeValue) {
            measurement.setQualitativeValue(qualitativeValue);
        } else if (value == null) {
            measurement.setQualitativeValue(null);
            measurement.setNumericalValue(null);
        } else {
            // Any Number is taken and stored as a BigDecimal.
            measurement.setNumericalValue(toDecimal((Number) value));
        }
        // A measurement left with no value and no comment is dropped, so a cleared cell leaves no
        // empty measurement. One with a comment stays.
        if (measurement.getNumericalValue() == null && measurement.getQualitativeValue() == null
                && (measurement.getComment() == null || measurement.getComment().isBlank())) {
            getMeasurements().remove(measurement);
        }
        // The event is fired only for a real change, carrying the old and new values.
        pcs.firePropertyChange(PROPERTY_MEASUREMENTS, old, value);
    }

    private static boolean samePmfm(PmfmDTO a, PmfmDTO b) {
        // Two PMFMs match when they are the same instance, or when both have the same non-null id.
        return a == b || a != null && b != null && a.getId() != null && a.getId().equals(b.getId());
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof Number x && b instanceof Number y) {
            // compareTo ignores scale: 2.0 and 2 are equal here, whereas BigDecimal.equals would
            // tell them apart.
            return toDecimal(x).compareTo(toDecimal(y)) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    private static BigDecimal toDecimal(Number value) {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        // A Double goes through its decimal string form, so 0.1 stays 0.1. Other Number types go
        // through long.
        return value instanceof Double || value instanceof Float ? BigDecimal.valueOf(value.doubleValue())
                : BigDecimal.valueOf(value.longValue());
    }
}
