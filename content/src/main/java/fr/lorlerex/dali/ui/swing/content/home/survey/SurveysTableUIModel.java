/*
 * Holds the surveys table state that goes beyond its rows: whether sampling operations are
 * loading, and a derived flag telling whether the single selected survey may be edited. That flag
 * has no field of its own. It is recomputed from the selection, so setSelectedRows announces its
 * change around the inherited selection update.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.util.List;

/**
 * Model of the surveys table.
 */
public class SurveysTableUIModel extends AbstractDaliTableUIModel<SurveyDTO, SurveysTableRowModel, SurveysTableUIModel> {

    public static final String PROPERTY_SAMPLING_OPERATIONS_LOADING = "samplingOperationsLoading";
    public static final String PROPERTY_SELECTED_SURVEY_EDITABLE = "selectedSurveyEditable";

    private boolean samplingOperationsLoading;

    @Override
    protected SurveysTableRowModel newRow() {
        return new SurveysTableRowModel();
    }

    public boolean isSamplingOperationsLoading() {
        return samplingOperationsLoading;
    }

    public void setSamplingOperationsLoading(boolean samplingOperationsLoading) {
        boolean oldValue = this.samplingOperationsLoading;
        this.samplingOperationsLoading = samplingOperationsLoading;
        firePropertyChange(PROPERTY_SAMPLING_OPERATIONS_LOADING, oldValue, samplingOperationsLoading);
    }

    /** True when one survey is selected and it may be edited. */
    public boolean isSelectedSurveyEditable() {
        // False whenever getSingleSelectedRow gives null; otherwise it follows that row's editable
        // flag.
        return getSingleSelectedRow() != null && getSingleSelectedRow().isEditable();
    }

    @Override
    public void setSelectedRows(List<SurveysTableRowModel> selectedRows) {
        // Read before the selection changes; reading it after super.setSelectedRows would report
        // the new value as the old one.
        boolean oldValue = isSelectedSurveyEditable();
        super.setSelectedRows(selectedRows);
        firePropertyChange(PROPERTY_SELECTED_SURVEY_EDITABLE, oldValue, isSelectedSurveyEditable());
    }
}
