/*
 * Holds the state of a one-row table: setSurvey turns a survey into zero or one row, newRow gives
 * each row the current editable flag, and pmfms is the list of columns. setPmfms and setEditable
 * fire property changes; the handler rebuilds the columns on the pmfms event.
 */
package fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the survey measurements table: one row, the survey, and one column per PMFM measured
 * on it.
 */
public class SurveyMeasurementsUngroupedTableUIModel extends AbstractDaliTableUIModel<SurveyDTO,
        SurveyMeasurementsUngroupedRowModel, SurveyMeasurementsUngroupedTableUIModel> {

    public static final String PROPERTY_PMFMS = "pmfms";
    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Never null: setPmfms stores an unmodifiable copy and turns null into an empty list.
     */
    private List<PmfmDTO> pmfms = List.of();

    private boolean editable = true;

    @Override
    protected SurveyMeasurementsUngroupedRowModel newRow() {
        SurveyMeasurementsUngroupedRowModel row = new SurveyMeasurementsUngroupedRowModel();
        // A row created after setEditable(false) is read-only from the start.
        row.setEditable(editable);
        return row;
    }

    /** Shows the measurements of the survey, unmodified. */
    public void setSurvey(SurveyDTO survey) {
        // A null survey gives an empty table; otherwise the table has exactly one row.
        setBeans(survey == null ? List.of() : List.of(survey));
    }

    /** Copies of the measurements of the row. */
    public List<MeasurementDTO> getMeasurements() {
        // Only the first row is read; with no row the result is empty. The copies let callers
        // change them without touching the row.
        List<MeasurementDTO> copies = new ArrayList<>();
        if (!getRows().isEmpty()) {
            getRows().get(0).getMeasurements().forEach(measurement -> copies.add(DaliDataStore.copy(measurement)));
        }
        return copies;
    }

    /** The PMFM of the columns, in their order. */
    public List<PmfmDTO> getPmfms() {
        return pmfms;
    }

    public void setPmfms(List<PmfmDTO> pmfms) {
        List<PmfmDTO> oldValue = this.pmfms;
        // The copy keeps later changes to the caller's list out of the columns; List.copyOf throws
        // on a null element.
        this.pmfms = pmfms == null ? List.of() : List.copyOf(pmfms);
        firePropertyChange(PROPERTY_PMFMS, oldValue, this.pmfms);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        // Rows that already exist take the new flag before the event fires.
        getRows().forEach(row -> row.setEditable(editable));
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }
}
