/*
 * Drives the observation screen through the test UI context, backed by a temporary-folder data
 * store. setUp stores a program whose only strategy lists temperature as a survey PMFM, a
 * location, and three surveys dated January, February and March 2020, then starts the main UI on
 * the home screen. Tests reach the screen by searching on home and editing a table row, change
 * editors on the event dispatch thread, and compare with the survey read back through the
 * observation service. In the home list, row 0 is the first survey and row 1 the second.
 */
package fr.lorlerex.dali.ui.swing.content.observation;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTO;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.home.map.SurveysMapUI;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUI;
import fr.lorlerex.dali.ui.swing.content.observation.survey.SurveyDetailsTabUIModel;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The observation screen: open a survey from home, edit and save it, save and go to the next one,
 * close, the map and the histories.
 */
public class ObservationTest {

    /**
     * JUnit gives each test a fresh root directory and deletes it afterwards, so no stored surveys
     * carry over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    private ProgramDTO program;

    private LocationDTO location;

    private PmfmDTO temperature;

    private SurveyDTO first;

    private SurveyDTO second;

    private SurveyDTO third;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        temperature = DaliBeanFactory.newPmfmDTO();
        temperature.setName("Temperature");
        // Temperature values keep at most one decimal.
        temperature.setMaximumNumberDecimals(1);
        context.getDataStore().save(PmfmDTO.class, temperature);
        PmfmStrategyDTO pmfmStrategy = DaliBeanFactory.newPmfmStrategyDTO();
        pmfmStrategy.setPmfm(temperature);
        // The survey flag places temperature among the survey PMFM, so the ungrouped measurement
        // table of the survey holds it.
        pmfmStrategy.setSurvey(true);
        StrategyDTO strategy = DaliBeanFactory.newStrategyDTO();
        strategy.setName("S1");
        strategy.addPmfmStrategies(pmfmStrategy);
        program = DaliBeanFactory.newProgramDTO();
        program.setCode("P1");
        program.setName("Program 1");
        program.addStrategies(strategy);
        context.getDataStore().save(ProgramDTO.class, program);
        location = DaliBeanFactory.newLocationDTO();
        location.setName("Bay");
        context.getDataStore().save(LocationDTO.class, location);
        // The fields keep the stored instances, whose ids the tests compare with the screen and
        // the selection.
        first = storeSurvey("first", LocalDate.of(2020, 1, 10));
        second = storeSurvey("second", LocalDate.of(2020, 2, 10));
        third = storeSurvey("third", LocalDate.of(2020, 3, 10));
        // Unlike the rule tests, every test here begins on the already started home screen.
        main = context.start();
    }

    private SurveyDTO storeSurvey(String name, LocalDate date) throws Exception {
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDate(date);
        return context.getDataStore().save(SurveyDTO.class, survey);
    }

    /** Searches all the surveys on the home screen and edits the one of that row. */
    private ObservationUI editFromHome(int row) throws Exception {
        // The search fills the surveys table before a row can be selected; the row is selected on
        // the event dispatch thread before the edit button is clicked.
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        context.click(home.getSearchButton());
        onEdt(() -> {
            home.getSurveysTableUI().getSurveysTable().setRowSelectionInterval(row, row);
            return null;
        });
        context.click(home.getSurveysTableUI().getEditSurveyButton());
        return screen();
    }

    /** The observation screen of the main frame. */
    private ObservationUI screen() throws Exception {
        assertEquals(DaliScreen.OBSERVATION, context.getScreen());
        return (ObservationUI) main.getHandler().getScreenUI();
    }

