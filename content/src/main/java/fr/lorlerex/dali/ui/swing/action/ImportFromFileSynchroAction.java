package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.service.SynchronizationService;
import fr.lorlerex.dali.service.synchro.SynchroRecord;
import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;
import fr.lorlerex.dali.ui.swing.content.synchro.program.ProgramSelectUIModel;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Imports the surveys of the programs (and days) chosen from an export file; a file that is not an
 * export is refused. When surveys here already have the program, location and date of new ones,
 * the user confirms or cancels first.
 */
public class ImportFromFileSynchroAction extends AbstractSynchroAction {

    private ProgramSelectUIModel selection;

    public ImportFromFileSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    protected String getOperation() {
        return "dali.main.menu.synchro.file.importFromFile";
    }

    /**
     * The records come from a file chosen in the selection, not from the server.
     */
    @Override
    protected boolean isServer() {
        return false;
    }

    @Override
    protected boolean prepare() {
        // A null selection makes prepare return false, so synchronize never runs with a null
        // selection.
        selection = selectPrograms(true, false);
        return selection != null;
    }

    @Override
    protected String synchronize() throws Exception {
        // The file's records are narrowed to the chosen program codes and day range first. Only
        // those are checked for duplicates and imported.
        List<SynchroRecord> records = SynchronizationService.select(getService().readFile(selection.getFile()),
                selection.getProgramCodes(), selection.getFromDay(), selection.getToDay());
        // If the user refuses the duplicates, the method returns null instead of a result message
        // and nothing is imported.
        if (!confirmDuplicates(getService().findLocalDuplicates(records), records.size(), t("dali.common.import"))) {
            return null;
        }
        return imported(getService().importSurveys(records));
    }
}
