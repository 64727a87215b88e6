package fr.lorlerex.dali.ui.swing;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import jaxx.runtime.JAXXObject;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import static org.nuiton.i18n.I18n.t;

/**
 * Help of the UIs: each component may name its help (the "help" client property), and a UI has a
 * default help; F1 shows the help of the UI.
 */
public class DaliHelpBroker {

    /** Client property that names the help of a component. */
    public static final String HELP_PROPERTY = "help";

    private final String defaultID;

    public DaliHelpBroker(String defaultID) {
        this.defaultID = defaultID;
    }

    public String getDefaultID() {
        return defaultID;
    }

    /** Names the help of a component. */
    public void installUI(Component component, String helpId) {
        // Only Swing components carry client properties; any other component is ignored.
        if (component instanceof JComponent c) {
            c.putClientProperty(HELP_PROPERTY, helpId);
        }
    }

    /** F1 on the UI shows its default help. */
    public void prepareUI(JAXXObject ui) {
        // A UI that is neither a component nor a window with a root pane gets no F1 binding.
        JComponent root = ui instanceof JComponent c ? c : ui instanceof RootPaneContainer r ? r.getRootPane() : null;
        if (root == null) {
            return;
        }
        // WHEN_IN_FOCUSED_WINDOW makes F1 work whichever child has the focus; the action key
        // reuses HELP_PROPERTY.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), HELP_PROPERTY);
        root.getActionMap().put(HELP_PROPERTY, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // F1 always shows the default help, not that of the focused component.
                showHelp(ui, defaultID);
            }
        });
    }

    /** Shows the help text of that id. */
    public void showHelp(JAXXObject ui, String helpId) {
        // A null id falls back to the default; the id is an i18n key, translated to the shown
        // text.
        ApplicationUIUtil.getApplicationContext(ui).showInformationMessage(t("dali.help.title"),
                t(helpId == null ? defaultID : helpId));
    }
}
