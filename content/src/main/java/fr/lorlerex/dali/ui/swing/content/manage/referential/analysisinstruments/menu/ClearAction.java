package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialClearAction;

/**
 * Empties the criteria of the analysis instruments menu.
 */
public class ClearAction extends ReferentialClearAction {

    /**
     * All the clearing is done by ReferentialClearAction.
     */
    public ClearAction(AnalysisInstrumentsMenuUIHandler handler) {
        super(handler);
    }
}