    /**
     * setText alone would not reach key-release listeners, so a synthetic KEY_RELEASED event is
     * passed to each key listener of the editor.
     */
    private void type(javax.swing.text.JTextComponent editor, String text) throws Exception {
        onEdt(() -> {
            editor.setText(text);
            KeyEvent released = new KeyEvent(editor, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
            for (KeyListener listener : editor.getKeyListeners()) {
                listener.keyReleased(released);
            }
            return null;
        });
    }

    /**
     * Reads the survey back by id through the observation service, so assertions see what was
     * saved and not the edited model.
     */
    private SurveyDTO stored(SurveyDTO survey) {
        return context.getObservationService().getSurvey(survey.getId());
    }

    @Test
    public void editFromHomeShowsTheSurveyDetails() throws Exception {
        // The department is attached to the survey without being saved on its own, while the
        // observer is stored.
        DepartmentDTO department = DaliBeanFactory.newDepartmentDTO();
        department.setName("Lab");
        PersonDTO observer = DaliBeanFactory.newPersonDTO();
        observer.setName("Smith");
        context.getDataStore().save(PersonDTO.class, observer);
        // Time is held in seconds since midnight: 10 × 3600 + 30 × 60 = 37800, shown as 10:30.
        second.setTime(10 * 3600 + 30 * 60);
        second.setBottomDepth(12.5);
        second.setDepartment(department);
        second.addObservers(observer);
        second.setComment("calm sea");
        context.getDataStore().save(SurveyDTO.class, second);

        ObservationUI ui = editFromHome(1);
        assertEquals(second.getId(), context.getSelectedSurveyId());
        SurveyDetailsTabUI details = ui.getSurveyDetailsTabUI();
        assertEquals("second", details.getNameEditor().getText());
        assertEquals(program, details.getProgramCombo().getSelectedItem());
        assertEquals(location, details.getLocationCombo().getSelectedItem());
        assertEquals(LocalDate.of(2020, 2, 10), details.getDateEditor().getLocalDate());
        assertEquals("10:30", details.getTimeEditor().getText());
        assertEquals("12.5", details.getBottomDepthEditor().getTextField().getText());
        assertEquals("Lab", details.getRecorderDepartmentEditor().getText());
        assertEquals(List.of(observer), details.getObserversDoubleList().getSelected());
        assertEquals("calm sea", details.getCommentEditor().getText());
        // The description label starts with the program code and the location name.
        assertTrue(ui.getObservationDescriptionLabel().getText().startsWith("P1 - Bay"));
        assertEquals(List.of(temperature), ui.getModel().getSurveyDetailsTabUIModel().getUngroupedTableUIModel().getPmfms());
        // Nothing has been changed yet, so Save stays disabled.
        assertFalse(ui.getSaveButton().isEnabled());
    }

    @Test
    public void fileObservationOpensTheSelectedSurveyElseSaysSo() throws Exception {
        // With no survey selected, the menu stays on home and shows one message; once third is the
        // selected survey, the same menu opens it.
        context.click(main.getMenuFileObservation());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertEquals(1, context.messages.size());
        context.setSelectedSurveyId(third.getId());
        context.click(main.getMenuFileObservation());
        assertEquals("third", screen().getModel().getSurveyDetailsTabUIModel().getName());
    }

    @Test
    public void editedDetailsAndMeasurementsAreSaved() throws Exception {
        ObservationUI ui = editFromHome(0);
        SurveyDetailsTabUI details = ui.getSurveyDetailsTabUI();
        type(details.getNameEditor(), "renamed");
        onEdt(() -> {
            // The depth text is set directly, while the time editor needs an action event to
            // commit its text; the measurement is written into row 0, column 0 of the ungrouped
            // table's model.
            details.getBottomDepthEditor().getTextField().setText("7.5");
            details.getTimeEditor().setText("08:15");
            details.getTimeEditor().postActionEvent();
            JTable table = details.getUngroupedTable().getSurveyUngroupedMeasurementTable();
            table.getModel().setValueAt(new BigDecimal("14.2"), 0, 0);
            return null;
        });
        assertTrue(ui.getSaveButton().isEnabled());
        context.click(ui.getSaveButton());
        SurveyDTO saved = stored(first);
        assertEquals("renamed", saved.getName());
        assertEquals(Double.valueOf(7.5), saved.getBottomDepth());
        // 08:15 is stored as 8 × 3600 + 15 × 60 = 29700 seconds.
        assertEquals(Integer.valueOf(8 * 3600 + 15 * 60), saved.getTime());
        MeasurementDTO measurement = saved.getMeasurements().get(0);
        assertEquals(temperature.getId(), measurement.getPmfm().getId());
        // compareTo ignores scale, unlike BigDecimal.equals, so 14.2 matches whatever scale the
        // store keeps.
        assertEquals(0, new BigDecimal("14.2").compareTo(measurement.getNumericalValue()));
        assertFalse(ui.getModel().isModify());
        assertNotNull(saved.getUpdateDate());
    }

    @Test
    public void requiredFieldsAndWrongValuesBlockSave() throws Exception {
        ObservationUI ui = editFromHome(0);
        SurveyDetailsTabUI details = ui.getSurveyDetailsTabUI();
        SurveyDetailsTabUIModel model = ui.getModel().getSurveyDetailsTabUIModel();
        onEdt(() -> {
            // Clearing the location makes the model invalid, disables Save and sets a tooltip. The
            // click that follows leaves the stored location unchanged.
            details.getLocationCombo().setSelectedItem(null);
            return null;
        });
        assertFalse(ui.getModel().isValid());
        assertFalse(ui.getSaveButton().isEnabled());
        assertTrue(details.getLocationCombo().getToolTipText().contains("The location is required"));
        context.click(ui.getSaveButton());
        assertEquals(location, stored(first).getLocation());

        onEdt(() -> {
            details.getLocationCombo().setSelectedItem(location);
            // 95 is still copied into the model but fails the -90 to 90 range. The non-numeric
            // depth turns into null and the depth text is emptied.
            details.getSurveyLatitudeMinEditor().getTextField().setText("95");
            details.getBottomDepthEditor().getTextField().setText("abc");
            return null;
        });
        assertEquals(Double.valueOf(95), model.getLatitudeMin());
        assertEquals(null, model.getBottomDepth());
        assertEquals("", details.getBottomDepthEditor().getTextField().getText());
        assertFalse(ui.getModel().isValid());
        assertTrue(details.getSurveyLatitudeMinEditor().getToolTipText().contains("between -90 and 90"));
        // Save and next refuses an invalid survey with a message and stays on first.
        context.click(ui.getNextButton());
        assertEquals("The survey lacks a required field or holds a wrong value: it was not saved.", context.messages.get(0));
        assertEquals(first.getId(), ui.getModel().getSurvey().getId());

        onEdt(() -> {
            // Latitude 45 and longitude -3 are both within range, yet the model stays invalid.
            details.getSurveyLatitudeMinEditor().getTextField().setText("45");
            details.getSurveyLongitudeMinEditor().getTextField().setText("-3");
            return null;
        });
        assertFalse("coordinates need their positioning system", ui.getModel().isValid());
    }

    @Test
    public void saveAndNextFollowsTheHomeList() throws Exception {
        ObservationUI ui = editFromHome(0);
        type(ui.getSurveyDetailsTabUI().getNameEditor(), "first, seen");
        // second is deleted from the store behind the screen's back, so next must skip it.
        context.getDataStore().delete(SurveyDTO.class, second.getId());
        // Next saves the typed name, then moves both the screen and the context's selected survey
        // to third, with no pending change.
        context.click(ui.getNextButton());
        assertEquals("first, seen", stored(first).getName());
        assertEquals(third.getId(), ui.getModel().getSurvey().getId());
        assertEquals(third.getId(), context.getSelectedSurveyId());
        assertEquals("third", ui.getSurveyDetailsTabUI().getNameEditor().getText());
        assertFalse(ui.getModel().isModify());
        // third is the last survey, so next stays on it and shows a message.
        context.click(ui.getNextButton());
        assertEquals(third.getId(), ui.getModel().getSurvey().getId());
        assertEquals("There is no next survey in the home list.", context.messages.get(0));
    }

    @Test
    public void closeAsksAboutUnsavedChanges() throws Exception {
        ObservationUI ui = editFromHome(0);
        type(ui.getSurveyDetailsTabUI().getNameEditor(), "changed");
        // A cancel answer keeps the observation screen open with the change pending.
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.OBSERVATION, context.getScreen());
        // A no answer leaves without saving, so the stored name stays first.
        context.saveAnswer = JOptionPane.NO_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertEquals(2, context.messages.size());
        assertEquals("first", stored(first).getName());
    }

