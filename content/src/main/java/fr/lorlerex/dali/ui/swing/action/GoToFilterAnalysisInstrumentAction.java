/*
 * Menu action that hands DaliScreen.FILTER_ANALYSIS_INSTRUMENT to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new FilterInstrumentUI, whose class name
 * differs from this action's.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the filter analysis instrument screen.
 */
public class GoToFilterAnalysisInstrumentAction extends AbstractChangeScreenAction {

    public GoToFilterAnalysisInstrumentAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.FILTER_ANALYSIS_INSTRUMENT);
    }
}
