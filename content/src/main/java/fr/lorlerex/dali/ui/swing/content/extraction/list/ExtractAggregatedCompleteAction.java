package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.service.ExtractionService;

/**
 * Writes the aggregated complete file: one line per location, program,
 * campaign, sampling equipment, PMFM, unit, taxon group, taxon and qualitative value (see {@link ExtractionService}).
 */
public class ExtractAggregatedCompleteAction extends AbstractExtractAction {

    /**
     * Only the output type sets this action apart; everything else comes from
     * AbstractExtractAction.
     */
    public ExtractAggregatedCompleteAction(ExtractionsTableUIHandler handler) {
        super(handler, ExtractionService.OutputType.AGGREGATED_COMPLETE);
    }
}
