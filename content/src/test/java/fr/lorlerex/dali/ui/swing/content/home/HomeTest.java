/*
 * Drives the home screen end to end through a TestDaliUIContext rooted in a per-test temporary
 * folder. setUp saves one program and one location, starts the UI and keeps the HomeUI it shows.
 * Each test seeds surveys in the data store, acts through buttons, combos and table models, then
 * checks the screen model, the button states and the data store. Writes to Swing models are
 * wrapped in onEdt so they run on the event thread. Persistence is proven by opening a second
 * context on the same folder.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUI;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JOptionPane;
import java.time.LocalDate;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home screen: search, new survey, save, delete, duplicate, close.
 */
public class HomeTest {

    /**
     * A new folder for each test, so surveys saved by one test never reach another; the
     * empty-store assertions depend on this.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private ProgramDTO program;

    private LocationDTO location;

    private HomeUI home;

    @Before
    public void setUp() throws Exception {
        // The context is built first because the program and location are saved into its data
        // store, and start() comes last so the screen only opens once both are stored.
        context = new TestDaliUIContext(folder.getRoot());
        program = DaliBeanFactory.newProgramDTO();
        program.setCode("P1");
        program.setName("Program 1");
        context.getDataStore().save(ProgramDTO.class, program);
        location = DaliBeanFactory.newLocationDTO();
        location.setName("Bay");
        context.getDataStore().save(LocationDTO.class, location);
        // The tests rely on the screen that start() shows being the HomeUI; any other screen makes
        // this cast fail.
        home = (HomeUI) context.start().getHandler().getScreenUI();
    }

    /**
     * Every stored survey shares the setUp program and location. The returned value is the object
     * handed back by save, which callers keep and save again after changing it.
     */
    private SurveyDTO storeSurvey(String name, LocalDate date) throws Exception {
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDate(date);
        return context.getDataStore().save(SurveyDTO.class, survey);
    }

    /**
     * columnValues alternates column identifiers and values, for example (PROGRAM, program, DATE,
     * date): i=0 writes program into the PROGRAM column and i=2 writes date into the DATE column.
     * Each column index is looked up through getColumns(), so pairs can come in any order. An
     * odd-length array fails at columnValues[i + 1]. Going through setValueAt mirrors a user's
     * cell edit rather than changing the bean directly.
     */
    private void edit(SurveysTableUI table, int row, Object... columnValues) throws Exception {
        onEdt(() -> {
            SurveysTableModel model = (SurveysTableModel) table.getSurveysTable().getModel();
            for (int i = 0; i < columnValues.length; i += 2) {
                model.setValueAt(columnValues[i + 1], row, model.getColumns().indexOf(columnValues[i]));
            }
            // onEdt takes a value-returning block, which elsewhere carries quitUI's boolean back,
            // so void work returns null.
            return null;
        });
    }

    /**
     * "sec" matches "second" but not "first", so one row comes back. "nothing" matches neither
     * survey. After Clear resets name and program to null, a search without criteria finds both
     * surveys.
     */
    @Test
    public void searchFillsTheTableAndClearEmptiesTheCriteria() throws Exception {
        storeSurvey("first", LocalDate.of(2020, 1, 10));
        storeSurvey("second", LocalDate.of(2021, 6, 1));
        HomeUIModel model = home.getModel();
        onEdt(() -> {
            // Both the editor text and the model name are set, so the view and the model agree
            // before the search reads the criteria.
            home.getMnemonicEditor().setText("sec");
            model.setName("sec");
            home.getProgramCombo().setSelectedItem(program);
            return null;
        });
        context.click(home.getSearchButton());
        assertEquals(List.of("second"), model.getSurveysTableUIModel().getRows().stream().map(SurveyDTO::getName).toList());
        onEdt(() -> {
            model.setName("nothing");
            return null;
        });
        context.click(home.getSearchButton());
        assertTrue(model.getSurveysTableUIModel().getRows().isEmpty());
        context.click(home.getClearButton());
        assertEquals(null, model.getName());
        assertEquals(null, model.getProgram());
        context.click(home.getSearchButton());
        assertEquals(2, model.getSurveysTableUIModel().getRowCount());
    }

