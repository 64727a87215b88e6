package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.Screen;

/**
 * Shows another screen in the main frame, once the current screen agrees to be left.
 */
public abstract class AbstractChangeScreenAction
        extends AbstractApplicationAction<Object, ApplicationUI<?, ?>, AbstractApplicationUIHandler<?, ?>> {

    private final String screenName;

    /**
     * @param screenName the name of the screen to show (see {@link Screen#name()})
     */
    protected AbstractChangeScreenAction(AbstractApplicationUIHandler<?, ?> handler, String screenName) {
        super(handler);
        this.screenName = screenName;
    }

    /**
     * Only the screen's name is kept.
     */
    protected AbstractChangeScreenAction(AbstractApplicationUIHandler<?, ?> handler, Screen screen) {
        this(handler, screen.name());
    }

    public Screen getScreen() {
        // Looked up on every call, by name, in the context the handler gives.
        return getContext().findScreen(screenName);
    }

    @Override
    public boolean prepareAction() {
        // With no main frame there is no screen to leave. Otherwise a false answer from the
        // current screen cancels the change.
        return getContext().getMainUI() == null || getContext().getMainUI().getHandler().quitCurrentScreen();
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        getContext().setScreen(getScreen());
    }
}
