/*
 * Saves the changed extractions in steps that must run in order: prepareAction checks the table
 * and turns each dirty row into a bean, doAction hands those beans to the extraction service, and
 * postSuccessAction copies each stored bean back into its row and clears the dirty and modified
 * flags. The rows and beans are filled in the same order, so index i of one matches index i of the
 * other.
 */
package fr.lorlerex.dali.ui.swing.content.extraction;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the changed extractions with their filters and parameter; none is saved while one of them
 * has no name, or a name that another has.
 */
public class SaveAction extends AbstractApplicationAction<ExtractionUIModel, ExtractionUI, ExtractionUIHandler> {

    private List<ExtractionsTableRowModel> rows;

    private final List<ExtractionDTO> saved = new ArrayList<>();

    public SaveAction(ExtractionUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().getExtractionsTableUIModel().isValid()) {
            getContext().showErrorMessage(t("dali.extraction.save.noName"), null);
            return false;
        }
        rows = getHandler().getExtractionsToSave();
        // Cleared first so that a repeated run does not keep beans from an earlier save, which
        // would break the index match with rows.
        saved.clear();
        rows.forEach(row -> saved.add(row.toBean()));
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getExtractionService().saveExtractions(saved);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        getModel().getExtractionsTableUIModel().setModify(false);
    }
}
