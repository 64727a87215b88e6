/*
 * Drives the local database screen on a temporary folder that starts with one saved campaign. The
 * tests check that the backup is a byte-for-byte copy of the data file shown, that a restore
 * replaces the current data only after a yes answer, both in memory and on disk, and that a file
 * which is not a backup is refused with the data left as they were.
 */
package fr.lorlerex.dali.ui.swing.content.db;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The local database screen: where the data live, their backup and their restore.
 */
public class ManageDbUITest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    /**
     * Campaign 1 is saved before the screen opens, so every backup taken in these tests holds it.
     */
    private ManageDbUI open() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        DaliMainUI main = context.start();
        save("Campaign 1");
        context.click(main.getMenuManageDb());
        return (ManageDbUI) main.getHandler().getScreenUI();
    }

    /**
     * Saves straight to the data store, without going through any screen.
     */
    private void save(String name) throws Exception {
        CampaignDTO campaign = DaliBeanFactory.newCampaignDTO();
        campaign.setName(name);
        context.getDataStore().save(CampaignDTO.class, campaign);
    }

    /**
     * Setting the file on the model from the event thread stands in for the file chooser.
     */
    private void choose(ManageDbUI ui, File file) throws Exception {
        TestDaliUIContext.onEdt(() -> {
            ui.getModel().setBackupFile(file.getPath());
            return null;
        });
    }

    private List<String> campaignNames() {
        return context.getCampaignService().getCampaigns().stream().map(CampaignDTO::getName).toList();
    }

    @Test
    public void backupCopiesTheDataFileShown() throws Exception {
        ManageDbUI ui = open();
        assertEquals(context.getDataStore().getFile().toString(), ui.getDataFileEditor().getText());
        File backup = new File(folder.getRoot(), "backup.ser");
        choose(ui, backup);
        context.click(ui.getBackupButton());
        // Files.mismatch gives -1 only when the two files have the same bytes.
        assertEquals(-1, Files.mismatch(context.getDataStore().getFile(), backup.toPath()));
        assertEquals("The data are backed up to " + backup + ".", context.messages.get(0));
    }

    @Test
    public void restoreReplacesTheDataAfterConfirmation() throws Exception {
        ManageDbUI ui = open();
        File backup = new File(folder.getRoot(), "backup.ser");
        choose(ui, backup);
        context.click(ui.getBackupButton());
        // Added after the backup, so a restore that goes through drops this campaign.
        save("Campaign 2");

        // With the answer set to no, the restore is refused and both campaigns remain.
        context.answer = false;
        context.click(ui.getRestoreButton());
        assertEquals(List.of("Campaign 1", "Campaign 2"), campaignNames());

        context.answer = true;
        context.click(ui.getRestoreButton());
        // Index 2 comes after the backup message and the first, refused question.
        assertEquals("Replace all the local data with those of " + backup + "?", context.messages.get(2));
        assertEquals(List.of("Campaign 1"), campaignNames());
        // A new context on the same folder reads the restored file from disk, so the restore was
        // written and not only held in memory.
        assertEquals(List.of("Campaign 1"), new TestDaliUIContext(folder.getRoot()).getCampaignService()
                .getCampaigns().stream().map(CampaignDTO::getName).toList());
    }

    @Test
    public void aFileThatIsNotABackupIsRefused() throws Exception {
        ManageDbUI ui = open();
        File other = folder.newFile("notes.txt");
        Files.writeString(other.toPath(), "not a backup");
        choose(ui, other);
        context.click(ui.getRestoreButton());
        // The refusal is the second recorded message, and the data still hold only Campaign 1.
        assertTrue(context.messages.get(1), context.messages.get(1).startsWith(other + " is not a backup of the data"));
        assertEquals(List.of("Campaign 1"), campaignNames());
    }
}
