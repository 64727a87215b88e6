/*
 * Starts the program through the test context, which records dialogs instead of showing them. The
 * tests check that the main frame opens on the home screen with its File menu, that menu actions
 * switch screens and back, and that the help menu entries produce the expected messages.
 */
package fr.lorlerex.dali.ui.swing;

import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the main frame on the home screen, the screens of the menus, the help menu.
 */
public class StartTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startOpensTheHomeScreenOnNewAndExistingData() throws Exception {
        // Two runs on the same folder: the first start creates the data directory, and the second
        // starts on the data that already exist.
        for (int i = 0; i < 2; i++) {
            TestDaliUIContext context = new TestDaliUIContext(folder.getRoot());
            DaliMainUI ui = context.start();
            assertTrue(new File(folder.getRoot(), "data").isDirectory());
            assertEquals(DaliScreen.HOME, context.getScreen());
            assertTrue(ui.getHandler().getScreenUI() instanceof HomeUI);
            assertEquals("File", ui.getMenu().getMenu(0).getText());
            // The frame is disposed on the event thread before the next run builds a new one.
            TestDaliUIContext.onEdt(() -> {
                ui.dispose();
                return null;
            });
        }
    }

    @Test
    public void goToActionsChangeTheScreen() throws Exception {
        TestDaliUIContext context = new TestDaliUIContext(folder.getRoot());
        DaliMainUI ui = context.start();
        context.click(ui.getMenuCampaign());
        assertEquals(DaliScreen.CAMPAIGN, context.getScreen());
        // The campaign screen is shown inside the body of the main frame.
        assertTrue(ui.getBody().isAncestorOf(ui.getHandler().getScreenUI()));
        context.click(ui.getMenuFileHome());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertTrue(ui.getHandler().getScreenUI() instanceof HomeUI);
    }

    @Test
    public void helpMenuShowsAboutHelpAndSite() throws Exception {
        TestDaliUIContext context = new TestDaliUIContext(folder.getRoot());
        DaliMainUI ui = context.start();
        context.click(ui.getMenuHelpAbout());
        // Messages are recorded in click order, so About gives index 0 and the help text gives
        // index 1.
        assertEquals("Dali, version " + context.getConfiguration().getVersion(), context.messages.get(0));
        context.click(ui.getMenuShowHelp());
        assertTrue(context.messages.get(1).startsWith("The home screen"));
    }
}
