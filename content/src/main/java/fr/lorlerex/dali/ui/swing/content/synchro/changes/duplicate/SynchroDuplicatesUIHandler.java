package fr.lorlerex.dali.ui.swing.content.synchro.changes.duplicate;

import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.table.AbstractTableModel;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the dialog of the duplicates found by a synchronisation: tells how many surveys are
 * concerned, lists them on demand, and confirms (the duplicates are kept as surveys of their own)
 * or cancels the synchronisation.
 */
public class SynchroDuplicatesUIHandler extends AbstractDaliUIHandler<SynchroDuplicatesUIModel, SynchroDuplicatesUI> {

    @Override
    public void beforeInit(SynchroDuplicatesUI ui) {
        super.beforeInit(ui);
        // Each dialog gets a new model, so confirmed starts false.
        ui.setContextValue(new SynchroDuplicatesUIModel());
    }

    @Override
    public void afterInit(SynchroDuplicatesUI ui) {
        initUI(ui);
    }

    /** Shows the duplicates among the given number of surveys. */
    public void init(List<SynchroRowDTO> duplicates, int total, String confirmText) {
        // Duplicates must not be null. The table below reads the model on every call, so the model
        // is set first.
        getModel().setDuplicates(duplicates);
        getModel().setTotal(total);
        // For example, 3 duplicates among 120 surveys fill the label with 3 and 120.
        ui.getChangesLabel().setText(t("dali.synchro.duplicates.changes", duplicates.size(), total));
        ui.getIgnoreLabel().setText(t("dali.synchro.duplicates.confirm", confirmText));
        ui.getIgnoreHelpLabel().setText(t("dali.synchro.duplicates.cancel"));
        ui.getConfirmBouton().setText(confirmText);
        ui.getTable().setModel(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return getModel().getDuplicates().size();
            }

            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public String getColumnName(int column) {
                return t("dali.synchro.duplicates.survey");
            }

            @Override
            public Object getValueAt(int row, int column) {
                // There is one column; each cell is the name of the survey at that row.
                return getModel().getDuplicates().get(row).getName();
            }
        });
        ui.pack();
    }

    /** Shows or hides the list of the duplicates. */
    public void showDuplicates() {
        ui.getTablePanel().setVisible(!ui.getTablePanel().isVisible());
        // The size changes with the list shown, so the dialog is resized and centred again on its
        // owner.
        ui.pack();
        ui.setLocationRelativeTo(ui.getOwner());
    }

    public void confirm() {
        // Set before dispose, so the caller sees it once the dialog closes; cancel leaves it
        // unchanged.
        getModel().setConfirmed(true);
        ui.dispose();
    }

    public void cancel() {
        ui.dispose();
    }
}
