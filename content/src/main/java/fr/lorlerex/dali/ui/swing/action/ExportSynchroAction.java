package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.dali.ui.swing.content.DaliMainUIHandler;

import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Sends the surveys not synchronised yet to the server, which are synchronised then; when the server
 * already has some of them (same program, location and date), the user confirms or cancels first.
 */
public class ExportSynchroAction extends AbstractSynchroAction {

    public ExportSynchroAction(DaliMainUIHandler handler) {
        super(handler);
    }

    @Override
    protected String getOperation() {
        return "dali.main.menu.synchro.server.export";
    }

    @Override
    protected String synchronize() throws Exception {
        List<SurveyDTO> surveys = getService().getSurveysToExport();
        if (surveys.isEmpty()) {
            // A message, not null, so an empty export is logged as done rather than cancelled.
            return t("dali.synchro.export.none");
        }
        List<SynchroRowDTO> duplicates = getService().checkExport(surveys);
        // The total shown with the duplicates is the number of surveys to export; cancelling
        // returns null, which is logged as cancelled.
        if (!confirmDuplicates(duplicates, surveys.size(), t("dali.common.export"))) {
            return null;
        }
        // The count in the message is the one exportSurveys returns.
        return t("dali.synchro.export.done", getService().exportSurveys(surveys));
    }
}