    @Test
    public void mapAndHistoriesShowTheSurvey() throws Exception {
        // Only the minimum latitude and longitude are set; the validation entry gives the history
        // dialog one row whose column 2 shows the comment.
        CoordinateDTO coordinate = DaliBeanFactory.newCoordinateDTO();
        coordinate.setMinLatitude(47.5);
        coordinate.setMinLongitude(-3.2);
        first.setCoordinate(coordinate);
        ValidationHistoryDTO validation = DaliBeanFactory.newValidationHistoryDTO();
        validation.setDate(new Date());
        validation.setComment("checked");
        first.getValidationHistory().add(validation);
        context.getDataStore().save(SurveyDTO.class, first);
        ObservationUI ui = editFromHome(0);
        SurveyDetailsTabUI details = ui.getSurveyDetailsTabUI();

        context.click(details.getShowMapButton());
        // The map component is looked up inside the map dialog's content pane; it shows one item
        // at the survey's latitude.
        SurveysMapUI map = (SurveysMapUI) find(details.getHandler().getMapDialog().getContentPane(), SurveysMapUI.class);
        assertEquals(1, map.getMapPane().getItems().size());
        assertEquals(47.5, map.getMapPane().getItems().get(0).minLatitude(), 0);

        context.click(details.getValidationHistoryButton());
        JTable table = (JTable) ((JScrollPane) find(details.getHandler().getHistoryDialog().getContentPane(), JScrollPane.class))
                .getViewport().getView();
        assertEquals(1, table.getRowCount());
        assertEquals("checked", table.getValueAt(0, 2));

        // The qualification history is empty, so a message is shown instead.
        context.click(details.getQualificationHistoryButton());
        assertEquals("There is nothing in this history yet.", context.messages.get(0));
    }

    /**
     * Depth-first search that returns the first component of the given type, testing each child
     * before its descendants, or null when none matches. When a child subtree holds a match, it is
     * searched a second time to return it.
     */
    private static Object find(Container container, Class<?> type) {
        for (java.awt.Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
            if (c instanceof Container child && find(child, type) != null) {
                return find(child, type);
            }
        }
        return null;
    }
}
