package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;
import fr.lorlerex.dali.ui.swing.content.synchro.program.ProgramSelectUIModel;

/**
 * Imports the server's surveys of the programs (and days) chosen: stored here as synchronised; a
 * survey imported before is replaced, unless it was changed here since.
 */
public class ImportSynchroAction extends AbstractSynchroAction {

    private ProgramSelectUIModel selection;

    public ImportSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    protected String getOperation() {
        return "dali.main.menu.synchro.server.import";
    }

    @Override
    protected boolean prepare() {
        // A null selection makes prepare return false, so synchronize never dereferences it.
        selection = selectPrograms(false, false);
        return selection != null;
    }

    @Override
    protected String synchronize() throws Exception {
        // The server surveys are fetched for the selected program codes and day range, then handed
        // straight to importSurveys. The result message comes from imported.
        return imported(getService().importSurveys(getService().getServerSurveys(selection.getProgramCodes(),
                selection.getFromDay(), selection.getToDay())));
    }
}
