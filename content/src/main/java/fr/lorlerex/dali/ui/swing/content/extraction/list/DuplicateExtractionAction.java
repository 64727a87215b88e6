/*
 * Makes the copy through the service in prepareAction, which returns false and stops the action
 * when no single row is selected or no copy comes back; doAction has nothing to do.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Adds a copy of the selected extraction, with its filters and parameter, to be saved.
 */
public class DuplicateExtractionAction extends AbstractApplicationAction<ExtractionsTableUIModel, ExtractionsTableUI, ExtractionsTableUIHandler> {

    private ExtractionDTO copy;

    public DuplicateExtractionAction(ExtractionsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        ExtractionsTableRowModel row = getModel().getSingleSelectedRow();
        copy = row == null ? null : getHandler().getContext().getExtractionService().duplicateExtraction(row.toBean());
        return copy != null;
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // addExtraction appends the copy marked dirty, sets modify and selects it.
        getHandler().addExtraction(copy);
    }
}
