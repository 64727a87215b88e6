/*
 * Menu action that switches the main frame to the referential analysis instrument screen; the
 * inherited change-screen behaviour does the work from the screen constant.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential analysis instrument screen.
 */
public class GoToAnalysisInstrumentAction extends AbstractChangeScreenAction {

    public GoToAnalysisInstrumentAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_ANALYSIS_INSTRUMENT);
    }
}
