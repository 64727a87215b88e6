package fr.lorlerex.dali.ui.swing.content.synchro;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.dali.dto.referential.CitationDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
import fr.lorlerex.dali.dto.referential.HarbourDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.synchro.server.SynchroServer;
import fr.lorlerex.dali.ui.swing.DaliConfiguration;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.manage.campaign.CampaignsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.unit.ReferentialUnitsUI;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUI;
import fr.lorlerex.dali.ui.swing.content.observation.photo.PhotosTabUI;
import fr.lorlerex.dali.ui.swing.content.synchro.changes.duplicate.SynchroDuplicatesUI;
import fr.lorlerex.dali.ui.swing.content.synchro.log.SynchroLogUI;
import fr.lorlerex.dali.ui.swing.content.synchro.program.ProgramSelectUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.content.login.LoginUI;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.nuiton.i18n.I18n.t;

/**
 * The synchronisation from the main frame's menus, against the server stand-in started on a free
 * local port with a copy of its data: sign-in, import of the referential and of the surveys, export
 * (with the duplicates that the server reports) with the photo files, which are downloaded where
 * the survey is imported, export to and import from a file, the log; then the server down and a
 * file that is no export.
 */
public class SynchroTest {

    /**
     * Day given to the created surveys; tests also use the next day and three days later to check
     * that the day filter and the file export keep surveys apart.
     */
    private static final LocalDate DAY = LocalDate.of(2024, 6, 3);

    /**
     * Holds the server's data copy, every context's data folder and the export files, and is
     * emptied after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started in setUp on a copy of the seed file, so exports change only that copy.
     */
    private SynchroServer server;

    /**
     * Built from the port that start(0) returns; every context is configured with it, and the
     * unreachable-server message is expected to quote it.
     */
    private String url;

    /**
     * First client, with its data in the folder named local; further clients come from newContext.
     */
    private TestDaliUIContext context;

    /* What the user answers in the dialogs. */
    private String password = "demo";

    /**
     * Handed to the program selection dialog; stays null except in the file test, which sets it
     * before each file menu click.
     */
    private File file;

    /**
     * Read when the duplicates dialog opens: true confirms it, false cancels it.
     */
    private boolean confirm = true;

    /**
     * Row count of the last duplicates dialog answered; it keeps its old value when no dialog
     * opened.
     */
    private int duplicatesShown;

    /** The day of the surveys to synchronise, or null for all. */
    private LocalDate day;

    /**
     * The seed is copied with REPLACE_EXISTING because newFile has already created an empty file
     * at the target; port 0 lets the server pick a free port.
     */
    @Before
    public void setUp() throws Exception {
        Path data = folder.newFile("synchro-data.txt").toPath();
        Files.copy(seed(), data, StandardCopyOption.REPLACE_EXISTING);
        server = new SynchroServer(data);
        url = "http://localhost:" + server.start(0) + "/";
        context = newContext("local");
    }

    /**
     * Also runs after tests that stopped the server themselves, so stop is reached twice there.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** The stand-in's data file, found from the working directory up. */
    private static Path seed() {
        // Walks from the working directory up to the root, where getParent gives null and ends the
        // loop, so the test finds the seed whether run from the module or from a parent folder.
        for (Path dir = Path.of("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path seed = dir.resolve("stubs/synchro-server/synchro-data.txt");
            if (Files.isRegularFile(seed)) {
                return seed;
            }
        }
        // Fails setUp at once rather than starting the server on a missing file.
        throw new IllegalStateException("No stubs/synchro-server/synchro-data.txt above " + Path.of("").toAbsolutePath());
    }

    /**
     * Each context has its own data folder, hence its own store, but the same server URL and
     * dialog answers, so two contexts behave as two machines sharing one server.
     */
    private TestDaliUIContext newContext(String name) throws Exception {
        TestDaliUIContext newContext = new TestDaliUIContext(folder.newFolder(name));
        newContext.getConfiguration().setValue(DaliConfiguration.SYNCHRONIZATION_SITE_URL, url);
        // Every modal dialog a context opens is passed here instead of waiting for a user.
        newContext.onDialog = this::answer;
        return newContext;
    }

    /**
     * Answers by dialog kind; the fields are read when the dialog opens, so a test changes them
     * before the click that opens it.
     */
    private void answer(JDialog dialog) {
        // Validation sends the password current at that moment; the sign-in test relies on this to
        // try a refused one first.
        if (dialog instanceof LoginUI login) {
            login.getModel().setLogin("cmartin");
            login.getModel().setPassword(password);
            login.getHandler().validate();
        } else if (dialog instanceof SynchroDuplicatesUI duplicates) {
            duplicatesShown = duplicates.getModel().getDuplicates().size();
            if (confirm) {
                duplicates.getHandler().confirm();
            } else {
                duplicates.getHandler().cancel();
            }
        } else if (dialog.getContentPane() instanceof ProgramSelectUI select) {
            // Moves only the program with code COAST to the chosen side; the list is empty when
            // that program is not in the context's store.
            select.getProgramDoubleList().add(select.getProgramDoubleList().getUniverse().stream()
                    .filter(program -> program.getCode().equals("COAST")).toList());
            select.getModel().setFile(file);
            // With day null the date search keeps the dialog's own default, which the tests treat
            // as all days.
            if (day != null) {
                select.getModel().setSearchDate(select.getSearchDateCombo().getData().stream()
                        .filter(kind -> SearchDateValues.EQUALS.getId().equals(kind.getId())).findFirst().orElseThrow());
                // Midnight in the system zone turned into a Date; with the EQUALS search only this
                // start date is set.
                select.getModel().setStartDate(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()));
            }
            select.getHandler().select();
        }
    }

