/*
 * Drives the configuration screen of a started program to check two cases. Valid settings, once
 * saved, are read back by a new configuration and by a new context on the same file. Values of the
 * wrong kind are reported together in one message, and nothing at all is written.
 */
package fr.lorlerex.dali.ui.swing.content.config;

import fr.lorlerex.dali.ui.swing.DaliConfiguration;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.Color;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The configuration screen: settings saved to the configuration file and used at the next start;
 * values of a wrong kind refused.
 */
public class ConfigurationUITest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    /**
     * Creates the context, starts the main frame and opens the screen from its menu. The screen is
     * taken from the handler, so the click must have finished first.
     */
    private ConfigurationUI open() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        DaliMainUI main = context.start();
        context.click(main.getMenuConfiguration());
        return (ConfigurationUI) main.getHandler().getScreenUI();
    }

    @Test
    public void savedSettingsAreUsedAtTheNextStart() throws Exception {
        ConfigurationUI ui = open();
        File data = new File(folder.getRoot(), "other-data");
        // The editor shows the site address that the configuration currently holds.
        assertEquals(context.getConfiguration().getSiteUrl(), ui.getSiteUrlEditor().getText());
        // Model changes and the checkbox click run on the event thread; the click turns server
        // synchronization on, as checked after the save.
        TestDaliUIContext.onEdt(() -> {
            ui.getModel().setDataDirectory(data.getPath());
            ui.getModel().setSiteUrl("https://example.org/dali/");
            ui.getModel().setColorBlockingLayer("#102030");
            ui.getSynchronizationUsingServerCheckBox().doClick();
            return null;
        });
        context.click(ui.getSaveButton());
        assertTrue(context.messages.get(0).startsWith("The configuration is saved"));

        // A new configuration read from the same file stands for the next start.
        DaliConfiguration restarted = new DaliConfiguration(context.getConfiguration().getFile());
        assertEquals("https://example.org/dali/", restarted.getSiteUrl());
        assertEquals(new Color(0x102030), restarted.getColorBlockingLayer());
        assertTrue(restarted.isSynchronizationUsingServer());
        // A new context places its data file, dali-data.ser, inside the saved data directory.
        assertEquals(data.toPath().resolve("dali-data.ser"),
                new TestDaliUIContext(folder.getRoot()).getDataStore().getFile());

        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
    }

    @Test
    public void valuesOfAWrongKindAreRefused() throws Exception {
        ConfigurationUI ui = open();
        TestDaliUIContext.onEdt(() -> {
            // Three values of the wrong kind are set and the site address is left unchanged, so
            // the message names these three and not the site address.
            ui.getModel().setSynchronizationSiteUrl("localhost 8090");
            ui.getModel().setColorBlockingLayer("grey");
            ui.getModel().setDataDirectory("relative/data");
            return null;
        });
        context.click(ui.getSaveButton());
        String message = context.messages.get(0);
        assertTrue(message, message.startsWith("Some values are not of their kind: nothing was saved."));
        assertTrue(message.contains("The synchronisation server address must be an http or https address."));
        assertTrue(message.contains("The colour of the blocked panels must be written #rrggbb"));
        assertTrue(message.contains("The data directory must be the absolute path"));
        assertFalse(message.contains("The site address"));
        // Nothing is saved: the configuration file is never created, and the blocking colour keeps
        // the value it had at start.
        assertFalse(context.getConfiguration().getFile().exists());
        assertEquals("#c8c8c8", context.getConfiguration().getValue(DaliConfiguration.COLOR_BLOCKING_LAYER));
    }
}
