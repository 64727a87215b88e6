package fr.lorlerex.dali.ui.swing.content;

import fr.lorlerex.dali.ui.swing.DaliHelpBroker;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.DaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.content.AbstractMainUIHandler;
import jaxx.runtime.swing.help.JAXXHelpUI;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the main frame: shows the screen that the context names in the body.
 */
public class DaliMainUIHandler extends AbstractMainUIHandler<DaliMainUI> {

    /** The UI of the screen shown in the body. */
    private JComponent screenUI;

    @Override
    public void afterInit(DaliMainUI ui) {
        initUI(ui);
        ui.getMenu().add(Box.createHorizontalGlue());
        ui.getMenu().add(ui.getShowHelp());
        getContext().setMainUI(ui);
        ui.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                quit();
            }
        });
        getContext().addPropertyChangeListener(DaliUIContext.PROPERTY_SCREEN,
                event -> showScreen((DaliScreen) event.getNewValue()));
        if (getContext().getScreen() != null) {
            showScreen(getContext().getScreen());
        }
    }

    @Override
    public DaliUIContext getContext() {
        return (DaliUIContext) super.getContext();
    }

    public JComponent getScreenUI() {
        return screenUI;
    }

    /** Builds the UI of a screen into the body. */
    protected void showScreen(DaliScreen screen) {
        JComponent newUI = switch (screen) {
            case HOME -> new HomeUI(ui);
            default -> new JLabel(t("dali.main.screen.unavailable"), JLabel.CENTER);
        };
        ui.getBody().removeAll();
        screenUI = newUI;
        ui.getBody().add(newUI, BorderLayout.CENTER);
        ui.getBody().revalidate();
        ui.getBody().repaint();
    }

    @Override
    public boolean quitCurrentScreen() {
        return !(screenUI instanceof ApplicationUI<?, ?> screen)
                || ((fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler<?, ?>) screen.getHandler()).quitUI();
    }

    /** Shows the help of the current screen. */
    @Override
    @SuppressWarnings("unchecked")
    public void showHelp() {
        if (screenUI instanceof JAXXHelpUI<?> helpUI && helpUI.getBroker() instanceof DaliHelpBroker broker) {
            ((JAXXHelpUI<DaliHelpBroker>) helpUI).showHelp(broker.getDefaultID());
        } else {
            ui.showHelp(ui.getBroker().getDefaultID());
        }
    }

    /** Opens the program's site in the browser, or gives its address when no browser can be opened. */
    public void gotoSite() {
        String site = getContext().getConfiguration().getSiteUrl();
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(site));
                return;
            }
        } catch (Exception e) {
            // the address is given below
        }
        getContext().showInformationMessage(t("dali.main.menu.site"), t("dali.main.site.address", site));
    }

    @Override
    public void quit() {
        if (quitCurrentScreen()) {
            ui.dispose();
        }
    }
}