    /**
     * Most recent message shown; with messages [a, b, c] it reads index 2, and an empty list
     * throws.
     */
    private static String last(TestDaliUIContext context) {
        return context.messages.get(context.messages.size() - 1);
    }

    /**
     * Needs the referential imported first: the COAST program and the location are looked up in
     * the context's store, and a missing location throws from orElseThrow.
     */
    private static SurveyDTO survey(TestDaliUIContext context, String name, String location, LocalDate day) throws Exception {
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setDate(day);
        survey.setProgram(context.getProgramStrategyService().getProgramByCode("COAST"));
        survey.setLocation(location(context, location));
        context.getObservationService().saveSurveys(List.of(survey));
        return survey;
    }

    private static LocationDTO location(TestDaliUIContext context, String name) {
        return context.getReferentialService().getLocations().stream().filter(location -> location.getName().equals(name))
                .findFirst().orElseThrow();
    }

    /**
     * Reads the stored survey again by id rather than the object passed in, so it reflects what a
     * synchronisation wrote to the store.
     */
    private static String status(TestDaliUIContext context, SurveyDTO survey) {
        return context.getDataStore().get(SurveyDTO.class, survey.getId()).getSynchronizationStatus().getCode();
    }

    /**
     * Every menu click must leave the synchronisation running flag cleared, whether the action
     * ended in a message, a failure or a cancel.
     */
    private static void click(TestDaliUIContext context, AbstractButton item) throws Exception {
        context.click(item);
        assertFalse(context.isSynchroRunning());
    }

    /**
     * Server mode makes the import menu depend on sign-in, which this test checks both before and
     * after a successful sign-in.
     */
    @Test
    public void signInChecksThePasswordWithTheServerAndShowsWhoIsSignedIn() throws Exception {
        context.getConfiguration().setValue(DaliConfiguration.SYNCHRONIZATION_USING_SERVER, "true");
        DaliMainUI main = context.start();
        password = "wrong";
        click(context, main.getMenuAuthentication());
        assertEquals(t("dali.synchro.login.refused"), last(context));
        assertFalse(context.isSynchroEnabled());
        assertFalse("through the server, only once signed in", main.getMenuSynchronizationImport().isEnabled());

        password = "demo";
        click(context, main.getMenuAuthentication());
        assertTrue(context.isSynchroEnabled());
        assertTrue(main.getMenuSynchronizationImport().isEnabled());
        assertTrue(main.getTitle(), main.getTitle().contains("Claire Martin"));
    }