    /**
     * The table is empty before New, so the new survey is row 0. After Save, a second context
     * opened on the same folder must read the survey back with its program code and date, which
     * shows that the save reached disk.
     */
    @Test
    public void newSurveyIsSavedAndFoundAfterRestart() throws Exception {
        SurveysTableUI table = home.getSurveysTableUI();
        context.click(table.getNewButton());
        edit(table, 0, SurveysTableModel.PROGRAM, program, SurveysTableModel.LOCATION, location,
                SurveysTableModel.DATE, LocalDate.of(2022, 3, 4), SurveysTableModel.NAME, "new one");
        // Filling every required column marks the screen as modified, which turns Save on.
        assertTrue(home.getModel().isModify());
        assertTrue(home.getSaveButton().isEnabled());
        context.click(home.getSaveButton());
        assertFalse(home.getModel().isModify());
        TestDaliUIContext restarted = new TestDaliUIContext(folder.getRoot());
        List<SurveyDTO> stored = restarted.getDataStore().getAll(SurveyDTO.class);
        assertEquals(1, stored.size());
        assertEquals("new one", stored.get(0).getName());
        assertEquals("P1", stored.get(0).getProgram().getCode());
        assertEquals(LocalDate.of(2022, 3, 4), stored.get(0).getDate());
    }

    /**
     * Location is left out, so the row, and with it the whole screen, stays invalid and Save stays
     * off. The click on the disabled button must store nothing.
     */
    @Test
    public void surveyWithoutRequiredFieldIsNotSaved() throws Exception {
        SurveysTableUI table = home.getSurveysTableUI();
        context.click(table.getNewButton());
        edit(table, 0, SurveysTableModel.PROGRAM, program, SurveysTableModel.DATE, LocalDate.of(2022, 3, 4));
        assertFalse(home.getModel().getSurveysTableUIModel().getRows().get(0).isValid());
        assertFalse(home.getModel().isValid());
        assertFalse(home.getSaveButton().isEnabled());
        context.click(home.getSaveButton());
        assertTrue(context.getDataStore().getAll(SurveyDTO.class).isEmpty());
    }

    /**
     * Adding a row already counts as a modification, yet the blank row keeps the screen invalid.
     */
    @Test
    public void blankNewSurveyKeepsSaveOff() throws Exception {
        context.click(home.getSurveysTableUI().getNewButton());
        assertTrue(home.getModel().isModify());
        assertFalse(home.getModel().isValid());
        assertFalse(home.getSaveButton().isEnabled());
    }

    /**
     * Both surveys share date and program; "other" is moved to a new location "Point" and saved
     * again. The context holds one location-type filter listing only "Bay", so the search must
     * return just "kept".
     */
    @Test
    public void contextNarrowsTheSurveysFound() throws Exception {
        storeSurvey("kept", LocalDate.of(2020, 1, 10));
        SurveyDTO other = storeSurvey("other", LocalDate.of(2020, 1, 10));
        LocationDTO point = DaliBeanFactory.newLocationDTO();
        point.setName("Point");
        other.setLocation(context.getDataStore().save(LocationDTO.class, point));
        context.getDataStore().save(SurveyDTO.class, other);
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setFilterTypeId(FilterTypeValues.LOCATION.getFilterTypeId());
        filter.setElements(List.of(location));
        ContextDTO limited = DaliBeanFactory.newContextDTO();
        limited.setName("Bay only");
        limited.addFilters(filter);
        // The context is saved through the context service before it is set on the model, so the
        // filter exists in storage when the search runs.
        context.getContextService().saveContexts(List.of(limited));
        onEdt(() -> {
            home.getModel().setContext(limited);
            return null;
        });
        context.click(home.getSearchButton());
        assertEquals(List.of("kept"), home.getModel().getSurveysTableUIModel().getRows().stream().map(SurveyDTO::getName).toList());
    }

