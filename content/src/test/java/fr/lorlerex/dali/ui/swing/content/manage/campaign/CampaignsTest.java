/*
 * Drives the campaigns screen end to end through a TestDaliUIContext built on a temporary folder.
 * Each test stores beans in the context's data store, opens the screen from the main menu, and
 * acts on the table model and buttons. It then checks what the table, the screen model, the data
 * store, the recorded messages and the current screen hold. Table edits and selections go through
 * onEdt so Swing components are touched on the event dispatch thread, while button presses go
 * through context.click. The campaigns field is set only by open, so every helper that reads it
 * needs open to have run first.
 */
package fr.lorlerex.dali.ui.swing.content.manage.campaign;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.menu.CampaignsMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.table.CampaignsTableModel;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JOptionPane;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.nuiton.i18n.I18n.t;

/**
 * The campaigns screen: search and clear, new campaign saved and offered on the home screen,
 * refused campaigns, delete, close.
 */
public class CampaignsTest {

    /**
     * JUnit makes a new folder before each test and removes it after, and setUp hands its root to
     * the test UI context, so no stored data carries over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Rebuilt in setUp for every test; it gives the data store, the recorded messages list and the
     * saveAnswer field that the tests read and set.
     */
    private TestDaliUIContext context;

    /**
     * Set by open; closing the campaign screen changes which screen its handler returns, which the
     * home check relies on.
     */
    private DaliMainUI main;

    /**
     * Saved before any screen opens, so the person already exists when a test writes it into the
     * manager column of a new row.
     */
    private PersonDTO manager;

    /**
     * Null until open runs; edit, select and shownNames all dereference it.
     */
    private CampaignsUI campaigns;

    @Before
    public void setUp() throws Exception {
        // A new context per test keeps the messages list empty at the start, which the tests that
        // compare the whole list depend on.
        context = new TestDaliUIContext(folder.getRoot());
        manager = DaliBeanFactory.newPersonDTO();
        manager.setName("Durand");
        context.getDataStore().save(PersonDTO.class, manager);
    }

    /** Opens the screen from the menu Administration > Campaigns. */
    private void open() throws Exception {
        // The main window must be started before its menu item can be clicked.
        main = context.start();
        context.click(main.getMenuCampaign());
        // The cast holds only while the campaign screen is the one shown, which the click just
        // before makes it.
        campaigns = (CampaignsUI) main.getHandler().getScreenUI();
    }

    /**
     * Builds midnight in the default time zone from a 1-based month, as LocalDate takes it, so
     * stored and expected dates are built the same way and compare equal on any machine; day(2022,
     * 2, 20) is 20 February 2022 at 00:00 local time.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        return Date.from(LocalDate.of(year, month, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * The end date may be null, as two tests pass, and the bean returned by the store is handed
     * back so a test can link a survey to it.
     */
    private CampaignDTO storeCampaign(String name, Date start, Date end) throws Exception {
        CampaignDTO campaign = DaliBeanFactory.newCampaignDTO();
        campaign.setName(name);
        campaign.setStartDate(start);
        campaign.setEndDate(end);
        return context.getDataStore().save(CampaignDTO.class, campaign);
    }

    /**
     * columnValues alternates a column key and its value: (NAME, "Winter", START_DATE, d) writes
     * "Winter" then d into the same row. Each key is turned into an index through the model's
     * column list, so an unknown key gives -1, and an odd count leaves the last key without a
     * value and overruns the array. Values go in through setValueAt, as a cell edit would.
     */
    private void edit(int row, Object... columnValues) throws Exception {
        onEdt(() -> {
            CampaignsTableModel model = (CampaignsTableModel) campaigns.getCampaignsTableUI().getCampaignsTable().getModel();
            for (int i = 0; i < columnValues.length; i += 2) {
                model.setValueAt(columnValues[i + 1], row, model.getColumns().indexOf(columnValues[i]));
            }
            return null;
        });
    }

    /**
     * Selects exactly one row on the event dispatch thread; the delete button acts on this
     * selection.
     */
    private void select(int row) throws Exception {
        onEdt(() -> {
            campaigns.getCampaignsTableUI().getCampaignsTable().setRowSelectionInterval(row, row);
            return null;
        });
    }