    /**
     * No one is signed in yet, so the referential import first asks for credentials; the survey
     * then gets the department of the user who signed in there.
     */
    @Test
    public void aNewSurveyTakesTheDepartmentOfTheUserSignedIn() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        SurveyDTO survey = survey(context, "First", "North point", DAY);
        assertEquals("Coastal laboratory", context.getDataStore().get(SurveyDTO.class, survey.getId()).getDepartment().getName());
    }

    /**
     * Imported twice: the second import must not add copies, so the stored units still number
     * three and the count in the message is the same as after the first.
     */
    @Test
    public void importReferentialStoresTheServersEntriesOnceAndTheScreensShowThem() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        click(context, main.getMenuSynchronizationImportReferential());
        assertEquals(t("dali.synchro.importReferential.done", 36), last(context));

        List<UnitDTO> units = context.getDataStore().getAll(UnitDTO.class);
        // The units keep the server's order, all with the enabled status.
        assertEquals(List.of("mg/l", "°C", "m"), units.stream().map(UnitDTO::getSymbol).toList());
        assertTrue(units.stream().allMatch(unit -> ReferentialService.STATUS_ENABLE.equals(unit.getStatus().getCode())));
        ProgramDTO coast = context.getProgramStrategyService().getProgramByCode("COAST");
        PmfmDTO temperature = coast.getStrategies().iterator().next().getPmfmStrategies().get(0).getPmfm();
        assertEquals("Temperature", temperature.getParameter().getName());
        // The pmfm of the program's first strategy points to the second stored unit by id, so
        // imported entries reference each other within the local store.
        assertEquals(units.get(1).getId(), temperature.getUnit().getId());

        // The unit screen, searched with no criteria, must list exactly the three stored units.
        click(context, main.getMenuUnit());
        ReferentialUnitsUI screen = (ReferentialUnitsUI) main.getHandler().getScreenUI();
        context.click(screen.getMenuUI().getSearchButton());
        assertEquals(3, screen.getModel().getRowCount());
    }

    @Test
    public void importReferentialBringsEveryKindThatTheScreensOffer() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        ReferentialService referentials = context.getReferentialService();
        // Each kind that a referential screen offers must have at least one entry after one
        // import.
        for (Class<? extends BaseReferentialDTO> kind : List.of(PositioningSystemDTO.class, ParameterGroupDTO.class,
                PrivilegeDTO.class, TaxonomicLevelDTO.class, CitationDTO.class, GroupingTypeDTO.class, HarbourDTO.class,
                PhotoTypeDTO.class)) {
            assertFalse(kind.getSimpleName(), referentials.getReferentials(kind).isEmpty());
        }
        // Groupings with a null filter, and a location's coordinate, are imported as well.
        assertFalse(referentials.getGroupings(null).isEmpty());
        assertNotNull(location(context, "North point").getCoordinate().getMinLatitude());
    }

    /**
     * Exports from one context, then imports in a second one with a day filter, then imports back
     * into the first.
     */
    @Test
    public void exportedSurveysAreSynchronisedThenImportedElsewhere() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        SurveyDTO survey = survey(context, "First", "North point", DAY);
        click(context, main.getMenuSynchronizationExport());
        assertEquals(t("dali.synchro.export.done", 1), last(context));
        assertEquals(SynchronizationStatusValues.SYNCHRONIZED.getCode(), status(context, survey));

        TestDaliUIContext other = newContext("other");
        DaliMainUI otherMain = other.start();
        click(other, otherMain.getMenuSynchronizationImportReferential());
        // Set before the click, since the answer function reads it when the program dialog opens;
        // the day after DAY matches nothing.
        day = DAY.plusDays(1);
        click(other, otherMain.getMenuSynchronizationImport());
        assertEquals("none of that day", t("dali.synchro.import.done", 0), last(other));
        day = DAY;
        click(other, otherMain.getMenuSynchronizationImport());
        assertEquals(t("dali.synchro.import.done", 1), last(other));
        SurveyDTO imported = other.getDataStore().getAll(SurveyDTO.class).get(0);
        assertEquals("First", imported.getName());
        assertEquals(location(other, "North point").getId(), imported.getLocation().getId());
        assertEquals(SynchronizationStatusValues.SYNCHRONIZED.getCode(), status(other, imported));

        // Still filtered on DAY; the survey comes back and replaces the stored one instead of
        // adding a second.
        click(context, main.getMenuSynchronizationImport());
        assertEquals("imported again, the survey replaces itself", 1, context.getDataStore().getAll(SurveyDTO.class).size());
    }

    /**
     * A photo goes to the server with the export, but a client that imports the survey gets only
     * the photo row until its file is downloaded.
     */
    @Test
    public void photoFilesGoWithTheExportAndAreDownloadedWhereTheSurveyIsImported() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        SurveyDTO survey = survey(context, "First", "North point", DAY);
        File image = new File(folder.getRoot(), "beach.png");
        // A small blank image stands for the photo; its bytes are compared with the downloaded
        // copy at the end.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        survey.addPhotos(context.getObservationService().importPhoto(image));
        context.getObservationService().saveSurveys(List.of(survey));
        click(context, main.getMenuSynchronizationExport());
        // A remote id on the stored photo shows that the export sent it.
        assertNotNull(context.getDataStore().get(SurveyDTO.class, survey.getId()).getPhotos().get(0).getRemoteId());
        click(context, main.getMenuSynchronizationImport());
        assertNotNull("imported again here, the photo keeps its file", context.getObservationService()
                .getPhotoFile(context.getDataStore().getAll(SurveyDTO.class).get(0).getPhotos().get(0)));

        TestDaliUIContext other = newContext("other");
        DaliMainUI otherMain = other.start();
        click(other, otherMain.getMenuSynchronizationImportReferential());
        click(other, otherMain.getMenuSynchronizationImport());
        HomeUI home = (HomeUI) otherMain.getHandler().getScreenUI();
        other.click(home.getSearchButton());
        // The table selection must be changed on the event thread; the lambda returns null only
        // because onEdt expects a result.
        onEdt(() -> {
            home.getSurveysTableUI().getSurveysTable().setRowSelectionInterval(0, 0);
            return null;
        });
        other.click(home.getSurveysTableUI().getEditPhotoButton());
        PhotosTabUI photos = ((ObservationUI) otherMain.getHandler().getScreenUI()).getPhotosTabUI();
        // Right after import the photo has a row but no local file.
        assertNull("the photo row only", other.getObservationService().getPhotoFile(photos.getModel().getRows().get(0)));
        other.click(photos.getDownloadPhotoButton());
        assertEquals(t("dali.photo.download.done", 1), last(other));
        SurveyDTO imported = other.getDataStore().getAll(SurveyDTO.class).get(0);
        File file = other.getObservationService().getPhotoFile(imported.getPhotos().get(0));
        // Canonical files, so the check holds whatever form the configured data directory path
        // takes.
        assertEquals(new File(other.getConfiguration().getDataDirectory(), "photos").getCanonicalFile(),
                file.getParentFile().getCanonicalFile());
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(file.toPath()));
        // Downloading the file must not mark the survey as changed.
        assertEquals("not changed by it", SynchronizationStatusValues.SYNCHRONIZED.getCode(), status(other, imported));
    }

    /**
     * A survey at the same location and day as one the server already has is reported as a
     * duplicate; the export goes on only when the user confirms.
     */
    @Test
    public void surveysThatTheServerAlreadyHasAreSentOnlyOnceConfirmed() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        survey(context, "First", "North point", DAY);
        click(context, main.getMenuSynchronizationExport());

        TestDaliUIContext other = newContext("other");
        DaliMainUI otherMain = other.start();
        click(other, otherMain.getMenuSynchronizationImportReferential());
        SurveyDTO same = survey(other, "Same place and day", "North point", DAY);
        // Cancelling the duplicates makes the export end with the cancelled message, the one the
        // action gives when its work returns null, and the survey stays DIRTY.
        confirm = false;
        click(other, otherMain.getMenuSynchronizationExport());
        assertEquals(1, duplicatesShown);
        assertEquals(t("dali.synchro.cancelled"), last(other));
        assertEquals(SynchronizationStatusValues.DIRTY.getCode(), status(other, same));

        confirm = true;
        click(other, otherMain.getMenuSynchronizationExport());
        assertEquals(SynchronizationStatusValues.SYNCHRONIZED.getCode(), status(other, same));
        // The first context then receives both its own survey and the confirmed duplicate.
        click(context, main.getMenuSynchronizationImport());
        assertEquals(2, context.getDataStore().getAll(SurveyDTO.class).size());
    }

    /**
     * Two surveys on different days go to one file, which a second context imports with locations
     * resolved; importing it again shows both as duplicates.
     */
    @Test
    public void surveysExportedToAFileAreImportedFromItAndOtherFilesAreRefused() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        survey(context, "First", "North point", DAY);
        survey(context, "Second", "South bay", DAY.plusDays(3));
        file = new File(folder.getRoot(), "export.txt");
        click(context, main.getMenuSynchronizationExportToFile());
        assertEquals(t("dali.synchro.exportFile.done", 2, "export.txt"), last(context));

        TestDaliUIContext other = newContext("other");
        DaliMainUI otherMain = other.start();
        click(other, otherMain.getMenuSynchronizationImportReferential());
        click(other, otherMain.getMenuSynchronizationImportFromFile());
        List<SurveyDTO> imported = other.getDataStore().getAll(SurveyDTO.class);
        assertEquals(List.of("First", "Second"), imported.stream().map(SurveyDTO::getName).toList());
        assertEquals(location(other, "South bay").getId(), imported.get(1).getLocation().getId());
        // A file import does not mark the surveys as synchronised, since the server has not
        // received them.
        assertEquals("not on the server yet", SynchronizationStatusValues.DIRTY.getCode(), status(other, imported.get(0)));

        confirm = false;
        // Both surveys already exist here, so both appear as duplicates; cancelling leaves the
        // count at two.
        click(other, otherMain.getMenuSynchronizationImportFromFile());
        assertEquals(2, duplicatesShown);
        assertEquals(2, other.getDataStore().getAll(SurveyDTO.class).size());

        // A text file that is not an export must be refused with a message naming the file.
        file = folder.newFile("notes.txt");
        Files.writeString(file.toPath(), "survey|1|data=none\n");
        click(other, otherMain.getMenuSynchronizationImportFromFile());
        assertEquals(t("dali.synchro.file.invalid", "notes.txt"), last(other));
    }

    /**
     * One import succeeds, then the server is stopped and the same import fails; both must appear
     * in the log screen.
     */
    @Test
    public void theLogListsWhatEachSynchronisationDid() throws Exception {
        DaliMainUI main = context.start();
        click(context, main.getMenuSynchronizationImportReferential());
        server.stop();
        click(context, main.getMenuSynchronizationImportReferential());

        click(context, main.getMenuSynchronizationLog());
        assertEquals(DaliScreen.SYNCHRO_LOG, context.getScreen());
        SynchroLogUI log = (SynchroLogUI) main.getHandler().getScreenUI();
        TableModel table = log.getLogTable().getModel();
        // Rows are newest first: row 0 is the failure, row 1 the earlier success. Column 3 holds
        // the outcome, column 4 the message, column 2 the user.
        assertEquals(2, table.getRowCount());
        assertEquals(t("dali.synchro.log.failure"), table.getValueAt(0, 3));
        assertEquals(t("dali.synchro.server.unreachable", url), table.getValueAt(0, 4));
        assertEquals(t("dali.synchro.log.success"), table.getValueAt(1, 3));
        assertEquals(t("dali.synchro.importReferential.done", 36), table.getValueAt(1, 4));
        assertEquals("Claire Martin", table.getValueAt(1, 2));
    }

    /**
     * Every server menu, sign-in included, must end in exactly one message when the server is
     * down, and the screen left first must come back afterwards.
     */
    @Test
    public void withTheServerDownEachServerActionEndsInAMessage() throws Exception {
        // Stored by hand so the program choice, made before the work starts, finds COAST with no
        // referential imported.
        ProgramDTO coast = DaliBeanFactory.newProgramDTO();
        coast.setCode("COAST");
        coast.setName("Coastal monitoring");
        context.getDataStore().save(ProgramDTO.class, coast);
        DaliMainUI main = context.start();
        server.stop();
        for (AbstractButton item : List.of(main.getMenuAuthentication(), main.getMenuSynchronizationImportReferential(),
                main.getMenuSynchronizationImport(), main.getMenuSynchronizationExport())) {
            // Exactly one new message per click, labelled by the menu text, so a failure is never
            // reported twice.
            int before = context.messages.size();
            click(context, item);
            assertEquals(item.getText(), before + 1, context.messages.size());
            assertEquals(t("dali.synchro.server.unreachable", url), last(context));
        }
        // No sign-in got through, so synchronisation stays disabled.
        assertFalse(context.isSynchroEnabled());

        click(context, main.getMenuCampaign());
        CampaignsUI campaigns = (CampaignsUI) main.getHandler().getScreenUI();
        click(context, campaigns.getCampaignsTableUI().getNewCampaignButton());
        // Renaming the new row leaves the campaign screen with unsaved changes, so leaving it asks
        // whether to save.
        onEdt(() -> {
            campaigns.getModel().getCampaignsTableUIModel().getRows().get(0).setName("Dropped");
            return null;
        });
        // Answers that question with no: the changes are dropped, the synchronisation fails, and
        // the screen is shown again from the store, empty and unmodified.
        context.saveAnswer = JOptionPane.NO_OPTION;
        click(context, main.getMenuSynchronizationImportReferential());
        CampaignsUI shown = (CampaignsUI) main.getHandler().getScreenUI();
        assertTrue("shown again, without the campaign dropped", shown.getModel().getCampaignsTableUIModel().getRows().isEmpty());
        assertFalse(shown.getModel().isModify());
    }
}
