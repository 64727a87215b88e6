/*
 * Drives the measurements tab of the observation screen end to end through a test context rooted
 * in a temporary folder. setUp stores a program whose strategy has one per-operation pmfm (depth)
 * and three grouping pmfms (sex, stage, length), a precondition rule that limits a male to adult,
 * and a survey with two operations, then starts the main UI. Each test first opens that survey
 * through editMeasurements. Helpers run Swing work on the event dispatch thread through onEdt and
 * read the saved survey back from the observation service. Dialogs are scripted by assigning
 * context.onDialog before clicking the button that opens them.
 */
package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUI;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.MeasurementNumberCellEditor;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.AllowedValues;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedRowModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUI;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.OperationMeasurementsGroupedTableUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUI;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUIModel;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JButton;
import javax.swing.JTable;
import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The measurements tab of the observation screen: the operations' own measurements, the grouped
 * measurements (rows added, duplicated, edited together, removed), the init grid, the search, and
 * the values that the preconditions allow.
 */
public class OperationMeasurementsTest {

    /** The columns of the grouped table: operation, taxon group, taxon, then sex, stage, length. */
    private static final int SEX = 3, STAGE = 4, LENGTH = 5;

    /**
     * JUnit gives each test a new temporary folder, so data stored by one test never reaches the
     * next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    /**
     * Built in setUp: depth and length are numeric with one decimal, while sex and stage are
     * qualitative with two values each.
     */
    private PmfmDTO depth, sex, stage, length;

    private QualitativeValueDTO male, female, juvenile, adult;

    private TaxonGroupDTO fish;

    /**
     * Kept so stored() can reload the persisted survey by its id after a save.
     */
    private SurveyDTO survey;

    /**
     * Order matters here: the context must exist before value() and pmfm() use its data store, and
     * the pmfms must exist before the strategy and the rule refer to them.
     */
    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        male = value("male");
        female = value("female");
        juvenile = value("juvenile");
        adult = value("adult");
        depth = pmfm("Depth", 1);
        sex = pmfm("Sex", null, male, female);
        stage = pmfm("Stage", null, juvenile, adult);
        length = pmfm("Length", 1);
        StrategyDTO strategy = DaliBeanFactory.newStrategyDTO();
        strategy.setName("S1");
        // Rank order fixes the column order: depth, the only non-grouping pmfm, goes to the
        // ungrouped table, and sex, stage and length become grouped columns 3, 4 and 5 after
        // operation, taxon group and taxon.
        strategy.addPmfmStrategies(pmfmStrategy(depth, false, 1));
        strategy.addPmfmStrategies(pmfmStrategy(sex, true, 2));
        strategy.addPmfmStrategies(pmfmStrategy(stage, true, 3));
        strategy.addPmfmStrategies(pmfmStrategy(length, true, 4));
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setCode("P1");
        program.setName("Program 1");
        program.addStrategies(strategy);
        context.getDataStore().save(ProgramDTO.class, program);
        LocationDTO location = DaliBeanFactory.newLocationDTO();
        location.setName("Bay");
        context.getDataStore().save(LocationDTO.class, location);
        fish = DaliBeanFactory.newTaxonGroupDTO();
        fish.setName("Fish");
        context.getDataStore().save(TaxonGroupDTO.class, fish);
        // Runs after the program is saved because the rule list is attached to it, and it reads
        // the sex and stage fields set above.
        storePrecondition(program);

