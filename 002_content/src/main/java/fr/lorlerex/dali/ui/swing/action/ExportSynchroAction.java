package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Synchronisation menu item; the synchronisation is not in this version yet, which the user is told.
 */
public class ExportSynchroAction extends AbstractApplicationAction<DaliUIContext, DaliMainUI, DaliMainUIHandler> {

    public ExportSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getContext().showInformationMessage(t("dali.main.menu.synchro"), t("dali.synchro.unavailable"));
        return false;
    }

    @Override
    public void doAction() {
    }
}