    /**
     * Reads the rows held by the screen's table model, in their order, rather than the cells of
     * the JTable.
     */
    private List<String> shownNames() {
        return campaigns.getModel().getCampaignsTableUIModel().getRows().stream().map(CampaignDTO::getName).toList();
    }

    @Test
    public void searchByCriteriaAndClear() throws Exception {
        storeCampaign("Spring 2020", day(2020, 3, 1), day(2020, 6, 30));
        storeCampaign("Autumn 2021", day(2021, 9, 1), null);
        open();
        // On opening, with no criterion set, both stored campaigns are listed.
        assertEquals(2, shownNames().size());
        CampaignsMenuUI menu = campaigns.getMenuUI();
        onEdt(() -> {
            // Lower case "spring" still matches "Spring 2020", so the name criterion does not
            // compare case here.
            menu.getModel().setName("spring");
            return null;
        });
        context.click(menu.getSearchButton());
        assertEquals(List.of("Spring 2020"), shownNames());
        onEdt(() -> {
            // The name is cleared so that only the date criterion counts in the next search.
            menu.getModel().setName(null);
            // Picks the AFTER entry of the operator combo by its id and then sets the first date.
            // With 1 January 2021, only the campaign starting 1 September 2021 passes, while the
            // one starting 1 March 2020 is dropped.
            menu.getStartDateCombo().setSelectedItem(menu.getStartDateCombo().getData().stream()
                    .filter(d -> d.getId().equals(SearchDateValues.AFTER.getId())).findFirst().orElseThrow());
            menu.getModel().setStartDate1(day(2021, 1, 1));
            return null;
        });
        context.click(menu.getSearchButton());
        assertEquals(List.of("Autumn 2021"), shownNames());
        // Clear resets both the date operator and its first date to null. The search after it has
        // no criterion left, so both campaigns come back.
        context.click(menu.getClearButton());
        assertEquals(null, menu.getModel().getSearchStartDate());
        assertEquals(null, menu.getModel().getStartDate1());
        context.click(menu.getSearchButton());
        assertEquals(2, shownNames().size());
    }

    @Test
    public void newCampaignIsSavedAndOfferedOnHome() throws Exception {
        open();
        // The table starts empty, so the new row is row 0.
        context.click(campaigns.getCampaignsTableUI().getNewCampaignButton());
        // One edit call fills every column of the new row through the key and value pairs.
        edit(0, CampaignsTableModel.NAME, "Winter", CampaignsTableModel.START_DATE, day(2022, 1, 10),
                CampaignsTableModel.END_DATE, day(2022, 2, 20), CampaignsTableModel.MANAGER, manager,
                CampaignsTableModel.SISMER_LINK, "http://sismer/1", CampaignsTableModel.COMMENT, "cold");
        assertTrue(campaigns.getSaveButton().isEnabled());
        context.click(campaigns.getSaveButton());
        // After saving, the model is no longer marked modified. The rename then marks it again,
        // and the second save updates the stored campaign rather than adding one, as the count of
        // 1 shows.
        assertFalse(campaigns.getModel().isModify());
        edit(0, CampaignsTableModel.NAME, "Winter 2022");
        context.click(campaigns.getSaveButton());
        List<CampaignDTO> stored = context.getDataStore().getAll(CampaignDTO.class);
        assertEquals(1, stored.size());
        assertEquals("Winter 2022", stored.get(0).getName());
        assertEquals(day(2022, 2, 20), stored.get(0).getEndDate());
        assertEquals("Durand", stored.get(0).getManager().getName());
        assertEquals("http://sismer/1", stored.get(0).getSismerLink());
        // Closing goes back to the home screen, whose campaign combo already offers the campaign
        // under its new name.
        context.click(campaigns.getCloseButton());
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        assertEquals(List.of("Winter 2022"), home.getCampaignCombo().getData().stream().map(CampaignDTO::getName).toList());
    }

