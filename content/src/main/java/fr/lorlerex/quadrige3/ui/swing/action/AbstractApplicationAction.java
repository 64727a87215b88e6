package fr.lorlerex.quadrige3.ui.swing.action;

import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIContext;

import javax.swing.AbstractAction;
import java.awt.event.ActionEvent;

/**
 * An action that a button or a menu item runs, with the handler of its UI: {@link #prepareAction()}
 * on the event thread, {@link #doAction()} off it, then {@link #postSuccessAction()} or
 * {@link #postFailedAction(Throwable)} on it.
 *
 * @param <M>  the model of the UI
 * @param <UI> the UI
 * @param <H>  the handler
 */
public abstract class AbstractApplicationAction<M, UI extends ApplicationUI<?, ?>, H extends AbstractApplicationUIHandler<?, ?>>
        extends AbstractAction {

    private final H handler;

    protected AbstractApplicationAction(H handler) {
        this.handler = handler;
    }

    public H getHandler() {
        return handler;
    }

    @SuppressWarnings("unchecked")
    public M getModel() {
        // An unchecked cast: a model of another type fails with ClassCastException at the caller,
        // not here.
        return (M) handler.getModel();
    }

    @SuppressWarnings("unchecked")
    public UI getUI() {
        // An unchecked cast, like getModel: a wrong type fails at the caller.
        return (UI) handler.getUI();
    }

    public ApplicationUIContext getContext() {
        return handler.getContext();
    }

    /** On the event thread, before the work; false cancels the action. */
    public boolean prepareAction() throws Exception {
        return true;
    }

    /** The work, off the event thread. */
    public abstract void doAction() throws Exception;

    /** On the event thread, once the work is done. */
    public void postSuccessAction() {
    }

    /** On the event thread, when the preparation or the work failed. */
    public void postFailedAction(Throwable error) {
        // When the error has no message, showErrorMessage shows the error's toString.
        getContext().showErrorMessage(error.getMessage(), error);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Returns at once: the work runs later, and the returned future is not kept here.
        getContext().runAction(this);
    }
}
