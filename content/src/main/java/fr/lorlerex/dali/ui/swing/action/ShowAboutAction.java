/*
 * Opens an information dialog, titled with the about menu label, that combines the translated
 * application name with the version read from the context's configuration.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Shows the program's name and version.
 */
public class ShowAboutAction extends AbstractApplicationAction<DaliUIContext, DaliMainUI, DaliMainUIHandler> {

    public ShowAboutAction(DaliMainUIHandler handler) {
        super(handler);
    }

    /**
     * Left empty: the action does no work of its own, and the whole message is built in
     * postSuccessAction.
     */
    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        String name = t("dali.main.title.applicationName");
        // The name is the first argument and the configuration's version the second argument of
        // the dali.about.message translation.
        getContext().showInformationMessage(t("dali.main.menu.about"),
                t("dali.about.message", name, getHandler().getContext().getConfiguration().getVersion()));
    }
}
