/*
 * Deletes the selected surveys. The selection is copied and confirmed, the ids that exist go to
 * the service, and then the rows leave the table.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected surveys, after confirmation.
 */
public class DeleteSurveyAction extends AbstractApplicationAction<SurveysTableUIModel, SurveysTableUI, SurveysTableUIHandler> {

    private List<SurveysTableRowModel> rows;

    public DeleteSurveyAction(SurveysTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // The copy fixes the set to delete, so later selection changes don't alter what doAction
        // and postSuccessAction see.
        rows = List.copyOf(getModel().getSelectedRows());
        return !rows.isEmpty()
                && getContext().askQuestion(t("dali.common.delete"), t("dali.home.survey.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        // Rows with a null id were never saved, so only rows with an id reach the service; the
        // others are just removed from the table.
        getHandler().getContext().getObservationService().deleteSurveys(
                rows.stream().map(SurveysTableRowModel::getId).filter(Objects::nonNull).toList());
    }

    @Override
    public void postSuccessAction() {
        // This is computed before the rows go. The table stays modified only if some dirty row
        // survives: two dirty rows, one deleted, still leave it modified.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
    }
}
