package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;

import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JPanel;
import java.awt.Component;
import java.awt.Container;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the table of the sampling operations' grouped measurements. Its edition comes with
 * the measurements of the sampling operations, which are not in this version yet.
 */
public class OperationMeasurementsGroupedTableUIHandler
        extends AbstractDaliUIHandler<OperationMeasurementsGroupedTableUIModel, OperationMeasurementsGroupedTableUI> {

    @Override
    public void beforeInit(OperationMeasurementsGroupedTableUI ui) {
        super.beforeInit(ui);
        OperationMeasurementsGroupedTableUIModel model = ui.getContextValue(OperationMeasurementsGroupedTableUIModel.class);
        ui.setContextValue(model != null ? model : new OperationMeasurementsGroupedTableUIModel(new ObservationUIModel()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(OperationMeasurementsGroupedTableUI ui) {
        initUI(ui);
        if (ui.getTableauBasScrollPane().getParent() instanceof JLayer<?> layer) {
            ((JLayer<JComponent>) layer).setUI(ui.getTableBlockLayer());
        }
    }

    /**
     * Gives the whole tab to the panel while the button is selected: the other parts of the tab are
     * hidden, and shown again when it is not.
     */
    public void toggleFullScreen(JPanel panel, ToggleButton button) {
        Component part = panel.getParent() instanceof JLayer<?> layer ? layer : panel;
        Container holder = part.getParent();
        if (holder == null) {
            return;
        }
        for (Component other : holder.getComponents()) {
            if (other != part) {
                other.setVisible(!button.isSelected());
            }
        }
        holder.revalidate();
        holder.repaint();
    }

    public void initializeDataGrid(boolean configure) {
        unavailable();
    }

    public void removeIndividualMeasurements() {
        unavailable();
    }

    public void duplicateSelectedRow() {
        unavailable();
    }

    public void editSelectedMeasurements() {
        unavailable();
    }

    private void unavailable() {
        getContext().showInformationMessage(t("dali.observation.tab.measurements"), t("dali.observation.tab.unavailable"));
    }
}
