/*
 * Holds the application state that the main frame listens to (screen, busy, authentication,
 * synchronisation) as bound properties, and runs actions in three stages. Preparation runs on the
 * event thread, the work runs on one background thread, and the success or failure handling runs
 * back on the event thread. Each stage is handed a future that completes when the action is over.
 * It also shows messages, questions and modal dialogs over the main UI. Subclasses supply the
 * lookup of screens by name.
 */
package fr.lorlerex.quadrige3.ui.swing;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;
import fr.lorlerex.quadrige3.ui.swing.content.MainUI;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.nuiton.i18n.I18n.t;

/**
 * The application's state that the main frame shows (screen, busy, authentication, synchronisation),
 * the runner of the actions and the messages shown to the user.
 */
public abstract class ApplicationUIContext {

    private static final Log log = LogFactory.getLog(ApplicationUIContext.class);

    public static final String PROPERTY_SCREEN = "screen";
    public static final String PROPERTY_BUSY = "busy";
    public static final String PROPERTY_AUTHENTICATED = "authenticated";
    public static final String PROPERTY_AUTHENTICATED_AS_LOCAL_USER = "authenticatedAsLocalUser";
    public static final String PROPERTY_SYNCHRO_ENABLED = "synchroEnabled";
    public static final String PROPERTY_SYNCHRO_RUNNING = "synchroRunning";

