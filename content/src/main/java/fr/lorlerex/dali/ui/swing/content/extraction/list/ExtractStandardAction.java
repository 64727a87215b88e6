package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.service.ExtractionService;

/**
 * Writes the standard file: one line per measurement (see {@link ExtractionService}).
 */
public class ExtractStandardAction extends AbstractExtractAction {

    /**
     * Only the output type differs; the rest comes from AbstractExtractAction.
     */
    public ExtractStandardAction(ExtractionsTableUIHandler handler) {
        super(handler, ExtractionService.OutputType.STANDARD);
    }
}
