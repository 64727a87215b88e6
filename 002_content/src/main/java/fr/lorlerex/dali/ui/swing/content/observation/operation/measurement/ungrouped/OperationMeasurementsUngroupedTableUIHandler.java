package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.ungrouped;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.JComponent;
import javax.swing.JLayer;

/**
 * Handler of the table of the sampling operations' own measurements.
 */
public class OperationMeasurementsUngroupedTableUIHandler
        extends AbstractDaliUIHandler<OperationMeasurementsUngroupedTableUIModel, OperationMeasurementsUngroupedTableUI> {

    @Override
    public void beforeInit(OperationMeasurementsUngroupedTableUI ui) {
        super.beforeInit(ui);
        OperationMeasurementsUngroupedTableUIModel model = ui.getContextValue(OperationMeasurementsUngroupedTableUIModel.class);
        ui.setContextValue(model != null ? model : new OperationMeasurementsUngroupedTableUIModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(OperationMeasurementsUngroupedTableUI ui) {
        initUI(ui);
        if (ui.getTableauHautScrollPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getTableBlockLayer());
        }
    }
}
