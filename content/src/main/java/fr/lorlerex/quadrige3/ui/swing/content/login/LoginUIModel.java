/*
 * Holds the sign-in dialog's login, password and confirmation. The two texts fire change events
 * that drive the sign-in button's state.
 */
package fr.lorlerex.quadrige3.ui.swing.content.login;

import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the sign-in dialog: the login and the password typed, and whether the user confirmed.
 */
public class LoginUIModel extends AbstractBeanUIModel {

    /**
     * The dialog's binding listens under these names, so renaming them cuts the button off from
     * the fields.
     */
    public static final String PROPERTY_LOGIN = "login";
    public static final String PROPERTY_PASSWORD = "password";

    private String login;

    private String password;

    /**
     * Set only by the handler's validate. It fires no event, because it is read after the dialog
     * has closed.
     */
    private boolean confirmed;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        String oldValue = this.login;
        this.login = login;
        firePropertyChange(PROPERTY_LOGIN, oldValue, login);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        String oldValue = this.password;
        this.password = password;
        firePropertyChange(PROPERTY_PASSWORD, oldValue, password);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