    /**
     * Duplicating the single selected row gives two rows, and Save stores both. With answer false,
     * deleting the selection of rows 0 to 1 must leave both in the store. The selection stays in
     * place, so the second Delete with answer true removes both from the store and from the table.
     */
    @Test
    public void deleteAfterConfirmationAndDuplicate() throws Exception {
        storeSurvey("one", LocalDate.of(2020, 1, 10));
        context.click(home.getSearchButton());
        SurveysTableUI table = home.getSurveysTableUI();
        onEdt(() -> {
            table.getSurveysTable().setRowSelectionInterval(0, 0);
            return null;
        });
        context.click(table.getDuplicateButton());
        assertEquals(2, home.getModel().getSurveysTableUIModel().getRowCount());
        context.click(home.getSaveButton());
        assertEquals(2, context.getDataStore().getAll(SurveyDTO.class).size());
        context.answer = false;
        onEdt(() -> {
            table.getSurveysTable().setRowSelectionInterval(0, 1);
            return null;
        });
        context.click(table.getDeleteButton());
        assertEquals(2, context.getDataStore().getAll(SurveyDTO.class).size());
        context.answer = true;
        context.click(table.getDeleteButton());
        assertTrue(context.getDataStore().getAll(SurveyDTO.class).isEmpty());
        assertEquals(0, home.getModel().getSurveysTableUIModel().getRowCount());
    }

    /**
     * The new row leaves unsaved changes. With CANCEL as the save answer quitUI returns false and
     * the screen stays open. With NO it returns true without saving. The test expects two recorded
     * messages, one for each attempt.
     */
    @Test
    public void closeAsksAboutUnsavedChanges() throws Exception {
        context.click(home.getSurveysTableUI().getNewButton());
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        assertFalse(onEdt(() -> home.getHandler().quitUI()));
        context.saveAnswer = JOptionPane.NO_OPTION;
        assertTrue(onEdt(() -> home.getHandler().quitUI()));
        assertEquals(2, context.messages.size());
    }

    /**
     * With no context, applyContext fills the program combo with both stored programs. Setting a
     * context whose program filter lists only P2 narrows the combo to P2 and flags it as filtered.
     * The combo's action button brings the full list of two back.
     */
    @Test
    public void contextLimitsTheCombosToItsFilters() throws Exception {
        ProgramDTO other = DaliBeanFactory.newProgramDTO();
        other.setCode("P2");
        context.getDataStore().save(ProgramDTO.class, other);
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setFilterTypeId(FilterTypeValues.PROGRAM.getFilterTypeId());
        filter.setElements(List.of(other));
        ContextDTO limited = DaliBeanFactory.newContextDTO();
        limited.addFilters(filter);
        onEdt(() -> {
            home.getHandler().applyContext();
            assertEquals(2, home.getProgramCombo().getData().size());
            home.getModel().setContext(limited);
            return null;
        });
        assertEquals(List.of("P2"), home.getProgramCombo().getData().stream().map(ProgramDTO::getCode).toList());
        assertTrue(home.getModel().isProgramsFiltered());
        context.click(home.getProgramCombo().getActionButton());
        assertEquals(2, home.getProgramCombo().getData().size());
    }

    /**
     * Only the minimum longitude and latitude are set, so the survey has a single point and the
     * map must show exactly one item. Hiding the map must show the operations table's container
     * again.
     */
    @Test
    public void showMapDrawsTheSelectedSurveysAndHideMapGoesBack() throws Exception {
        SurveyDTO survey = storeSurvey("mapped", LocalDate.of(2020, 1, 10));
        CoordinateDTO coordinate = DaliBeanFactory.newCoordinateDTO();
        coordinate.setMinLongitude(-4.5);
        coordinate.setMinLatitude(48.3);
        survey.setCoordinate(coordinate);
        context.getDataStore().save(SurveyDTO.class, survey);
        context.click(home.getSearchButton());
        SurveysTableUI table = home.getSurveysTableUI();
        onEdt(() -> {
            table.getSurveysTable().setRowSelectionInterval(0, 0);
            return null;
        });
        context.click(table.getShowMapButton());
        assertTrue(home.getSurveysMapUI().isVisible());
        assertEquals(1, home.getSurveysMapUI().getMapPane().getItems().size());
        assertTrue(table.getHideMapButton().isVisible());
        context.click(table.getHideMapButton());
        assertFalse(home.getSurveysMapUI().isVisible());
        assertTrue(home.getOperationsTableUI().getParent().isVisible());
    }
}
