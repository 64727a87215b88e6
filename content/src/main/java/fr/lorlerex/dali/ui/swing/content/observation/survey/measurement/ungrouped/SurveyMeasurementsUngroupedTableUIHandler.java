package fr.lorlerex.dali.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.dali.ui.swing.content.observation.measurement.MeasurementsTableModel;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.JComponent;
import javax.swing.JLayer;
import java.awt.Dimension;
import java.util.List;

/**
 * Handler of the survey measurements table: one column per PMFM of the model, edited with the
 * editor of its kind.
 */
public class SurveyMeasurementsUngroupedTableUIHandler extends AbstractDaliTableUIHandler<SurveyMeasurementsUngroupedRowModel,
        SurveyMeasurementsUngroupedTableUIModel, SurveyMeasurementsUngroupedTableUI> {

    private MeasurementsTableModel<SurveyMeasurementsUngroupedRowModel> tableModel;

    /** Takes the model of the survey details tab that holds the table, else a new one. */
    @Override
    public void beforeInit(SurveyMeasurementsUngroupedTableUI ui) {
        super.beforeInit(ui);
        // Shares the details tab's model, so the table shows and edits that tab's data; without
        // such a tab the table gets a model of its own.
        SurveyDetailsTabUIModel details = ui.getContextValue(SurveyDetailsTabUIModel.class);
        ui.setContextValue(details != null ? details.getUngroupedTableUIModel() : new SurveyMeasurementsUngroupedTableUIModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(SurveyMeasurementsUngroupedTableUI ui) {
        initUI(ui);
        // Starts with no columns; showPmfms below fills them.
        tableModel = new MeasurementsTableModel<>(getModel(), List.of());
        initTable(getTable(), tableModel);
        getTable().setSortable(false);
        // 400 wide and two rows high: with a row height of 20, that is 400 by 40 pixels.
        getTable().setPreferredScrollableViewportSize(new Dimension(400, getTable().getRowHeight() * 2));
        if (ui.getTableauHautScrollPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getTableBlockLayer());
        }
        // The columns are rebuilt on each change of the PMFM list, and once now for the current
        // list.
        getModel().addPropertyChangeListener(SurveyMeasurementsUngroupedTableUIModel.PROPERTY_PMFMS, event -> showPmfms());
        showPmfms();
    }

    @Override
    public SwingTable getTable() {
        return ui.getSurveyUngroupedMeasurementTable();
    }

    /** One column per PMFM of the model, each with its editor. */
    protected void showPmfms() {
        // An open edit is dropped first, so it is not committed to a column the new list may
        // reassign.
        if (getTable().isEditing()) {
            getTable().getCellEditor().cancelCellEditing();
        }
        tableModel.setPmfms(getModel().getPmfms());
        tableModel.installEditors(getTable());
    }
}
