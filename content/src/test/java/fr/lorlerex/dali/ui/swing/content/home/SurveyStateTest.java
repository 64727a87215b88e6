/*
 * Exercises the survey life cycle run from the surveys table: control, validation, unvalidation
 * and qualification. Each test stores surveys through the survey helper, searches and selects
 * every row, clicks a table button and reads the outcome back from the data store. The validate,
 * unvalidate and qualify dialogs are driven by the onDialog callback set before the click. The
 * last test calls ObservationService directly to check that surveys in the wrong state are refused
 * with IllegalArgumentException.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableModel;
import fr.lorlerex.dali.ui.swing.content.home.survey.SurveysTableUI;
import fr.lorlerex.dali.ui.swing.content.home.survey.qualify.QualifySurveyUI;
import fr.lorlerex.dali.ui.swing.content.home.survey.validate.ValidateSurveyUI;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Control, validation, unvalidation and qualification of the surveys from the home screen.
 */
public class SurveyStateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private HomeUI home;

    private SurveysTableUI table;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        home = (HomeUI) context.start().getHandler().getScreenUI();
        table = home.getSurveysTableUI();
    }

    /**
     * complete=false leaves the location null, which control reports as an error. controlled=true
     * sets a control date, the state that validation requires.
     */
    private SurveyDTO survey(String name, boolean complete, boolean controlled) throws Exception {
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setDate(LocalDate.of(2020, 1, 1));
        survey.setProgram(DaliBeanFactory.newProgramDTO());
        survey.setLocation(complete ? DaliBeanFactory.newLocationDTO() : null);
        survey.setControlDate(controlled ? new Date() : null);
        return context.getDataStore().save(SurveyDTO.class, survey);
    }

    /**
     * Selecting all rows makes each action apply to every stored survey at once.
     */
    private void searchAndSelectAll() throws Exception {
        context.click(home.getSearchButton());
        onEdt(() -> {
            table.getSurveysTable().selectAll();
            return null;
        });
    }

    /**
     * A fresh read by id, so assertions see the persisted state rather than the test's own object.
     */
    private SurveyDTO stored(SurveyDTO survey) {
        return context.getDataStore().get(SurveyDTO.class, survey.getId());
    }

    /**
     * The complete survey gains a control date. The incomplete one gets none, and its first error
     * names the location property at index 0.
     */
    @Test
    public void controlMarksErrorsOrControlled() throws Exception {
        SurveyDTO complete = survey("complete", true, false);
        SurveyDTO incomplete = survey("incomplete", false, false);
        searchAndSelectAll();
        context.click(table.getControlButton());
        assertNotNull(stored(complete).getControlDate());
        assertNull(stored(incomplete).getControlDate());
        assertEquals(SurveyDTO.PROPERTY_LOCATION, stored(incomplete).getErrors().iterator().next().getPropertyName(0));
    }

    /**
     * Editing and saving an already controlled survey clears its control date, so a validation
     * attempted afterwards must leave the validation date unset.
     */
    @Test
    public void aSurveySavedWithChangesIsControlledAgainBeforeItIsValidated() throws Exception {
        SurveyDTO survey = survey("one", true, true);
        searchAndSelectAll();
        onEdt(() -> {
            SurveysTableModel model = (SurveysTableModel) table.getSurveysTable().getModel();
            model.setValueAt("changed", 0, model.getColumns().indexOf(SurveysTableModel.COMMENT));
            return null;
        });
        context.click(home.getSaveButton());
        assertNull(stored(survey).getControlDate());
        searchAndSelectAll();
        context.onDialog = dialog -> ((ValidateSurveyUI) dialog).getHandler().validate();
        context.click(table.getValidateButton());
        assertNull(stored(survey).getValidationDate());
    }

    /**
     * Validation with the comment "checked" sets the date and writes a first history entry. The
     * unvalidate dialog opens flagged as an unvalidation; confirming it clears the date and adds a
     * second entry, for 2 in all.
     */
    @Test
    public void validateThenUnvalidateWithHistory() throws Exception {
        SurveyDTO survey = survey("one", true, true);
        searchAndSelectAll();
        context.onDialog = dialog -> {
            ((ValidateSurveyUI) dialog).getModel().setComment("checked");
            ((ValidateSurveyUI) dialog).getHandler().validate();
        };
        context.click(table.getValidateButton());
        assertNotNull(stored(survey).getValidationDate());
        assertEquals("checked", stored(survey).getValidationHistory().get(0).getComment());
        context.onDialog = dialog -> {
            assertTrue(((ValidateSurveyUI) dialog).getModel().isUnValidation());
            ((ValidateSurveyUI) dialog).getModel().setComment("wrong place");
            ((ValidateSurveyUI) dialog).getHandler().validate();
        };
        context.click(table.getUnvalidateButton());
        assertNull(stored(survey).getValidationDate());
        assertEquals(2, stored(survey).getValidationHistory().size());
    }

    /**
     * The survey is made controlled and validated before qualifying. Cancelling sets no
     * qualification date. The dialog stays invalid until a quality level is chosen; the test
     * expects the second level in the combo to be "Doubtful". One history entry shows the
     * cancelled attempt recorded nothing.
     */
    @Test
    public void qualifyWithLevelAndCancelChangesNothing() throws Exception {
        SurveyDTO survey = survey("one", true, true);
        survey.setValidationDate(new Date());
        context.getDataStore().save(SurveyDTO.class, survey);
        searchAndSelectAll();
        context.onDialog = dialog -> ((QualifySurveyUI) dialog).getHandler().cancel();
        context.click(table.getQualifyButton());
        assertNull(stored(survey).getQualificationDate());
        context.onDialog = dialog -> {
            QualifySurveyUI ui = (QualifySurveyUI) dialog;
            assertFalse(ui.getModel().isValid());
            ui.getModel().setQualityLevel(ui.getQualityLevelCombo().getData().get(1));
            assertTrue(ui.getModel().isValid());
            ui.getHandler().qualify();
        };
        context.click(table.getQualifyButton());
        assertNotNull(stored(survey).getQualificationDate());
        assertEquals("Doubtful", stored(survey).getQualityLevel().getName());
        assertEquals(1, stored(survey).getQualificationHistory().size());
    }

    /**
     * An uncontrolled survey cannot be validated, unvalidated or qualified. A controlled survey
     * with an error flagged is also refused validation. The error is added only to the in-memory
     * object passed straight to the service.
     */
    @Test
    public void serviceRefusesWrongStates() throws Exception {
        ObservationService service = context.getObservationService();
        SurveyDTO uncontrolled = survey("uncontrolled", true, false);
        assertThrows(IllegalArgumentException.class, () -> service.validateSurveys(List.of(uncontrolled), null));
        SurveyDTO erroneous = survey("erroneous", true, true);
        ErrorDTO error = DaliBeanFactory.newErrorDTO();
        error.setError(true);
        erroneous.addErrors(error);
        assertThrows(IllegalArgumentException.class, () -> service.validateSurveys(List.of(erroneous), null));
        assertThrows(IllegalArgumentException.class, () -> service.unvalidateSurveys(List.of(uncontrolled), null));
        assertThrows(IllegalArgumentException.class, () -> service.qualifySurveys(List.of(uncontrolled), null, null));
    }
}
