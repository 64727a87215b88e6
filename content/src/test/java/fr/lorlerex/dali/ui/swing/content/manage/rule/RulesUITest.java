/*
 * Exercises the control-rules screen through a test UI context whose data store lives in a
 * temporary folder, then checks the control rule service directly against built surveys. setUp
 * stores one program P1, one department D1 and three PMFM. The helpers below click buttons, write
 * table cells on the event dispatch thread and script the next dialog through context.onDialog.
 * The UI tests then read back what the service's getRuleLists returns after a save. The
 * survey-control tests build rule DTOs with rule(), replace every stored list through saveList,
 * and inspect the errors that controlSurvey or the home control button produce.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.service.ControlRuleService.ControlFeature;
import fr.lorlerex.dali.service.ControlRuleService.ControlFunction;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.SelectElementsDialog;
import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.ControlRuleTableModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition.RulePreconditionUI;
import fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListTableModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The control rules screen, reached from the Administration menu: rule lists, their programs,
 * departments and rules, PMFM and preconditions, saved whole; closing; the rules applied by the
 * control of the surveys.
 */
public class RulesUITest {

    /**
     * JUnit gives each test a fresh root directory and deletes it afterwards; setUp builds the
     * context over it, so no stored data carries from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Test harness that starts the main UI, clicks components, records shown messages in
     * context.messages and answers dialogs through onDialog and saveAnswer.
     */
    private TestDaliUIContext context;

    private DaliMainUI main;

    private DaliDataStore store;

    private ControlRuleService service;

    private ProgramDTO program;

    /**
     * Temperature has no qualitative values, while substrate and fauna each get two (Sand, Mud and
     * Present, Absent). Index 0 of their value lists is therefore always the first name passed to
     * pmfm().
     */
    private PmfmDTO temperature;

    private PmfmDTO substrate;

    private PmfmDTO fauna;

    @Before
    public void setUp() throws Exception {
        // The context must exist first, because the store and the service are taken from it.
        context = new TestDaliUIContext(folder.getRoot());
        store = context.getDataStore();
        service = context.getControlRuleService();
        program = DaliBeanFactory.newProgramDTO();
        program.setCode("P1");
        program.setName("Program 1");
        // The reference is replaced by the instance save returns, so later rule lists and surveys
        // point at the stored program.
        program = store.save(ProgramDTO.class, program);
        DepartmentDTO department = DaliBeanFactory.newDepartmentDTO();
        department.setCode("D1");
        department.setName("Lab");
        store.save(DepartmentDTO.class, department);
        temperature = pmfm("Temperature");
        substrate = pmfm("Substrate", "Sand", "Mud");
        fauna = pmfm("Fauna", "Present", "Absent");
    }

    /**
     * Each qualitative value takes an id from store.newId before the PMFM is saved. Those ids are
     * what a precondition's allowed values hold, as the String.valueOf(getId()) checks in
     * addRulesWithMessagesAndPreconditions show.
     */
    private PmfmDTO pmfm(String name, String... values) throws Exception {
        PmfmDTO pmfm = DaliBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        for (String value : values) {
            QualitativeValueDTO qualitativeValue = DaliBeanFactory.newQualitativeValueDTO();
            qualitativeValue.setId(store.newId());
            qualitativeValue.setName(value);
            pmfm.addQualitativeValues(qualitativeValue);
        }
        return store.save(PmfmDTO.class, pmfm);
    }

    /** Opens the screen from the Administration menu. */
    private RulesUI open() throws Exception {
        // Kept in a field so the other helpers can reach the main frame after opening.
        main = context.start();
        context.click(main.getMenuRuleList());
        assertEquals(DaliScreen.RULE_LIST, context.getScreen());
        // The cast relies on the screen check just above having passed.
        return (RulesUI) main.getHandler().getScreenUI();
    }

    /**
     * Writes through the table model rather than the JTable, on the event dispatch thread. The
     * column position is the identifier's index in the model's own column list, so it follows the
     * model's column order and not the view's.
     */
    private static void setValue(AbstractDaliTableUIHandler<?, ?, ?> handler, int row, DaliColumnIdentifier<?> column, Object value)
            throws Exception {
        onEdt(() -> {
            handler.getTableModel().setValueAt(value, row, handler.getTableModel().getColumns().indexOf(column));
            return null;
        });
    }

