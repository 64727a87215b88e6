package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.dali.service.StatusFilter;
import fr.lorlerex.dali.service.SynchronizationService;
import fr.lorlerex.dali.service.synchro.SynchroException;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;
import fr.lorlerex.dali.ui.swing.content.synchro.changes.duplicate.SynchroDuplicatesUI;
import fr.lorlerex.dali.ui.swing.content.synchro.program.ProgramSelectUI;
import fr.lorlerex.dali.ui.swing.content.synchro.program.ProgramSelectUIModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.content.login.AuthenticationAction;
import fr.lorlerex.quadrige3.ui.swing.content.login.LoginUIModel;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Base of the synchronisation menu items. A synchronisation with the server first asks for sign-in
 * when no one is signed in; while one runs, the menus that start one are disabled. Each ends in a
 * message, a failure too (the server not running among others), and is kept in the log. The screen
 * shown is left first (its unsaved changes saved or dropped) and reloaded once the synchronisation is done.
 */
public abstract class AbstractSynchroAction extends AbstractApplicationAction<DaliUIContext, DaliMainUI, DaliMainUIHandler> {

    private LoginUIModel credentials;

    private String message;

    private SynchroException failure;

    protected AbstractSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    public DaliUIContext getContext() {
        return (DaliUIContext) super.getContext();
    }

    protected SynchronizationService getService() {
        return getContext().getSynchronizationService();
    }

    /** The i18n key of the name of the synchronisation. */
    protected abstract String getOperation();

    /** Whether the synchronisation is with the server (rather than with a file). */
    protected boolean isServer() {
        return true;
    }

    /** On the event thread, before the work: what the user wants; false cancels. */
    protected boolean prepare() {
        return true;
    }

    /** The work: gives the message that tells what was done, or null when the user cancelled it. */
    protected abstract String synchronize() throws Exception;

    @Override
    public boolean prepareAction() {
        if (!getHandler().quitCurrentScreen()) {
            return false;
        }
        credentials = null;
        if (isServer() && !getService().isSignedIn()) {
            credentials = AuthenticationAction.askCredentials(getContext());
            if (credentials == null) {
                return false;
            }
        }
        if (!prepare()) {
            return false;
        }
        getContext().setSynchroRunning(true);
        return true;
    }

    @Override
    public void doAction() throws Exception {
        failure = null;
        try {
            if (credentials != null) {
                getService().signIn(credentials.getLogin(), credentials.getPassword());
            }
            message = synchronize();
            if (message == null) {
                message = t("dali.synchro.cancelled");
            }
        } catch (SynchroException e) {
            // an expected end (server down, sign-in refused, file refused...): told, not traced
            failure = e;
            getService().log(getOperation(), false, e.getMessage());
            return;
        } catch (Exception e) {
            getService().log(getOperation(), false, failureMessage(e));
            throw e;
        }
        getService().log(getOperation(), true, message);
    }

    @Override
    public void postSuccessAction() {
        done();
        getHandler().showScreen(getContext().getScreen());
        if (failure != null) {
            getContext().showErrorMessage(failure.getMessage(), failure);
        } else {
            getContext().showInformationMessage(t(getOperation()), message);
        }
    }

    @Override
    public void postFailedAction(Throwable error) {
        done();
        getContext().showErrorMessage(failureMessage(error), error);
    }

    private static String failureMessage(Throwable error) {
        return error instanceof SynchroException ? error.getMessage() : t("dali.synchro.failed", String.valueOf(error.getMessage()));
    }

    private void done() {
        getContext().setSynchroRunning(false);
        if (getService().isSignedIn()) {
            AuthenticationAction.signedIn(getContext(), getService().getUserName());
        } else if (getContext().isSynchroEnabled()) {
            AuthenticationAction.signedOut(getContext());
        }
    }

    /**
     * On the event thread: the choice of programs and days of a synchronisation (by file: with the
     * file, to write when exporting); the model confirmed, or null when the user cancelled.
     */
    protected ProgramSelectUIModel selectPrograms(boolean file, boolean export) {
        ProgramSelectUI ui = new ProgramSelectUI(getUI(), StatusFilter.ACTIVE, null, file, false);
        ui.getHandler().setExport(export);
        JDialog dialog = new JDialog(getUI(), t(getOperation()), true);
        dialog.setContentPane(ui);
        getContext().openModalDialog(dialog);
        return ui.getModel().isConfirmed() ? ui.getModel() : null;
    }

    /**
     * From the work: shows the duplicates found among the surveys of the synchronisation, and waits
     * for the user to confirm (true: go on with them) or cancel. True when there are none.
     */
    protected boolean confirmDuplicates(List<SynchroRowDTO> duplicates, int total, String confirmText) throws Exception {
        if (duplicates.isEmpty()) {
            return true;
        }
        boolean[] confirmed = {false};
        SwingUtilities.invokeAndWait(() -> {
            SynchroDuplicatesUI dialog = new SynchroDuplicatesUI(getContext());
            dialog.getHandler().init(duplicates, total, confirmText);
            getContext().openModalDialog(dialog);
            confirmed[0] = dialog.getModel().isConfirmed();
        });
        return confirmed[0];
    }

    /** The message of an import of surveys. */
    protected static String imported(SynchronizationService.Result result) {
        String text = t("dali.synchro.import.done", result.imported());
        return result.kept() == 0 ? text : text + ' ' + t("dali.synchro.import.kept", result.kept());
    }
}
