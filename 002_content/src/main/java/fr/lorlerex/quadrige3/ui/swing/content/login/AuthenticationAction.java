package fr.lorlerex.quadrige3.ui.swing.content.login;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Sign-in to the synchronisation server; the synchronisation is not in this version yet, which the
 * user is told.
 */
public class AuthenticationAction
        extends AbstractApplicationAction<Object, ApplicationUI<?, ?>, AbstractApplicationUIHandler<?, ?>> {

    public AuthenticationAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getContext().showInformationMessage(t("dali.main.menu.authentication"), t("dali.synchro.unavailable"));
        return false;
    }

    @Override
    public void doAction() {
    }
}