    /**
     * Leaves exactly one selected row, so the duplicate, delete and remove buttons clicked next
     * act on that row alone.
     */
    private static void select(AbstractDaliTableUIHandler<?, ?, ?> handler, int row) throws Exception {
        onEdt(() -> {
            handler.getTable().setRowSelectionInterval(row, row);
            return null;
        });
    }

    /** The next element dialog keeps the elements of these positions. */
    @SuppressWarnings("unchecked")
    private void choose(int... indexes) {
        // Must be called before the click that opens the dialog, and each call replaces the
        // previous handler. For example, choose(0, 1) takes the first two elements of the dialog's
        // universe, marks them selected and validates.
        context.onDialog = dialog -> {
            SelectElementsDialog<Object> select = (SelectElementsDialog<Object>) dialog;
            List<Object> universe = select.getDoubleList().getUniverse();
            select.getDoubleList().setSelected(Arrays.stream(indexes).mapToObj(universe::get).toList());
            select.getValidButton().doClick();
        };
    }

    /** Types a text in an editor, as a user does. */
    private static void type(JTextComponent editor, String text) throws Exception {
        // setText alone would not reach listeners that react to key releases. A synthetic
        // KEY_RELEASED event for the key A is therefore handed to every key listener of the
        // editor. The enabled check mirrors a user, who cannot type into a disabled editor.
        onEdt(() -> {
            assertTrue(editor.isEnabled());
            editor.setText(text);
            KeyEvent released = new KeyEvent(editor, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
            for (KeyListener listener : editor.getKeyListeners()) {
                listener.keyReleased(released);
            }
            return null;
        });
    }

    /** Creates a rule list of that code in the screen. */
    private void newRuleList(RulesUI ui, String code) throws Exception {
        // The new rule list is appended, so its row is the last one: count minus one.
        context.click(ui.getRuleListUI().getNewRuleListButton());
        int row = ui.getModel().getRuleListUIModel().getRowCount() - 1;
        assertTrue(ui.getRuleListUI().getEditRuleListCode().isEnabled());
        onEdt(() -> {
            // Starting the code edit must put the table into editing mode. The edit is then
            // cancelled, so the code below goes through the model and not through a half-open cell
            // editor.
            ui.getRuleListUI().getHandler().editRuleListCode();
            assertTrue(ui.getRuleListUI().getRulesTableUI().isEditing());
            ui.getRuleListUI().getRulesTableUI().getCellEditor().cancelCellEditing();
            return null;
        });
        setValue(ui.getRuleListUI().getHandler(), row, RuleListTableModel.CODE, code);
    }

    /** Adds a rule to the selected list: function, element and feature as the user chooses them in the table. */
    private int newRule(RulesUI ui, ControlFunction function, ControlFeature feature) throws Exception {
        // The new rule row is appended last. Function, element and feature are picked from the
        // service lists by enum ordinal, which assumes those lists are ordered like the enums.
        // They are set in that order, the element before the feature that depends on it.
        context.click(ui.getControlRuleTableUI().getNewRuleButton());
        var handler = ui.getControlRuleTableUI().getHandler();
        int row = handler.getModel().getRowCount() - 1;
        setValue(handler, row, ControlRuleTableModel.FUNCTION, service.getFunctions().get(function.ordinal()));
        setValue(handler, row, ControlRuleTableModel.CONTROL_ELEMENT, service.getControlElements().get(feature.getElement().ordinal()));
        // getControlFeatures is called with null and indexed by the feature's ordinal, as rule()
        // below also does.
        setValue(handler, row, ControlRuleTableModel.CONTROL_FEATURE, service.getControlFeatures(null).get(feature.ordinal()));
        return row;
    }

    private RuleListDTO stored(String code) {
        // Reads the lists back from the service, not from the screen, and returns the first one of
        // that code, or null when none matches; the delete check relies on that null.
        return service.getRuleLists().stream().filter(list -> code.equals(list.getCode())).findFirst().orElse(null);
    }

    @Test
    public void createEditDuplicateDeleteAndSearchRuleLists() throws Exception {
        // The new list is the only row, so row 0 addresses it.
        RulesUI ui = open();
        newRuleList(ui, "L1");
        var lists = ui.getRuleListUI().getHandler();
        setValue(lists, 0, RuleListTableModel.DESCRIPTION, "Summer rules");
        setValue(lists, 0, RuleListTableModel.ACTIVE, false);
        setValue(lists, 0, RuleListTableModel.START_MONTH, 6);
        setValue(lists, 0, RuleListTableModel.END_MONTH, 9);
        context.click(ui.getSaveButton());
        RuleListDTO saved = stored("L1");
        assertEquals("Summer rules", saved.getDescription());
        assertFalse(saved.isActive());
        assertEquals(Integer.valueOf(6), saved.getStartMonth());
        assertEquals(Integer.valueOf(9), saved.getEndMonth());

        // a duplicate needs a code of its own before it is saved
        select(lists, 0);
        context.click(ui.getRuleListUI().getDuplicateRuleListButton());
        assertEquals(2, lists.getModel().getRowCount());
        // Save stays disabled while the duplicate still carries no code of its own.
        assertFalse(ui.getSaveButton().isEnabled());
        // Reusing L1 makes the save fail with a message naming the code, and the stored list count
        // stays at one.
        setValue(lists, 1, RuleListTableModel.CODE, "L1");
        context.messages.clear();
        context.click(ui.getSaveButton());
        assertTrue(context.messages.get(0).contains("L1"));
        assertEquals(1, service.getRuleLists().size());
        // With code L2 the save goes through, and the copy keeps the original's description.
        setValue(lists, 1, RuleListTableModel.CODE, "L2");
        context.click(ui.getSaveButton());
        assertEquals("Summer rules", stored("L2").getDescription());

        select(lists, 1);
        // Delete removes the list from the store at once: no save click comes between it and the
        // null check.
        context.click(ui.getRuleListUI().getDeleteRuleListButton());
        assertNull(stored("L2"));
        assertEquals(1, lists.getModel().getRowCount());

        // The search filter is set on the menu model directly, on the event dispatch thread, and
        // after the search only L1 is left in the table.
        onEdt(() -> {
            ui.getRulesMenuUI().getModel().setRuleList(stored("L1"));
            return null;
        });
        context.click(ui.getRulesMenuUI().getSearchButton());
        assertEquals(List.of("L1"), lists.getModel().getRows().stream().map(RuleListDTO::getCode).toList());
    }

    @Test
    public void attachProgramsDepartmentsAndPmfm() throws Exception {
        // With a single program and a single department stored, choose(0) picks P1 and then D1.
        RulesUI ui = open();
        newRuleList(ui, "L1");
        choose(0);
        context.click(ui.getControlProgramTableUI().getAddProgramButton());
        choose(0);
        context.click(ui.getControlDepartmentTableUI().getAddDepartmentButton());
        // A rule on a measurement PMFM is what enables the add-PMFM button checked next.
        newRule(ui, ControlFunction.NOT_EMPTY, ControlFeature.MEASUREMENT_PMFM);
        assertTrue(ui.getControlPmfmTableUI().getAddPmfmButton().isEnabled());
        // The first two PMFM of the universe are added, then row 1 is removed; the saved rule
        // keeps only Temperature, so Temperature comes first in that universe.
        choose(0, 1);
        context.click(ui.getControlPmfmTableUI().getAddPmfmButton());
        select(ui.getControlPmfmTableUI().getHandler(), 1);
        context.click(ui.getControlPmfmTableUI().getRemovePmfmButton());
        // Removing the only department leaves the saved list with none.
        select(ui.getControlDepartmentTableUI().getHandler(), 0);
        context.click(ui.getControlDepartmentTableUI().getRemoveDepartmentButton());
        context.click(ui.getSaveButton());

        RuleListDTO saved = stored("L1");
        assertEquals(List.of("P1"), saved.getPrograms().stream().map(ProgramDTO::getCode).toList());
        assertTrue(saved.isDepartmentsEmpty());
        ControlRuleDTO rule = saved.getControlRules(0);
        assertEquals(List.of("Temperature"), rule.getRulePmfms().stream().map(rulePmfm -> rulePmfm.getPmfm().getName()).toList());
    }

    @Test
    public void addRulesWithMessagesAndPreconditions() throws Exception {
        // The depth rule is non-blocking with a range of 0 to 50; the message and description
        // editors apply to the rule just added.
        RulesUI ui = open();
        newRuleList(ui, "L1");
        var rules = ui.getControlRuleTableUI().getHandler();
        int depth = newRule(ui, ControlFunction.MIN_MAX, ControlFeature.SURVEY_BOTTOM_DEPTH);
        setValue(rules, depth, ControlRuleTableModel.MIN, "0");
        setValue(rules, depth, ControlRuleTableModel.MAX, "50");
        setValue(rules, depth, ControlRuleTableModel.BLOCKING, false);
        type(ui.getRuleMessageEditor(), "Too deep");
        type(ui.getRuleDescriptionEditor(), "Depth of the coast");

        // preconditions need a precondition rule between two qualitative PMFM
        context.messages.clear();
        // The depth rule is not a precondition rule, so the precondition button only shows one
        // message.
        context.click(ui.getControlRuleTableUI().getPreconditionButton());
        assertEquals(1, context.messages.size());
        // choose(1, 2) adds substrate and fauna, the two qualitative PMFM, to the new precondition
        // rule.
        int precondition = newRule(ui, ControlFunction.PRECONDITION, ControlFeature.MEASUREMENT_PMFM);
        choose(1, 2);
        context.click(ui.getControlPmfmTableUI().getAddPmfmButton());
        // The precondition dialog handler selects the first base value (Sand) and moves the first
        // used value (Present) across before validating. After that the rule row reports itself
        // valid.
        context.onDialog = dialog -> {
            RulePreconditionUI preconditions = (RulePreconditionUI) dialog;
            preconditions.getBaseRuleQVTable().setRowSelectionInterval(0, 0);
            preconditions.getUsedRuleQVDoubleList().add(List.of(preconditions.getUsedRuleQVDoubleList().getUniverse().get(0)));
            preconditions.getValidButton().doClick();
        };
        context.click(ui.getControlRuleTableUI().getPreconditionButton());
        assertTrue(rules.getModel().getRows().get(precondition).isValid());
        context.click(ui.getSaveButton());

        RuleListDTO saved = stored("L1");
        // Rules were added in table order, so the saved list's rule indexes match the table rows
        // returned by newRule.
        ControlRuleDTO depthRule = saved.getControlRules(depth);
        assertEquals("0", depthRule.getMin());
        assertEquals("50", depthRule.getMax());
        assertFalse(depthRule.isBlocking());
        assertEquals("Too deep", depthRule.getMessage());
        assertEquals("Depth of the coast", depthRule.getDescription());
        // The first precondition stores Sand's id as the base rule's allowed value and Present's
        // id as the used rule's allowed value.
        PreconditionRuleDTO saysPresent = saved.getControlRules(precondition).getPreconditions(0);
        assertEquals(String.valueOf(substrate.getQualitativeValues().get(0).getId()), saysPresent.getBaseRule().getAllowedValues());
        assertEquals(String.valueOf(fauna.getQualitativeValues().get(0).getId()), saysPresent.getUsedRule().getAllowedValues());
    }

    @Test
    public void changedRuleOfSavedListIsSaved() throws Exception {
        // A rule created through the table is saved as active.
        RulesUI ui = open();
        newRuleList(ui, "L1");
        newRule(ui, ControlFunction.NOT_EMPTY, ControlFeature.SURVEY_COMMENT);
        context.click(ui.getSaveButton());
        assertTrue(stored("L1").getControlRules(0).isActive());

        // Turning the rule off after the list is saved must enable Save again and reach the store
        // on the second save.
        setValue(ui.getControlRuleTableUI().getHandler(), 0, ControlRuleTableModel.ACTIVE, false);
        assertTrue(ui.getSaveButton().isEnabled());
        context.click(ui.getSaveButton());
        assertFalse(stored("L1").getControlRules(0).isActive());
    }

    @Test
    public void closeAsksToSaveFirst() throws Exception {
        // A new, unsaved list makes close ask whether to save first.
        RulesUI ui = open();
        newRuleList(ui, "L1");
        // A cancel answer keeps the rule screen open.
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.RULE_LIST, context.getScreen());
        // A yes answer saves the list and returns to the home screen.
        context.saveAnswer = JOptionPane.YES_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertNotNull(stored("L1"));
        assertEquals(2, context.messages.size());
    }

