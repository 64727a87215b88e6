/*
 * Menu action that hands DaliScreen.EXTRACTION to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new ExtractionUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the extraction screen.
 */
public class GoToExtractionAction extends AbstractChangeScreenAction {

    public GoToExtractionAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.EXTRACTION);
    }
}