    /**
     * Protected so that subclasses can fire their own properties. PropertyChangeSupport sends no
     * event when the old and new values are equal and not null, so setting a flag to its current
     * value notifies no one.
     */
    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /** Actions run one after the other, off the event thread. */
    private final ExecutorService actionExecutor = Executors.newSingleThreadExecutor(r -> {
        // A single thread runs the work of the actions one at a time, in the order they were
        // handed over.
        Thread thread = new Thread(r, "action");
        // As a daemon thread, it does not keep the JVM running once the other threads end.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Starts completed, so getLastAction returns a finished future before any action has run.
     */
    private Future<?> lastAction = CompletableFuture.completedFuture(null);

    /**
     * Used as the parent of dialogs; it is null until setMainUI is called.
     */
    private MainUI<?> mainUI;

    private Screen screen;

    private boolean busy;

    private boolean authenticated;

    private boolean authenticatedAsLocalUser;

    private boolean synchroEnabled;

    private boolean synchroRunning;

    /** The screen of that name. */
    public abstract Screen findScreen(String name);

    public MainUI<?> getMainUI() {
        return mainUI;
    }

    public void setMainUI(MainUI<?> mainUI) {
        this.mainUI = mainUI;
    }

    public Screen getScreen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        Screen oldValue = this.screen;
        this.screen = screen;
        pcs.firePropertyChange(PROPERTY_SCREEN, oldValue, screen);
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Set true by runAction once preparation passes, and set false by finish. It is a flag, not a
     * count.
     */
    public void setBusy(boolean busy) {
        boolean oldValue = this.busy;
        this.busy = busy;
        pcs.firePropertyChange(PROPERTY_BUSY, oldValue, busy);
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        boolean oldValue = this.authenticated;
        this.authenticated = authenticated;
        pcs.firePropertyChange(PROPERTY_AUTHENTICATED, oldValue, authenticated);
    }

    public boolean isAuthenticatedAsLocalUser() {
        return authenticatedAsLocalUser;
    }

    public void setAuthenticatedAsLocalUser(boolean authenticatedAsLocalUser) {
        boolean oldValue = this.authenticatedAsLocalUser;
        this.authenticatedAsLocalUser = authenticatedAsLocalUser;
        pcs.firePropertyChange(PROPERTY_AUTHENTICATED_AS_LOCAL_USER, oldValue, authenticatedAsLocalUser);
    }

    public boolean isSynchroEnabled() {
        return synchroEnabled;
    }

    public void setSynchroEnabled(boolean synchroEnabled) {
        boolean oldValue = this.synchroEnabled;
        this.synchroEnabled = synchroEnabled;
        pcs.firePropertyChange(PROPERTY_SYNCHRO_ENABLED, oldValue, synchroEnabled);
    }

    public boolean isSynchroRunning() {
        return synchroRunning;
    }

    public void setSynchroRunning(boolean synchroRunning) {
        boolean oldValue = this.synchroRunning;
        this.synchroRunning = synchroRunning;
        pcs.firePropertyChange(PROPERTY_SYNCHRO_RUNNING, oldValue, synchroRunning);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Runs an action: its preparation on the event thread, its work off it, then its result on it.
     * The returned future completes once the action is over.
     */
    public Future<?> runAction(AbstractApplicationAction<?, ?, ?> action) {
        // done completes on every path: when preparation refuses, when preparation throws, and
        // when the work ends.
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Stored at once, even when the start is deferred to the event thread, so getLastAction
        // reflects this call as soon as it returns.
        lastAction = done;
        Runnable start = () -> {
            try {
                // A refusal ends the action quietly: busy is never set, and neither
                // postSuccessAction nor postFailedAction runs.
                if (!action.prepareAction()) {
                    done.complete(null);
                    return;
                }
            } catch (Exception e) {
                // A preparation error goes through finish like a work error, so postFailedAction
                // runs and busy is set false, although it was never set true.
                finish(action, e, done);
                return;
            }
            // Set on the event thread before the work is queued, so the UI shows busy before the
            // work starts.
            setBusy(true);
            actionExecutor.execute(() -> {
                Throwable error = null;
                try {
                    action.doAction();
                } catch (Throwable e) {
                    error = e;
                }
                // Copied into an effectively final variable so the lambda below can capture it.
                Throwable failure = error;
                SwingUtilities.invokeLater(() -> finish(action, failure, done));
            });
        };
        // On the event thread, preparation runs before runAction returns; from any other thread it
        // is queued.
        if (SwingUtilities.isEventDispatchThread()) {
            start.run();
        } else {
            SwingUtilities.invokeLater(start);
        }
        // Must not be waited on from the event thread, because finish, which completes it, runs
        // there.
        return done;
    }

    private void finish(AbstractApplicationAction<?, ?, ?> action, Throwable error, CompletableFuture<Void> done) {
        try {
            if (error == null) {
                action.postSuccessAction();
            } else {
                // An IllegalArgumentException is logged at info level without its stack trace; any
                // other error is logged with it.
                if (error instanceof IllegalArgumentException) {
                    // a refusal that the user is told of, not a fault
                    log.info(action.getClass().getSimpleName() + ": " + error.getMessage());
                } else {
                    log.error("Action " + action.getClass().getSimpleName() + " failed", error);
                }
                // Every error, whatever its kind, reaches the action's failure handling.
                action.postFailedAction(error);
            }
        } catch (Exception e) {
            // An exception thrown by postSuccessAction or postFailedAction is logged and shown to
            // the user.
            log.error("Action " + action.getClass().getSimpleName() + " failed", e);
            showErrorMessage(e.getMessage(), e);
        } finally {
            // Runs whatever happened above, so busy is cleared and waiters are released.
            setBusy(false);
            done.complete(null);
        }
    }

    /** The future of the action that started last. */
    public Future<?> getLastAction() {
        // Only the latest action is tracked. If it passed preparation, its work was queued behind
        // earlier work on the single thread, so its completion also means the earlier actions have
        // finished.
        return lastAction;
    }

    protected Component getDialogParent() {
        return mainUI;
    }

    public void showInformationMessage(String title, String message) {
        JOptionPane.showMessageDialog(getDialogParent(), message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    public void showErrorMessage(String message, Throwable error) {
        // A null message falls back to the error's toString, which gives its class and message.
        JOptionPane.showMessageDialog(getDialogParent(), message == null && error != null ? error.toString() : message,
                t("dali.error.title"), JOptionPane.ERROR_MESSAGE);
    }

    /** Asks the user a yes or no question; true for yes. */
    public boolean askQuestion(String title, String message) {
        // Closing the dialog returns CLOSED_OPTION, which counts as no.
        return JOptionPane.showConfirmDialog(getDialogParent(), message, title, JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }

    /** Shows a modal dialog over the main frame, until it is closed. */
    public void openModalDialog(JDialog dialog) {
        // Packing first gives the dialog its size, so it can be centred over the main UI.
        dialog.pack();
        dialog.setLocationRelativeTo(mainUI);
        // Set before setVisible so that setVisible blocks until the dialog closes.
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    /** Asks whether to save: {@link JOptionPane#YES_OPTION}, NO_OPTION or CANCEL_OPTION. */
    public int askSaveBeforeLeaving(String message) {
        // Closing the dialog returns CLOSED_OPTION, which is none of the three; the handler's
        // quitUI treats it like cancel and stays.
        return JOptionPane.showConfirmDialog(getDialogParent(), message, t("dali.common.save"),
                JOptionPane.YES_NO_CANCEL_OPTION);
    }
}