    /* -- The control of the surveys -- */

    private ControlRuleDTO rule(ControlFunction function, ControlFeature feature, boolean blocking, PmfmDTO... pmfms) {
        // The code joins the feature and function names, e.g. SURVEY_COMMENT_NOT_EMPTY. Element
        // and feature are picked by ordinal as in newRule. The rule is always active, and each
        // PMFM is wrapped in its own RulePmfmDTO.
        ControlRuleDTO rule = DaliBeanFactory.newControlRuleDTO();
        rule.setCode(feature.name() + "_" + function.name());
        rule.setFunction(service.getFunctions().get(function.ordinal()));
        rule.setControlElement(service.getControlElements().get(feature.getElement().ordinal()));
        rule.setControlFeature(service.getControlFeatures(null).get(feature.ordinal()));
        rule.setActive(true);
        rule.setBlocking(blocking);
        for (PmfmDTO pmfm : pmfms) {
            RulePmfmDTO rulePmfm = DaliBeanFactory.newRulePmfmDTO();
            rulePmfm.setPmfm(pmfm);
            rule.addRulePmfms(rulePmfm);
        }
        return rule;
    }

    /** Stores an active rule list of the program (its months may be null), in place of the others. */
    private void saveList(Integer startMonth, Integer endMonth, ControlRuleDTO... rules) throws Exception {
        // Deleting every stored list first leaves this one as the only rule list, so each call
        // fully replaces the rules in force.
        service.deleteRuleLists(service.getRuleLists().stream().map(RuleListDTO::getId).toList());
        RuleListDTO list = DaliBeanFactory.newRuleListDTO();
        list.setCode("L1");
        list.setActive(true);
        list.setStartMonth(startMonth);
        list.setEndMonth(endMonth);
        list.addPrograms(program);
        Arrays.stream(rules).forEach(list::addControlRules);
        service.saveRuleLists(List.of(list));
    }