        survey = DaliBeanFactory.newSurveyDTO();
        survey.setName("survey");
        survey.setProgram(program);
        survey.setLocation(location);
        survey.setDate(LocalDate.of(2020, 5, 4));
        // OP1 and OP2 are added in this order, and stored(0) and stored(1) rely on finding them at
        // those indexes.
        for (String name : List.of("OP1", "OP2")) {
            SamplingOperationDTO operation = DaliBeanFactory.newSamplingOperationDTO();
            operation.setName(name);
            survey.getSamplingOperations().add(operation);
        }
        // The survey is saved before start() so that the home screen search can find it.
        context.getObservationService().saveSurveys(List.of(survey));
        main = context.start();
    }

    /**
     * Only an id from the data store is assigned here; the value itself is stored later, through
     * the pmfm that lists it.
     */
    private QualitativeValueDTO value(String name) {
        QualitativeValueDTO value = DaliBeanFactory.newQualitativeValueDTO();
        value.setId(context.getDataStore().newId());
        value.setName(name);
        return value;
    }

    /**
     * With no values the varargs give an empty list, which is how depth and length end up numeric.
     * The saved instance is returned, and its id is what valueOf matches on.
     */
    private PmfmDTO pmfm(String name, Integer decimals, QualitativeValueDTO... values) throws Exception {
        PmfmDTO pmfm = DaliBeanFactory.newPmfmDTO();
        pmfm.setName(name);
        pmfm.setMaximumNumberDecimals(decimals);
        pmfm.setQualitativeValues(List.of(values));
        return context.getDataStore().save(PmfmDTO.class, pmfm);
    }

    /**
     * Every pmfm is marked as sampling. The grouping flag decides whether it shows in the grouped
     * or the ungrouped table.
     */
    private static PmfmStrategyDTO pmfmStrategy(PmfmDTO pmfm, boolean grouping, int rank) {
        PmfmStrategyDTO pmfmStrategy = DaliBeanFactory.newPmfmStrategyDTO();
        pmfmStrategy.setPmfm(pmfm);
        pmfmStrategy.setSampling(true);
        pmfmStrategy.setGrouping(grouping);
        pmfmStrategy.setRankOrder(rank);
        return pmfmStrategy;
    }

    /** A rule of the program: a male is an adult. */
    private void storePrecondition(ProgramDTO program) throws Exception {
        // The rule is built as a precondition on measurements of the pmfms sex and stage. The rule
        // list ties it to the program, and its effect shows up later as the allowed values of the
        // grouped table.
        ControlRuleDTO rule = DaliBeanFactory.newControlRuleDTO();
        rule.setCode("MALE_ADULT");
        rule.setActive(true);
        FunctionDTO function = DaliBeanFactory.newFunctionDTO();
        function.setId(ControlRuleService.ControlFunction.PRECONDITION.getId());
        rule.setFunction(function);
        ControlElementDTO element = DaliBeanFactory.newControlElementDTO();
        element.setCode("MEASUREMENT");
        rule.setControlElement(element);
        ControlFeatureDTO feature = DaliBeanFactory.newControlFeatureDTO();
        feature.setCode("MEASUREMENT_PMFM");
        rule.setControlFeature(feature);
        for (PmfmDTO pmfm : List.of(sex, stage)) {
            RulePmfmDTO rulePmfm = DaliBeanFactory.newRulePmfmDTO();
            rulePmfm.setPmfm(pmfm);
            rule.addRulePmfms(rulePmfm);
        }
        // The source pmfm and value come first, then the target pmfm and its allowed values. When
        // sex is male, stage may only be adult, so sex × stage drops from 4 combinations to 3.
        rule.addPreconditions(ControlRuleService.newPrecondition(sex, male, stage, List.of(adult)));
        RuleListDTO list = DaliBeanFactory.newRuleListDTO();
        list.setCode("RL");
        list.setActive(true);
        list.addPrograms(program);
        list.addControlRules(rule);
        context.getDataStore().save(RuleListDTO.class, list);
    }

    /** Opens the survey's measurements from the home screen. */
    private ObservationUI editMeasurements() throws Exception {
        // The search fills the surveys table, and setUp saved only one survey, so it is row 0.
        // Editing its measurements replaces the screen, which is then read back from the handler.
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        context.click(home.getSearchButton());
        onEdt(() -> {
            home.getSurveysTableUI().getSurveysTable().setRowSelectionInterval(0, 0);
            return null;
        });
        context.click(home.getSurveysTableUI().getEditMeasurementButton());
        return (ObservationUI) main.getHandler().getScreenUI();
    }

    /**
     * The value goes straight into the table model, so no cell editor and none of its input checks
     * run. Only the number editor case at the end of the last test goes through an editor.
     */
    private static void setValue(JTable table, Object value, int row, int column) throws Exception {
        onEdt(() -> {
            table.getModel().setValueAt(value, row, column);
            return null;
        });
    }

    private static void select(JTable table, int first, int last) throws Exception {
        onEdt(() -> {
            table.setRowSelectionInterval(first, last);
            return null;
        });
    }

    /**
     * The operations are reloaded from the service, not taken from the UI, and copied into a list
     * so they can be indexed by position.
     */
    private SamplingOperationDTO stored(int operation) {
        return List.copyOf(context.getObservationService().getSurvey(survey.getId()).getSamplingOperations()).get(operation);
    }

    /**
     * Returns the qualitative value if one is set, otherwise the numerical value, and null when
     * nothing matches. For example, after the grouped test saves, (individual 1, sex) yields male.
     */
    private static Object valueOf(List<MeasurementDTO> measurements, int individualId, PmfmDTO pmfm) {
        return measurements.stream().filter(m -> m.getIndividualId() == individualId && m.getPmfm().getId().equals(pmfm.getId()))
                .map(m -> m.getQualitativeValue() != null ? m.getQualitativeValue() : m.getNumericalValue()).findFirst().orElse(null);
    }

    /**
     * Opening lands on tab 1. The ungrouped table has one row per operation and two columns, the
     * name and Depth. compareTo is used because BigDecimal.equals also compares scale.
     */
    @Test
    public void operationMeasurementsAreSavedWithTheSurvey() throws Exception {
        ObservationUI ui = editMeasurements();
        assertEquals(1, ui.getObservationTabbedPane().getSelectedIndex());
        JTable table = ui.getOperationMeasurementsTabUI().getUngroupedTable().getOperationUngroupedMeasurementTable();
        assertEquals(2, table.getRowCount());
        assertEquals(2, table.getColumnCount());
        assertEquals("OP2", table.getValueAt(1, 0));
        assertEquals("Depth", table.getColumnName(1));

        // Editing OP2's depth marks the model as modified and enables Save. After saving, only the
        // second operation holds a measurement and the flag is cleared.
        setValue(table, new BigDecimal("2.5"), 1, 1);
        assertTrue(ui.getSaveButton().isEnabled());
        context.click(ui.getSaveButton());
        assertTrue(stored(0).getMeasurements().isEmpty());
        MeasurementDTO saved = stored(1).getMeasurements().get(0);
        assertEquals(depth.getId(), saved.getPmfm().getId());
        assertEquals(0, new BigDecimal("2.5").compareTo(saved.getNumericalValue()));
        assertFalse(ui.getModel().isModify());
        assertEquals(new BigDecimal("2.5"), table.getValueAt(1, 1));
    }

    /**
     * A new empty row keeps Save disabled until a taxon group, sex and length are set. Duplicating
     * copies the row's values.
     */
    @Test
    public void groupedRowsAreAddedDuplicatedEditedTogetherAndRemoved() throws Exception {
        ObservationUI ui = editMeasurements();
        OperationMeasurementsGroupedTableUI grouped = ui.getOperationMeasurementsTabUI().getGroupedTable();
        JTable table = grouped.getOperationGroupedMeasurementTable();
        context.click(grouped.getAddButton());
        assertEquals(1, table.getRowCount());
        assertFalse("a row without value cannot be saved", ui.getSaveButton().isEnabled());
        setValue(table, fish, 0, 1);
        setValue(table, male, 0, SEX);
        setValue(table, new BigDecimal("12.3"), 0, LENGTH);
        assertTrue(ui.getSaveButton().isEnabled());

        select(table, 0, 0);
        context.click(grouped.getDuplicateButton());
        assertEquals(2, table.getRowCount());
        assertEquals(male, table.getValueAt(1, SEX));

        select(table, 0, 1);
        // The multi-edit table has no operation column, so its column indexes are one lower than
        // the grouped table's. Values set on its single shared row are applied to each selected
        // row.
        context.onDialog = dialog -> {
            JTable shared = (JTable) find(dialog, "multiEditTable");
            assertEquals(male, shared.getValueAt(0, SEX - 1));
            shared.getModel().setValueAt(adult, 0, STAGE - 1);
            shared.getModel().setValueAt(new BigDecimal("9"), 0, LENGTH - 1);
            ((JButton) find(dialog, "validButton")).doClick();
        };
        context.click(grouped.getMultiEditButton());
        assertEquals(adult, table.getValueAt(0, STAGE));
        assertEquals(adult, table.getValueAt(1, STAGE));
        assertEquals(new BigDecimal("9"), table.getValueAt(1, LENGTH));

        OperationMeasurementsTabUI tab = ui.getOperationMeasurementsTabUI();
        // Full-screen mode hides the ungrouped table and the search bar, and toggling again shows
        // them.
        context.click(grouped.getFullScreenToggleButton());
        assertFalse(tab.getUngroupedTable().getParent().isVisible());
        assertFalse(tab.getSearchButton().isShowing());
        context.click(grouped.getFullScreenToggleButton());
        assertTrue(tab.getUngroupedTable().getParent().isVisible());

        // Once the second row is deleted, OP1 keeps individual 1 with three measurements (sex,
        // stage and length) on taxon group fish, and OP2 keeps none.
        select(table, 1, 1);
        context.click(grouped.getDeleteButton());
        assertEquals(1, table.getRowCount());
        context.click(ui.getSaveButton());
        List<MeasurementDTO> saved = stored(0).getIndividualMeasurements();
        assertEquals(3, saved.size());
        assertEquals(male, valueOf(saved, 1, sex));
        assertEquals(adult, valueOf(saved, 1, stage));
        assertEquals(new BigDecimal("9"), valueOf(saved, 1, length));
        assertEquals(fish, saved.get(0).getTaxonGroup());
        assertTrue(stored(1).getIndividualMeasurements().isEmpty());
    }

    /**
     * With the defaults, the dialog offers the two qualitative grouping pmfms. Sex × stage gives 4
     * combinations, and male with juvenile is dropped, leaving 3 rows for each of the 2
     * operations, so 6 rows.
     */
    @Test
    public void initGridAddsTheAllowedCombinationsOnce() throws Exception {
        ObservationUI ui = editMeasurements();
        OperationMeasurementsGroupedTableUI grouped = ui.getOperationMeasurementsTabUI().getGroupedTable();
        OperationMeasurementsGroupedTableUIModel model = grouped.getModel();
        context.onDialog = dialog -> {
            InitGridUI grid = (InitGridUI) dialog;
            assertEquals(2, grid.getPmfmTable().getRowCount());
            assertTrue(grid.getValidButton().isEnabled());
            grid.getValidButton().doClick();
        };
        context.click(grouped.getInitDataGridButton());
        // sex x stage, but a male is no juvenile: 3 rows per operation
        assertEquals(6, model.getRowCount());
        assertTrue(model.getRows().stream().noneMatch(row -> male.equals(row.getMeasurementValue(sex))
                && juvenile.equals(row.getMeasurementValue(stage))));

        // A second run finds every combination present, adds nothing and reports it in a message.
        context.click(grouped.getInitDataGridButton());
        assertEquals(6, model.getRowCount());
        assertEquals("The grid is already complete: no row was added.", context.messages.get(0));

        // OP1's 3 rows each carry 2 measurements (sex and stage), so 6 are stored.
        context.click(ui.getSaveButton());
        assertEquals(6, stored(0).getIndividualMeasurements().size());
    }

    /**
     * Choosing index 0 of the combo runs the init even though that index was already selected, and
     * the selection stays at 0.
     */
    @Test
    public void initComboRunsItsFirstItemAlreadyShown() throws Exception {
        OperationMeasurementsGroupedTableUI grouped = editMeasurements().getOperationMeasurementsTabUI().getGroupedTable();
        context.onDialog = dialog -> ((InitGridUI) dialog).getValidButton().doClick();
        onEdt(() -> {
            grouped.getInitDataGridComboBox().setSelectedIndex(0);
            return null;
        });
        assertEquals(6, grouped.getModel().getRowCount());
        assertEquals(0, grouped.getInitDataGridComboBox().getSelectedIndex());
    }

    /**
     * After the search limits the screen to OP2, the dialog is set to sex = female only. The stage
     * list then offers juvenile and adult, since only a male is restricted, so OP2 gets 2 rows.
     */
    @Test
    public void initGridDialogChoosesTheValuesWithinALimit() throws Exception {
        ObservationUI ui = editMeasurements();
        OperationMeasurementsTabUI tab = ui.getOperationMeasurementsTabUI();
        OperationMeasurementsGroupedTableUIModel model = tab.getGroupedTable().getModel();
        SamplingOperationDTO second = tab.getModel().getOperations().get(1);
        onEdt(() -> {
            tab.getSelectionPrelevementsCombo().setSelectedItem(second);
            return null;
        });
        context.click(tab.getSearchButton());
        context.onDialog = dialog -> {
            InitGridUI grid = (InitGridUI) dialog;
            grid.getPmfmTable().setRowSelectionInterval(0, 0);
            grid.getValueDoubleList().add(List.of(female));
            grid.getPmfmTable().setRowSelectionInterval(1, 1);
            assertEquals(List.of(juvenile, adult), grid.getValueDoubleList().getUniverse());
            grid.getValidButton().doClick();
        };
        context.click(tab.getGroupedTable().getConfigInitDataGridButton());
        assertEquals(2, model.getRowCount());
        assertTrue(model.getRows().stream().allMatch(row -> row.getSamplingOperation() == second
                && female.equals(row.getMeasurementValue(sex))));

        // 40 x 40 combinations are too many; 10 x 40 are not
        QualitativeValueDTO[] values = new QualitativeValueDTO[40];
        for (int i = 0; i < values.length; i++) {
            values[i] = value("v" + i);
        }
        PmfmDTO first = pmfm("A", null, values);
        PmfmDTO other = pmfm("B", null, values);
        // The dialog is built and loaded directly on the event thread, outside any screen, with
        // null as the second argument of load.
        InitGridUI grid = onEdt(() -> {
            InitGridUI dialog = new InitGridUI(context);
            dialog.getHandler().load(List.of(first, other), null);
            return dialog;
        });
        assertFalse(grid.getValidButton().isEnabled());
        onEdt(() -> {
            grid.getPmfmTable().setRowSelectionInterval(0, 0);
            grid.getValueDoubleList().add(List.of(values).subList(0, 10));
            return null;
        });
        assertTrue(grid.getValidButton().isEnabled());
        assertEquals(400, InitGridUIModel.getCombinations(List.of(first, other), grid.getModel().toConfiguration()).size());
    }

    /**
     * The init grid gives 6 rows. Searching on OP2 leaves 1 ungrouped row and 3 grouped rows, and
     * a row added while filtered makes 4. Clearing sets the sampling back to null and shows
     * everything again: 2 and 6 + 1 = 7.
     */
    @Test
    public void searchLimitsTheTablesToAnOperation() throws Exception {
        ObservationUI ui = editMeasurements();
        OperationMeasurementsTabUI tab = ui.getOperationMeasurementsTabUI();
        JTable ungrouped = tab.getUngroupedTable().getOperationUngroupedMeasurementTable();
        JTable grouped = tab.getGroupedTable().getOperationGroupedMeasurementTable();
        context.onDialog = dialog -> ((InitGridUI) dialog).getValidButton().doClick();
        context.click(tab.getGroupedTable().getInitDataGridButton());
        assertEquals(6, grouped.getRowCount());

        onEdt(() -> {
            tab.getSelectionPrelevementsCombo().setSelectedItem(tab.getModel().getOperations().get(1));
            return null;
        });
        context.click(tab.getSearchButton());
        assertEquals(1, ungrouped.getRowCount());
        assertEquals("OP2", ungrouped.getValueAt(0, 0));
        assertEquals(3, grouped.getRowCount());
        context.click(tab.getGroupedTable().getAddButton());
        assertEquals(4, grouped.getRowCount());

        context.click(tab.getClearButton());
        assertNull(tab.getModel().getSampling());
        assertEquals(2, ungrouped.getRowCount());
        assertEquals(7, grouped.getRowCount());
    }

    /**
     * With female, both stages are allowed. Switching to male empties the stored juvenile, and
     * setting juvenile again leaves the cell null because only adult is allowed.
     */
    @Test
    public void allowedValuesLimitTheValuesAndWrongValuesAreRefused() throws Exception {
        ObservationUI ui = editMeasurements();
        OperationMeasurementsGroupedTableUI grouped = ui.getOperationMeasurementsTabUI().getGroupedTable();
        OperationMeasurementsGroupedTableUIModel model = grouped.getModel();
        JTable table = grouped.getOperationGroupedMeasurementTable();
        context.click(grouped.getAddButton());
        OperationMeasurementsGroupedRowModel row = model.getRows().get(0);

        setValue(table, female, 0, SEX);
        setValue(table, juvenile, 0, STAGE);
        assertEquals(List.of(juvenile, adult), model.getAllowedValues(row, stage));
        setValue(table, male, 0, SEX);
        assertNull("a male is no juvenile", table.getValueAt(0, STAGE));
        assertEquals(List.of(adult), model.getAllowedValues(row, stage));
        setValue(table, juvenile, 0, STAGE);
        assertNull(table.getValueAt(0, STAGE));

        // A rule allowing all values (an empty target) limits nothing; one without source value always applies.
        AllowedValues all = new AllowedValues(sex.getId(), male.getId(), Set.of(adult.getId()));
        // Here the allowed values are replaced by hand: the first map lets every stage through,
        // and the second, with no source value, limits sex to female for any row.
        all.setAllAllowed();
        model.setAllowedValues(Map.of(stage.getId(), List.of(all)));
        assertEquals(List.of(juvenile, adult), model.getAllowedValues(row, stage));
        AllowedValues always = new AllowedValues(stage.getId(), null);
        always.getTargetValues().add(female.getId());
        model.setAllowedValues(Map.of(sex.getId(), List.of(always)));
        assertEquals(List.of(female), model.getAllowedValues(row, sex));

        // Length allows one decimal, so the editor refuses 1.25 (stopCellEditing returns false)
        // and accepts 1.5, which then reaches the table.
        MeasurementNumberCellEditor editor = (MeasurementNumberCellEditor) onEdt(() -> {
            table.editCellAt(0, LENGTH);
            return table.getCellEditor();
        });
        assertFalse(onEdt(() -> {
            editor.getComponent().setText("1.25");
            return editor.stopCellEditing();
        }));
        assertTrue(onEdt(() -> {
            editor.getComponent().setText("1.5");
            return editor.stopCellEditing();
        }));
        assertEquals(new BigDecimal("1.5"), table.getValueAt(0, LENGTH));
    }

    /**
     * Depth-first search by component name that returns the first match in container order, or
     * null. A match deeper under an earlier child wins over one in a later sibling.
     */
    private static Component find(Container container, String name) {
        for (Component c : container.getComponents()) {
            if (name.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container child && find(child, name) != null) {
                return find(child, name);
            }
        }
        return null;
    }
}
