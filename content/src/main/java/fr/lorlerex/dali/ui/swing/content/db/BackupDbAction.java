/*
 * Writes a backup of the local data store to the file named in the model. prepareAction turns the
 * model's backup path into the shared file field and asks before overwriting an existing file.
 * doAction and postSuccessAction then reuse that same field, so they act on the file that was
 * checked.
 */
package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;

import static org.nuiton.i18n.I18n.t;

/**
 * Backs up the local data to the backup file, after asking before replacing a file.
 */
public class BackupDbAction extends AbstractApplicationAction<ManageDbUIModel, ManageDbUI, ManageDbUIHandler> {

    private File file;

    public BackupDbAction(ManageDbUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        file = new File(getModel().getBackupFile());
        // A file that does not exist proceeds with no question; an existing one proceeds only if
        // the user answers yes.
        return !file.exists() || getContext().askQuestion(t("dali.db.backup"), t("dali.db.backup.replace", file));
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getDataStore().backup(file);
    }

    @Override
    public void postSuccessAction() {
        getContext().showInformationMessage(t("dali.db.backup"), t("dali.db.backup.done", file));
    }
}
