package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.service.ExtractionService;

/**
 * Writes the complete file: one line per measurement, with more columns (see {@link ExtractionService}).
 */
public class ExtractCompleteAction extends AbstractExtractAction {

    /**
     * Only the output type differs; the rest comes from AbstractExtractAction.
     */
    public ExtractCompleteAction(ExtractionsTableUIHandler handler) {
        super(handler, ExtractionService.OutputType.COMPLETE);
    }
}
