/*
 * Reacts to the sign-in dialog: it gives the dialog a fresh model before the dialog is built, then
 * writes the typed password and the user's choice into that model.
 */
package fr.lorlerex.quadrige3.ui.swing.content.login;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;

import javax.swing.JPasswordField;
import java.awt.event.KeyEvent;

/**
 * Handler of the sign-in dialog.
 */
public class LoginUIHandler extends AbstractApplicationUIHandler<LoginUIModel, LoginUI> {

    @Override
    public void beforeInit(LoginUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new LoginUIModel());
    }

    @Override
    public void afterInit(LoginUI ui) {
        initUI(ui);
    }

    public void setPassword(KeyEvent event) {
        char[] password = ((JPasswordField) event.getSource()).getPassword();
        // An empty field gives null, not "", so both the button and validate treat it as no
        // password.
        getModel().setPassword(password.length == 0 ? null : new String(password));
    }

    /** Confirms the login and password typed, and closes. */
    public void validate() {
        if (getModel().getLogin() != null && getModel().getPassword() != null) {
            getModel().setConfirmed(true);
            ui.dispose();
        }
    }

    public void cancel() {
        // Closes without setting confirmed, so the model reads as not confirmed.
        ui.dispose();
    }
}
