package fr.lorlerex.quadrige3.ui.swing.content.login;

import fr.lorlerex.dali.service.synchro.SynchroException;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Signs in to the synchronisation server with the login and password given in the sign-in dialog,
 * which the server checks; the main frame then tells who is signed in and the synchronisation with
 * the server is enabled. A login or password that the server does not know is refused with a
 * message.
 */
public class AuthenticationAction
        extends AbstractApplicationAction<Object, ApplicationUI<?, ?>, AbstractApplicationUIHandler<?, ?>> {

    private LoginUIModel credentials;

    private String userName;

    /** Why the server refused the sign-in or could not be reached: told to the user. */
    private SynchroException failure;

    public AuthenticationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // A cancelled dialog gives null, so this returns false.
        credentials = askCredentials(getContext());
        return credentials != null;
    }

    @Override
    public void doAction() {
        // Cleared on each run, so the failure of an earlier run is not shown again.
        failure = null;
        try {
            // The context must be a DaliUIContext.
            userName = ((DaliUIContext) getContext()).getSynchronizationService()
                    .signIn(credentials.getLogin(), credentials.getPassword());
        } catch (SynchroException e) {
            // Kept, not thrown, so the refusal is told to the user after the action. Other
            // exceptions are not caught.
            failure = e;
        }
    }

    @Override
    public void postSuccessAction() {
        // After a failure, signedIn is not called and the sign-in state stays as it was.
        if (failure != null) {
            getContext().showErrorMessage(failure.getMessage(), failure);
            return;
        }
        signedIn(getContext(), userName);
        getContext().showInformationMessage(t("dali.main.menu.authentication"), t("dali.login.done", userName));
    }

    /** Shows the sign-in dialog: the login and password confirmed, or null when the user cancelled. */
    public static LoginUIModel askCredentials(ApplicationUIContext context) {
        LoginUI dialog = new LoginUI(context);
        context.openModalDialog(dialog);
        // The model is given back only when the user confirmed.
        return dialog.getModel().isConfirmed() ? dialog.getModel() : null;
    }

    /** The main frame shows who is signed in, and the synchronisation with the server is enabled. */
    public static void signedIn(ApplicationUIContext context, String userName) {
        context.setAuthenticated(true);
        context.setAuthenticatedAsLocalUser(false);
        context.setSynchroEnabled(true);
        // Without a main frame only the flags change.
        if (context.getMainUI() != null) {
            context.getMainUI().setTitle(t("dali.main.title.signedIn", t("dali.main.title.applicationName"), userName));
        }
    }

    /** The server no longer knows the session: the synchronisation with it waits for a new sign-in. */
    public static void signedOut(ApplicationUIContext context) {
        context.setSynchroEnabled(false);
        if (context.getMainUI() != null) {
            context.getMainUI().setTitle(t("dali.main.title.applicationName"));
        }
    }
}