    /**
     * The date is fixed at 1 July 2020, and the returned survey is the stored instance.
     */
    private SurveyDTO survey(String name, String comment, double depth) throws Exception {
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setComment(comment);
        survey.setBottomDepth(depth);
        survey.setDate(LocalDate.of(2020, 7, 1));
        survey.setProgram(program);
        return store.save(SurveyDTO.class, survey);
    }

    @Test
    public void controlFromHomeAppliesStoredRules() throws Exception {
        // Depth over 50 is a non-blocking rule, while an empty comment is a blocking rule; the
        // list has no month limits.
        ControlRuleDTO depth = rule(ControlFunction.MIN_MAX, ControlFeature.SURVEY_BOTTOM_DEPTH, false);
        depth.setMax("50");
        saveList(null, null, rule(ControlFunction.NOT_EMPTY, ControlFeature.SURVEY_COMMENT, true), depth);
        // deep passes the comment rule but breaks the depth limit (80 > 50), so it gets only a
        // warning. silent breaks the blocking comment rule.
        SurveyDTO deep = survey("deep", "ok", 80);
        SurveyDTO silent = survey("silent", null, 10);
        SurveyDTO other = survey("other", null, 10);
        // The program is cleared and saved again, so no stored rule list covers this survey.
        other.setProgram(null);
        store.save(SurveyDTO.class, other);

        // Starting the context lands on the home screen; all found surveys are selected before the
        // control button is clicked.
        HomeUI home = (HomeUI) context.start().getHandler().getScreenUI();
        context.click(home.getSearchButton());
        onEdt(() -> {
            home.getSurveysTableUI().getSurveysTable().selectAll();
            return null;
        });
        context.click(home.getSurveysTableUI().getControlButton());
        SurveyDTO stored = store.get(SurveyDTO.class, deep.getId());
        assertNotNull("a warning leaves the survey controlled", stored.getControlDate());
        assertTrue(stored.getErrors().iterator().next().isWarning());
        stored = store.get(SurveyDTO.class, silent.getId());
        // A blocking error leaves the control date unset, and the first error names the comment
        // property.
        assertNull(stored.getControlDate());
        assertEquals(SurveyDTO.PROPERTY_COMMENT, stored.getErrors().iterator().next().getPropertyName(0));
        // no rule list names the program of the other survey: the built-in checks apply
        assertEquals(SurveyDTO.PROPERTY_PROGRAM, store.get(SurveyDTO.class, other.getId()).getErrors().iterator().next().getPropertyName(0));
    }

