/*
 * Prepares and serves the local database screen. beforeInit creates the model with the data
 * store's absolute file path and stores it in the screen's context before the screen builds its
 * components. afterInit hands the finished screen to initUI, and chooseBackupFile lets the user
 * pick the backup path.
 */
package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import javax.swing.JFileChooser;
import java.io.File;
import java.time.LocalDate;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the local database screen.
 */
public class ManageDbUIHandler extends AbstractDaliUIHandler<ManageDbUIModel, ManageDbUI> {

    @Override
    public void beforeInit(ManageDbUI ui) {
        super.beforeInit(ui);
        ManageDbUIModel model = new ManageDbUIModel();
        // The absolute path is stored, so the read-only field does not depend on the working
        // directory.
        model.setDataFile(getContext().getDataStore().getFile().toAbsolutePath().toString());
        ui.setContextValue(model);
    }

    @Override
    public void afterInit(ManageDbUI ui) {
        initUI(ui);
    }

    /** Chooses the backup file with a file chooser. */
    public void chooseBackupFile() {
        String current = getModel().getBackupFile();
        JFileChooser chooser = new JFileChooser();
        // With no path chosen yet, it suggests a name built from today's date in LocalDate's ISO
        // yyyy-MM-dd form.
        chooser.setSelectedFile(new File(current != null ? current : "dali-backup-" + LocalDate.now() + ".ser"));
        // Cancelling or closing the chooser leaves the model's backup path unchanged.
        if (chooser.showDialog(ui, t("dali.common.choose")) == JFileChooser.APPROVE_OPTION) {
            getModel().setBackupFile(chooser.getSelectedFile().getAbsolutePath());
        }
    }
}
