package fr.lorlerex.dali.ui.swing;

import fr.lorlerex.dali.ui.swing.content.DaliMainUI;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * The program's context on a data directory of the tests, whose messages and questions are
 * recorded and answered instead of being shown.
 */
public class TestDaliUIContext extends DaliUIContext {

    /**
     * Every message, question and save prompt lands here in the order shown. The tests check it by
     * index.
     */
    public final List<String> messages = new ArrayList<>();

    /** The answer to the yes or no questions. */
    public boolean answer = true;

    /** The answer to the questions about unsaved changes. */
    public int saveAnswer = JOptionPane.YES_OPTION;

    /** What the user does in the modal dialogs (they are not shown). */
    public Consumer<JDialog> onDialog = JDialog::dispose;

    public TestDaliUIContext(File directory) throws Exception {
        // initI18n must run before the base context is built, so it is called from the static init
        // that builds the argument.
        super(init(directory));
    }

    private static DaliConfiguration init(File directory) {
        RunDali.initI18n();
        return new DaliConfiguration(new File(directory, "dali.properties"));
    }

    @Override
    public void showInformationMessage(String title, String message) {
        messages.add(message);
    }

    @Override
    public void showErrorMessage(String message, Throwable error) {
        messages.add(message);
    }

    @Override
    public boolean askQuestion(String title, String message) {
        messages.add(message);
        return answer;
    }

    @Override
    public int askSaveBeforeLeaving(String message) {
        messages.add(message);
        return saveAnswer;
    }

    @Override
    public void openModalDialog(JDialog dialog) {
        onDialog.accept(dialog);
    }

    /** Builds the main frame on the home screen. */
    public DaliMainUI start() throws Exception {
        // The frame is built on the event thread, as Swing requires.
        return onEdt(() -> RunDali.start(this));
    }

    /** Runs on the event thread and gives the result. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        // A list holds the result because the lambda cannot assign a local variable. invokeAndWait
        // must not be called from the event thread itself.
        List<T> result = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(call.call());
            } catch (Exception e) {
                // invokeAndWait rethrows this wrapped in an InvocationTargetException.
                throw new IllegalStateException(e);
            }
        });
        return result.get(0);
    }

    /** Clicks a button as a user would and waits until its action is over. */
    public void click(AbstractButton button) throws Exception {
        onEdt(() -> {
            button.doClick();
            return null;
        });
        // Fails with a TimeoutException if the action takes more than 20 seconds.
        getLastAction().get(20, TimeUnit.SECONDS);
        // An empty run on the event thread, so the updates the action queued there are done before
        // the test goes on.
        onEdt(() -> null);
    }
}
