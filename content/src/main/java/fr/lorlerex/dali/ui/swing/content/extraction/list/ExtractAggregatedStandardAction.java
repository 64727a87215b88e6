package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.service.ExtractionService;

/**
 * Writes the aggregated standard file: one line per location, program, PMFM and qualitative value (see {@link ExtractionService}).
 */
public class ExtractAggregatedStandardAction extends AbstractExtractAction {

    /**
     * Only the output type sets this action apart from the other extract actions.
     */
    public ExtractAggregatedStandardAction(ExtractionsTableUIHandler handler) {
        super(handler, ExtractionService.OutputType.AGGREGATED_STANDARD);
    }
}
