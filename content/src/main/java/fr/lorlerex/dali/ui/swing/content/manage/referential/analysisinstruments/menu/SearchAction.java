package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialSearchAction;

/**
 * Searches the analysis instruments that match the criteria of the menu.
 */
public class SearchAction extends ReferentialSearchAction<AnalysisInstrumentDTO> {

    /**
     * All the searching is done by ReferentialSearchAction.
     */
    public SearchAction(AnalysisInstrumentsMenuUIHandler handler) {
        super(handler);
    }
}
