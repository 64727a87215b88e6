/*
 * Deletes the selected extractions: prepareAction copies the selection and asks for confirmation,
 * doAction removes the stored ones through the service, then the rows leave the table.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Deletes the selected extractions, after confirmation.
 */
public class DeleteExtractionAction extends AbstractApplicationAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    private List<ExtractionsTableRowModel> rows;

    public DeleteExtractionAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        rows = List.copyOf(getModel().getSelectedRows());
        return !rows.isEmpty()
                && getContext().askQuestion(t("dali.common.delete"), t("dali.extraction.delete.confirm", rows.size()));
    }

    @Override
    public void doAction() throws Exception {
        // Null ids are filtered out, so the service only gets ids that are set; those rows still
        // leave the table afterwards.
        getHandler().getContext().getExtractionService().deleteExtractions(
                rows.stream().map(ExtractionsTableRowModel::getId).filter(Objects::nonNull).toList());
    }

    @Override
    public void postSuccessAction() {
        // Computed from the rows that stay: with one dirty row deleted and the others clean,
        // modify becomes false.
        boolean modify = getModel().getRows().stream().anyMatch(row -> row.isDirty() && !rows.contains(row));
        getModel().deleteRows(rows);
        getModel().setModify(modify);
    }
}
