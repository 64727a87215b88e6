/*
 * Wraps a SurveyDTO as a row of the measurements table. The superclass holds the survey as
 * delegateObject and receives the two binders between SurveyDTO and the row, and newBean gives a
 * fresh survey to wrap. Only the measurements are handled here: a read returns the wrapped bean's
 * list, and a write builds a new list from DaliDataStore.copy of each entry.
 */
package fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.AbstractMeasurementsRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of the survey measurements table: the survey's own measurements.
 */
public class SurveyMeasurementsUngroupedRowModel
        extends AbstractMeasurementsRowModel<SurveyDTO, SurveyMeasurementsUngroupedRowModel> {

    private static final Binder<SurveyDTO, SurveyMeasurementsUngroupedRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(SurveyDTO.class, SurveyMeasurementsUngroupedRowModel.class);

    private static final Binder<SurveyMeasurementsUngroupedRowModel, SurveyDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(SurveyMeasurementsUngroupedRowModel.class, SurveyDTO.class);

    public SurveyMeasurementsUngroupedRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected SurveyDTO newBean() {
        return DaliBeanFactory.newSurveyDTO();
    }

    @Override
    public List<MeasurementDTO> getMeasurements() {
        // Returns the wrapped bean's list, which after setMeasurements holds the copies, not the
        // caller's objects.
        return delegateObject.getMeasurements();
    }

    /** Keeps copies of the measurements, so that the row edits none of another bean's. */
    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        // A null list becomes an empty one; the order of the entries is kept.
        List<MeasurementDTO> copies = new ArrayList<>();
        if (measurements != null) {
            measurements.forEach(measurement -> copies.add(DaliDataStore.copy(measurement)));
        }
        delegateObject.setMeasurements(copies);
    }
}
