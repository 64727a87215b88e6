package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Closes the program, once the home screen agrees to be left.
 */
public class CloseAction extends AbstractApplicationAction<HomeUIModel, HomeUI, HomeUIHandler> {

    public CloseAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // The main UI's handler does the quitting itself; this action only calls it.
        getContext().getMainUI().getHandler().quit();
    }
}
