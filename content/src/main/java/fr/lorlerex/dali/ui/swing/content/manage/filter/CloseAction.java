package fr.lorlerex.dali.ui.swing.content.manage.filter;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Leaves the filter screen for the home screen, once its unsaved changes are saved or dropped.
 */
public class CloseAction extends AbstractChangeScreenAction {

    public CloseAction(FilterUIHandler handler) {
        // The target is always the home screen.
        super(handler, DaliScreen.HOME);
    }
}
