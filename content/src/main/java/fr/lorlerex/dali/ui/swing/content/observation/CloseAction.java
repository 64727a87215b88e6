package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Goes back to the home screen, once the unsaved changes are saved or dropped.
 */
public class CloseAction extends AbstractApplicationAction<ObservationUIModel, ObservationUI, ObservationUIHandler> {

    public CloseAction(ObservationUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // False when the user chooses to stay, and then the action goes no further.
        return getHandler().quitUI();
    }

    @Override
    public void doAction() {
    }

    /** The screen is left as agreed: the main frame shows home without asking again. */
    @Override
    public void postSuccessAction() {
        getHandler().getModel().setModify(false);
        getContext().setScreen(DaliScreen.HOME);
    }
}
