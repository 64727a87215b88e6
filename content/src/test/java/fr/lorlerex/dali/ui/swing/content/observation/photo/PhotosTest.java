/*
 * These tests drive the photos tab of the observation screen through TestDaliUIContext, a fresh
 * context per test rooted in a temporary folder. setUp stores a photo type, a program, a location
 * and one survey holding one sampling operation. A test either puts photos in that survey first
 * through the service (storePhotos) or imports them from the screen after openPhotos. openPhotos
 * reaches the tab the way a user does: start, search on the home screen, select the only survey
 * row, press the edit-photos button. storePhotos has to run before openPhotos, because the screen
 * shows only what is already saved when it opens. The assertions then read the tab's row model,
 * its photo viewer, its button states, the messages the context collected and the files under the
 * data directory.
 */
package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.synchro.server.SynchroServer;
import fr.lorlerex.dali.ui.swing.DaliConfiguration;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUI;
import fr.lorlerex.dali.ui.swing.util.image.PhotoViewer;
import fr.lorlerex.quadrige3.ui.swing.content.login.LoginUI;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.table.TableModel;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.nuiton.i18n.I18n.t;

/**
 * The photos tab of the observation screen: import, save and restart; browse and full screen;
 * remove; export; a download that fails (the download itself: SynchroTest); a file that is not an
 * image.
 */
public class PhotosTest {

    /**
     * The temporary root serves as the context's storage and as the place where test images are
     * written. The restart test opens a second context on the same root to read what the first one
     * saved.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    /**
     * Set only by openPhotos. observation() dereferences it, so calling observation() before
     * openPhotos throws a NullPointerException.
     */
    private DaliMainUI main;

    /**
     * The DTO saved in setUp. storePhotos adds photos to this same object and saves it again, and
     * stored() reloads it by its id.
     */
    private SurveyDTO survey;

