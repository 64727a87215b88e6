package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;

import static org.nuiton.i18n.I18n.t;

/**
 * Imports the server's referential (units, locations, taxa, PMFM, programs, departments, users...):
 * stored here, read-only, in the referential screens; an entry imported before is replaced.
 */
public class ImportReferentialSynchroAction extends AbstractSynchroAction {

    public ImportReferentialSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    protected String getOperation() {
        return "dali.main.menu.synchro.server.import.referential";
    }

    @Override
    protected String synchronize() throws Exception {
        // The value returned by importReferential is passed as the argument of the done message.
        return t("dali.synchro.importReferential.done", getService().importReferential());
    }
}