    @Test
    public void isAmongMatchesTheLocationByItsLabel() throws Exception {
        ControlRuleDTO among = rule(ControlFunction.IS_AMONG, ControlFeature.SURVEY_LOCATION, true);
        // Allowed values are labels separated by a comma and a space. The location matches by its
        // label PT-02, whatever its name.
        among.setAllowedValues("PT-01, PT-02");
        saveList(null, null, among);
        LocationDTO bay = DaliBeanFactory.newLocationDTO();
        bay.setLabel("PT-02");
        bay.setName("South bay");
        SurveyDTO survey = survey("bay", null, 10);
        // The location is attached only to the in-memory survey passed to controlSurvey.
        survey.setLocation(store.save(LocationDTO.class, bay));
        assertEquals(List.of(), service.controlSurvey(survey));
    }

    private MeasurementDTO measurement(PmfmDTO pmfm, Object value) {
        MeasurementDTO measurement = DaliBeanFactory.newMeasurementDTO();
        measurement.setPmfm(pmfm);
        // A qualitative value goes to the qualitative field; any other value is cast to
        // BigDecimal, so other types fail with a ClassCastException.
        if (value instanceof QualitativeValueDTO qualitativeValue) {
            measurement.setQualitativeValue(qualitativeValue);
        } else {
            measurement.setNumericalValue((BigDecimal) value);
        }
        return measurement;
    }