    @Test
    public void campaignWithoutStartDateIsMarkedAndNotSaved() throws Exception {
        open();
        context.click(campaigns.getCampaignsTableUI().getNewCampaignButton());
        // Only the name is set; the start date stays empty.
        edit(0, CampaignsTableModel.NAME, "No start");
        // The missing start date shows at three levels: the row, the whole model and the disabled
        // save button.
        assertFalse(campaigns.getModel().getCampaignsTableUIModel().getRows().get(0).isValid());
        assertFalse(campaigns.getModel().isValid());
        assertFalse(campaigns.getSaveButton().isEnabled());
        // The table's tooltip is read on the event dispatch thread and carries the translated
        // invalid message.
        assertTrue(onEdt(() -> campaigns.getCampaignsTableUI().getToolTipText()).contains(t("dali.campaign.invalid")));
        // The save action is run directly, since its button is disabled, and it still refuses. The
        // invalid message is the only one recorded, and nothing reaches the store.
        context.runAction(campaigns.getHandler().createAction(SaveAction.class)).get();
        assertEquals(List.of(t("dali.campaign.invalid")), context.messages);
        assertTrue(context.getDataStore().getAll(CampaignDTO.class).isEmpty());
    }

    @Test
    public void endDateMayNotBeBeforeStartDate() throws Exception {
        open();
        context.click(campaigns.getCampaignsTableUI().getNewCampaignButton());
        // The end, 30 April, falls one day before the start, 1 May, so the model is invalid.
        edit(0, CampaignsTableModel.NAME, "Summer", CampaignsTableModel.START_DATE, day(2021, 5, 1),
                CampaignsTableModel.END_DATE, day(2021, 4, 30));
        assertFalse(campaigns.getModel().isValid());
        // An end on the same day as the start is accepted, so the dates need not differ.
        edit(0, CampaignsTableModel.END_DATE, day(2021, 5, 1));
        assertTrue(campaigns.getModel().isValid());
    }

    @Test
    public void campaignInUseIsNotDeleted() throws Exception {
        // The survey saved below points at this campaign, which is what makes the delete of it
        // refused.
        CampaignDTO used = storeCampaign("Used", day(2020, 1, 1), null);
        storeCampaign("Unused", day(2021, 1, 1), null);
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setCampaign(used);
        context.getDataStore().save(SurveyDTO.class, survey);
        open();
        // Row 0 holds "Used", as the message checked below names it.
        select(0);
        context.click(campaigns.getCampaignsTableUI().getDeleteCampaignButton());
        // The only message names the campaign in use, and both campaigns stay in the store.
        assertEquals(List.of(t("dali.campaign.delete.used", "Used")), context.messages);
        assertEquals(2, context.getDataStore().getAll(CampaignDTO.class).size());
        // Row 1 is "Unused", which no survey holds, so its delete removes it from both the store
        // and the table.
        select(1);
        context.click(campaigns.getCampaignsTableUI().getDeleteCampaignButton());
        assertEquals(List.of("Used"), context.getDataStore().getAll(CampaignDTO.class).stream().map(CampaignDTO::getName).toList());
        assertEquals(List.of("Used"), shownNames());
    }

    @Test
    public void closeAsksAboutUnsavedChanges() throws Exception {
        open();
        context.click(campaigns.getCampaignsTableUI().getNewCampaignButton());
        // Leaves a new, valid and unsaved row, so closing has something to ask about.
        edit(0, CampaignsTableModel.NAME, "Draft", CampaignsTableModel.START_DATE, day(2023, 1, 1));
        // The test context gives saveAnswer as the reply to the save question; Cancel keeps the
        // campaign screen open.
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        context.click(campaigns.getCloseButton());
        assertEquals(List.of(t("dali.campaign.askSaveBeforeLeaving")), context.messages);
        assertEquals(DaliScreen.CAMPAIGN, context.getScreen());
        // No closes without saving: the screen goes home and the store stays empty.
        context.saveAnswer = JOptionPane.NO_OPTION;
        context.click(campaigns.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertTrue(context.getDataStore().getAll(CampaignDTO.class).isEmpty());
    }
}
