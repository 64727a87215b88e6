/*
 * Exports surveys to a file in two steps: prepare asks on the event thread for programs, days and
 * the target file, then synchronize loads the matching surveys and writes them there.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;
import fr.lorlerex.dali.ui.swing.content.synchro.program.ProgramSelectUIModel;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the surveys of the programs (and days) chosen, or only those not synchronised yet, to an
 * export file, that another installation (or this one) imports.
 */
public class ExportToFileSynchroAction extends AbstractSynchroAction {

    /**
     * Set by prepare and read by synchronize, so prepare must run first; null when the user
     * cancelled, and prepare then returns false.
     */
    private ProgramSelectUIModel selection;

    public ExportToFileSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    protected String getOperation() {
        return "dali.main.menu.synchro.file.exportDataToFile";
    }

    @Override
    protected boolean isServer() {
        // False skips the sign-in that prepareAction asks for, since only a local file is written.
        return false;
    }

    @Override
    protected boolean prepare() {
        // The arguments ask the dialog for a file and put it in export mode.
        selection = selectPrograms(true, true);
        return selection != null;
    }

    @Override
    protected String synchronize() throws Exception {
        // dirtyOnly narrows the choice to surveys not synchronised yet.
        List<SurveyDTO> surveys = getService().getSurveys(selection.getProgramCodes(), selection.getFromDay(),
                selection.getToDay(), selection.isDirtyOnly());
        if (surveys.isEmpty()) {
            return t("dali.synchro.export.none");
        }
        getService().exportToFile(surveys, selection.getFile());
        return t("dali.synchro.exportFile.done", surveys.size(), selection.getFile().getName());
    }
}