    /** The errors of a rule on a survey of that comment, date and measurements. */
    private List<ErrorDTO> errors(ControlRuleDTO rule, String comment, LocalDate date, MeasurementDTO... measurements) throws Exception {
        // Each call stores a fresh list active from month 6 to 8 holding just that rule. The
        // survey is never stored: it is only passed to controlSurvey.
        saveList(6, 8, rule);
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setProgram(program);
        survey.setComment(comment);
        survey.setDate(date);
        survey.setMeasurements(List.of(measurements));
        return service.controlSurvey(survey);
    }

    @Test
    public void ruleFunctionsAndPreconditions() throws Exception {
        // 1 July falls within the list's months 6 to 8.
        LocalDate july = LocalDate.of(2020, 7, 1);
        ControlRuleDTO notEmpty = rule(ControlFunction.NOT_EMPTY, ControlFeature.SURVEY_COMMENT, true);
        assertEquals(List.of(), errors(notEmpty, "seen", july));
        // A comment of one space counts as empty and gives exactly one error.
        assertEquals(1, errors(notEmpty, " ", july).size());

        ControlRuleDTO minMax = rule(ControlFunction.MIN_MAX, ControlFeature.MEASUREMENT_PMFM, true, temperature);
        minMax.setMin("0");
        minMax.setMax("30");
        // 12.5 lies within 0 to 30 and passes; 31 lies above and gives an error tagged with the
        // temperature PMFM id.
        assertEquals(List.of(), errors(minMax, null, july, measurement(temperature, new BigDecimal("12.5"))));
        assertEquals(temperature.getId(), errors(minMax, null, july, measurement(temperature, new BigDecimal("31"))).get(0).getPmfmId());

        ControlRuleDTO dates = rule(ControlFunction.MIN_MAX, ControlFeature.SURVEY_DATE, true);
        // A date minimum is given as ISO text. 1 July 2020 equals it and passes, while 1 July 2019
        // falls before it.
        dates.setMin("2020-07-01");
        assertEquals(List.of(), errors(dates, null, july));
        assertEquals(1, errors(dates, null, LocalDate.of(2019, 7, 1)).size());

        QualitativeValueDTO sand = substrate.getQualitativeValues().get(0);
        QualitativeValueDTO mud = substrate.getQualitativeValues().get(1);
        ControlRuleDTO among = rule(ControlFunction.IS_AMONG, ControlFeature.MEASUREMENT_PMFM, true, substrate);
        // "sand" matches the value named Sand despite its case; Mud is not in the list and fails.
        among.setAllowedValues("sand, Gravel");
        assertEquals(List.of(), errors(among, null, july, measurement(substrate, sand)));
        assertEquals(1, errors(among, null, july, measurement(substrate, mud)).size());

        // sand allows present fauna only
        QualitativeValueDTO present = fauna.getQualitativeValues().get(0);
        QualitativeValueDTO absent = fauna.getQualitativeValues().get(1);
        // Non-blocking precondition: a Sand substrate allows only Present fauna. Mud puts no limit
        // on fauna, and Sand with Absent gives a warning, not an error, tagged with the fauna PMFM
        // id.
        ControlRuleDTO precondition = rule(ControlFunction.PRECONDITION, ControlFeature.MEASUREMENT_PMFM, false, substrate, fauna);
        precondition.addPreconditions(ControlRuleService.newPrecondition(substrate, sand, fauna, List.of(present)));
        assertEquals(List.of(), errors(precondition, null, july, measurement(substrate, sand), measurement(fauna, present)));
        assertEquals(List.of(), errors(precondition, null, july, measurement(substrate, mud), measurement(fauna, absent)));
        ErrorDTO warning = errors(precondition, null, july, measurement(substrate, sand), measurement(fauna, absent)).get(0);
        assertTrue(warning.isWarning() && !warning.isError());
        assertEquals(fauna.getId(), warning.getPmfmId());

        // out of the months of the list, no rule applies
        assertNull(errors(notEmpty, null, LocalDate.of(2020, 1, 1)));
    }
}
