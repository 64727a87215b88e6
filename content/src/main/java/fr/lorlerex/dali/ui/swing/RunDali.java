package fr.lorlerex.dali.ui.swing;

import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import org.nuiton.i18n.I18n;
import org.nuiton.i18n.init.ClassPathI18nInitializer;

import javax.swing.SwingUtilities;
import java.io.File;
import java.util.Locale;

/**
 * Starts the program: reads the configuration (the file given as first argument, else
 * {@code ~/.dali/dali.properties}), opens the local data and shows the main frame on the home
 * screen.
 */
public class RunDali {

    public static void main(String[] args) throws Exception {
        // A relative path given as argument is taken from the working directory.
        File file = args.length > 0 ? new File(args[0])
                : new File(System.getProperty("user.home"), ".dali" + File.separator + "dali.properties");
        // Labels are loaded first, so that everything built after this has its texts.
        initI18n();
        DaliUIContext context = new DaliUIContext(new DaliConfiguration(file));
        // The context is built on the main thread; only the frame is built and shown on the event
        // thread, as Swing requires.
        SwingUtilities.invokeLater(() -> start(context).setVisible(true));
    }

    /** Loads the program's labels. */
    public static void initI18n() {
        // The labels are always UK English, whatever the system locale.
        I18n.init(new ClassPathI18nInitializer(), Locale.UK);
    }

    /** Builds the main frame of the context, on the home screen. */
    public static DaliMainUI start(DaliUIContext context) {
        DaliMainUI ui = new DaliMainUI(context);
        context.setScreen(DaliScreen.HOME);
        return ui;
    }
}