    /**
     * Kept so the import test can put this exact type into the photo type column.
     */
    private PhotoTypeDTO landscape;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        landscape = DaliBeanFactory.newPhotoTypeDTO();
        landscape.setCode("LAND");
        landscape.setName("Landscape");
        context.getDataStore().save(PhotoTypeDTO.class, landscape);
        SamplingOperationDTO operation = DaliBeanFactory.newSamplingOperationDTO();
        operation.setName("OP1");
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setCode("P1");
        context.getDataStore().save(ProgramDTO.class, program);
        LocationDTO location = DaliBeanFactory.newLocationDTO();
        location.setName("Bay");
        context.getDataStore().save(LocationDTO.class, location);
        survey = DaliBeanFactory.newSurveyDTO();
        survey.setName("with photos");
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDate(LocalDate.of(2020, 1, 10));
        // The single operation, OP1, is the one the import test later takes from the stored survey
        // for the sampling operation column.
        survey.addSamplingOperations(operation);
        context.getObservationService().saveSurveys(List.of(survey));
    }

    /**
     * Writes a real 40 by 30 PNG at the temporary root, so it decodes as an image. The test of a
     * file that is not an image relies on that difference.
     */
    private File image(String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Stores photos (imported through the service) in the survey. */
    private void storePhotos(String... names) throws Exception {
        for (String name : names) {
            // ".png" is appended to each name. The tests then find these photos under the bare
            // name ("a") and export them as "a.png".
            survey.addPhotos(context.getObservationService().importPhoto(image(name + ".png")));
        }
        // A single save after all imports, so the survey is stored once with every photo.
        context.getObservationService().saveSurveys(List.of(survey));
    }

    /** Opens the survey's photos from the home screen ("Edit photos"). */
    private PhotosTabUI openPhotos() throws Exception {
        main = context.start();
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        context.click(home.getSearchButton());
        // Table selection is changed on the event dispatch thread. Row 0 is the only survey setUp
        // saved.
        onEdt(() -> {
            home.getSurveysTableUI().getSurveysTable().setRowSelectionInterval(0, 0);
            return null;
        });
        context.click(home.getSurveysTableUI().getEditPhotoButton());
        ObservationUI observation = (ObservationUI) main.getHandler().getScreenUI();
        // Index 2 is the photos tab, so the edit-photos button has to open the observation screen
        // on that tab.
        assertEquals(2, observation.getObservationTabbedPane().getSelectedIndex());
        return observation.getPhotosTabUI();
    }

    private ObservationUI observation() {
        return (ObservationUI) main.getHandler().getScreenUI();
    }

    /**
     * Reloads through the service so assertions see what was persisted, not the in-memory DTO the
     * test still holds.
     */
    private SurveyDTO stored() {
        return context.getObservationService().getSurvey(survey.getId());
    }

    /**
     * Selects rows first through last, both included, on the event dispatch thread.
     */
    private void select(PhotosTabUI ui, int first, int last) throws Exception {
        onEdt(() -> {
            ui.getPhotoTable().setRowSelectionInterval(first, last);
            return null;
        });
    }

    @Test
    public void importedPhotosAreDescribedSavedAndKeptAcrossARestart() throws Exception {
        PhotosTabUI ui = openPhotos();
        // The files are handed to the model before the click; the import button is then expected
        // to add one row per file, two here, and to enable the screen's save button.
        ui.getModel().setImportFiles(List.of(image("beach.png"), image("rocks.png")));
        context.click(ui.getImportPhotoButton());
        assertEquals(2, ui.getModel().getRowCount());
        assertTrue(observation().getSaveButton().isEnabled());
        onEdt(() -> {
            TableModel table = ui.getPhotoTable().getModel();
            // Columns 1, 2, 4 and 5 are checked after the restart as sampling operation, photo
            // type, caption and direction. Columns 0 and 3 are left alone.
            table.setValueAt(stored().getSamplingOperations().iterator().next(), 0, 1);
            table.setValueAt(landscape, 0, 2);
            table.setValueAt("low tide", 0, 4);
            table.setValueAt("north", 0, 5);
            return null;
        });
        context.click(observation().getSaveButton());

        // A second context on the same folder stands for a restart: everything below must come
        // back from disk, not from the first context's memory.
        TestDaliUIContext restarted = new TestDaliUIContext(folder.getRoot());
        List<PhotoDTO> photos = restarted.getObservationService().getSurvey(survey.getId()).getPhotos();
        assertEquals(2, photos.size());
        // Index 0 is expected to be beach, so the import order of the two files has to be kept
        // through the save.
        PhotoDTO beach = photos.get(0);
        assertEquals("beach", beach.getName());
        assertEquals("OP1", beach.getSamplingOperation().getName());
        assertEquals("Landscape", beach.getPhotoType().getName());
        assertEquals("low tide", beach.getCaption());
        assertEquals("north", beach.getDirection());
        assertNotNull(beach.getDate());
        File file = restarted.getObservationService().getPhotoFile(beach);
        // Both sides are made canonical, so two spellings of the same path under the data
        // directory compare equal.
        assertEquals(new File(context.getConfiguration().getDataDirectory(), "photos/beach.png").getCanonicalFile(), file.getCanonicalFile());
    }

    @Test
    public void photosAreBrowsedWithinBoundsAndShownFullScreen() throws Exception {
        storePhotos("a", "b", "c");
        PhotosTabUI ui = openPhotos();
        PhotoViewer<PhotosTableRowModel> viewer = ui.getPhotoViewer();
        assertEquals("a", viewer.getSelectedPhoto().getName());
        assertNotNull(viewer.getImage(viewer.getSelectedPhoto()));
        assertEquals("1 / 3", ui.getPhotoIndexLabel().getText());
        assertFalse(ui.getPreviousPhotoButton().isEnabled());
        // The previous button is disabled on the first photo, so the handler is called directly.
        // The selection must stay at index 0 instead of going below it.
        onEdt(() -> {
            ui.getHandler().previousPhoto();
            return null;
        });
        assertEquals(0, viewer.getSelectedIndex());
        context.click(ui.getNextPhotoButton());
        assertEquals("b", viewer.getSelectedPhoto().getName());
        context.click(ui.getLastPhotoButton());
        assertEquals("3 / 3", ui.getPhotoIndexLabel().getText());
        assertFalse(ui.getNextPhotoButton().isEnabled());
        // Same bound check at the other end: on photo 3 of 3, next leaves "c" selected.
        onEdt(() -> {
            ui.getHandler().nextPhoto();
            return null;
        });
        assertEquals("c", viewer.getSelectedPhoto().getName());
        context.click(ui.getFirstPhotoButton());
        assertEquals("a", viewer.getSelectedPhoto().getName());

        onEdt(() -> {
            ui.getTypeDiaporamaComboBox().setSelectedItem(PhotoViewType.THUMBNAILS);
            return null;
        });
        assertTrue(viewer.isThumbnails());

        List<JDialog> shown = new ArrayList<>();
        // Each dialog is recorded and disposed at once, so the full-screen dialog cannot block the
        // test. Its content pane must be a viewer showing the same photo as the tab.
        context.onDialog = dialog -> {
            shown.add(dialog);
            dialog.dispose();
        };
        context.click(ui.getFullScreenButton());
        PhotoViewer<?> big = (PhotoViewer<?>) shown.get(0).getContentPane();
        assertEquals(viewer.getSelectedPhoto(), big.getSelectedPhoto());
    }

    @Test
    public void withoutPhotosThereIsNothingToBrowse() throws Exception {
        // With no photo the index label reads "0 / 0", and every navigation button and the
        // full-screen button are disabled.
        PhotosTabUI ui = openPhotos();
        assertEquals("0 / 0", ui.getPhotoIndexLabel().getText());
        assertFalse(ui.getFirstPhotoButton().isEnabled());
        assertFalse(ui.getPreviousPhotoButton().isEnabled());
        assertFalse(ui.getNextPhotoButton().isEnabled());
        assertFalse(ui.getLastPhotoButton().isEnabled());
        assertFalse(ui.getFullScreenButton().isEnabled());
    }

    @Test
    public void aRemovedPhotoLosesItsFileOnceSaved() throws Exception {
        storePhotos("a", "b");
        // The file is resolved before the screen opens, so the test can watch it survive the
        // delete and disappear only on save.
        File fileOfA = context.getObservationService().getPhotoFile(survey.getPhotos().get(0));
        PhotosTabUI ui = openPhotos();
        // With photo "a" shown first, delete is expected to take that row away and leave one row,
        // while its file stays on disk until the save.
        context.click(ui.getDeletePhotoButton());
        assertEquals(1, ui.getModel().getRowCount());
        assertTrue(fileOfA.exists());
        context.click(observation().getSaveButton());
        assertEquals(List.of("b"), stored().getPhotos().stream().map(PhotoDTO::getName).toList());
        assertFalse(fileOfA.exists());
    }

    @Test
    public void selectedPhotosAreExportedToAFolder() throws Exception {
        storePhotos("a", "b", "c");
        PhotosTabUI ui = openPhotos();
        select(ui, 0, 1);
        // Rows 0 and 1 (a and b) are selected and the target folder is set on the model, so the
        // export button writes only those two files.
        File target = folder.newFolder("export");
        ui.getModel().setExportDirectory(target);
        context.click(ui.getExportPhotoButton());
        // The listing is sorted because directory order is not fixed. A single message is expected
        // for the whole export.
        assertEquals(List.of("a.png", "b.png"), Files.list(target.toPath()).map(p -> p.getFileName().toString()).sorted().toList());
        assertEquals(1, context.messages.size());
        // a selection that the photo shown is not first in stays whole
        select(ui, 1, 2);
        assertEquals(2, ui.getModel().getSelectedRows().size());
    }

    @Test
    public void aPhotoThatTheServerDoesNotHoldOrAServerDownEndsInAMessage() throws Exception {
        File data = folder.newFile("synchro-data.txt");
        // Gives the sync server one user, whose login and password the dialog handler below enters
        // when the download asks for a login.
        Files.writeString(data.toPath(), "user|1|name=Martin|intranetLogin=cmartin|password=demo\n");
        SynchroServer server = new SynchroServer(data.toPath());
        // start(0) lets the server pick a free port and returns it, and the site URL is built from
        // that port.
        String url = "http://localhost:" + server.start(0) + "/";
        context.getConfiguration().setValue(DaliConfiguration.SYNCHRONIZATION_SITE_URL, url);
        context.onDialog = dialog -> {
            LoginUI login = (LoginUI) dialog;
            login.getModel().setLogin("cmartin");
            login.getModel().setPassword("demo");
            login.getHandler().validate();
        };
        PhotoDTO remote = DaliBeanFactory.newPhotoDTO();
        remote.setName("remote");
        // A photo known only by its remote id has no local file. So the viewer has no image,
        // download is enabled and export is disabled.
        remote.setRemoteId(12);
        survey.addPhotos(remote);
        context.getObservationService().saveSurveys(List.of(survey));
        PhotosTabUI ui = openPhotos();
        assertNull(ui.getPhotoViewer().getImage(ui.getPhotoViewer().getSelectedPhoto()));
        assertTrue(ui.getDownloadPhotoButton().isEnabled());
        assertFalse(ui.getExportPhotoButton().isEnabled());
        // The server is stopped in a finally block even if the first assertion fails. The second
        // click depends on the server being down, so it must come after that block.
        try {
            context.click(ui.getDownloadPhotoButton());
            assertTrue(context.messages.get(0).startsWith("The photos remote cannot be downloaded"));
        } finally {
            server.stop();
        }
        context.click(ui.getDownloadPhotoButton());
        // With the server stopped, the second message is the unreachable text for the same URL,
        // and the photo still has no local file.
        assertEquals(t("dali.synchro.server.unreachable", url), context.messages.get(1));
        assertNull(context.getObservationService().getPhotoFile(stored().getPhotos().get(0)));
    }

    @Test
    public void aFileThatIsNotAnImageIsRefused() throws Exception {
        // A text file given a .png name, so only its content can mark it as not an image.
        File text = folder.newFile("notes.png");
        Files.writeString(text.toPath(), "not an image");
        PhotosTabUI ui = openPhotos();
        ui.getModel().setImportFiles(List.of(text, image("ok.png")));
        context.click(ui.getImportPhotoButton());
        // The bad file produces exactly one message, the valid image is still imported as the only
        // row, and nothing named notes.png is copied into the photos directory.
        assertEquals(List.of("notes.png is not an image: it was not imported."), context.messages);
        assertEquals(1, ui.getModel().getRowCount());
        assertFalse(new File(context.getConfiguration().getDataDirectory(), "photos/notes.png").exists());
    }
}
