package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;

import static org.nuiton.i18n.I18n.t;

/**
 * Replaces the local data with those of the backup file, after confirmation; a file that is not
 * a backup is refused and the data stay as they were. The running program reads the restored data.
 */
public class RestoreDbAction extends AbstractApplicationAction<ManageDbUIModel, ManageDbUI, ManageDbUIHandler> {

    private File file;

    public RestoreDbAction(ManageDbUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Unlike the backup, confirmation is asked every time, since the restore replaces the
        // current data.
        file = new File(getModel().getBackupFile());
        return getContext().askQuestion(t("dali.db.restore"), t("dali.db.restore.confirm", file));
    }

    @Override
    public void doAction() throws Exception {
        // Replaces the data the running program reads with those of the file.
        getHandler().getContext().getDataStore().reload(file);
    }

    @Override
    public void postSuccessAction() {
        // A survey selected before the restore is no longer kept once the data are replaced.
        getHandler().getContext().setSelectedSurveyId(null);
        getContext().showInformationMessage(t("dali.db.restore"), t("dali.db.restore.done", file));
    }

    @Override
    public void postFailedAction(Throwable error) {
        // The message names the refused file; the error goes along with it for its details.
        getContext().showErrorMessage(t("dali.db.restore.refused", file), error);
    }
}
