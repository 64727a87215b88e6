/*
 * Concrete measurement bean, adding only a serialization identifier.
 */
package fr.lorlerex.dali.dto.data.measurement;

/**
 * The measurement bean.
 */
public class MeasurementDTOBean extends AbstractMeasurementDTOBean {

    private static final long serialVersionUID = 3000367384860179705L;
}
