/*
 * Exercises the parameter, matrix, fraction, method and PMFM screens on a TestDaliUIContext over a
 * temporary folder. setUp stores enabled fixtures shared by all tests: a parameter group, Depth,
 * and the qualitative Presence with the values Absent and Present. It also stores the fraction
 * Raw, the matrix Water holding Raw, the method Probe and the unit Metre. pmfm combines a
 * parameter with these into a stored PMFM. Rows are added, edited and selected on the event
 * dispatch thread, and dialogs opened by handler calls are scripted through context.onDialog, set
 * before the call.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.ManageFractionsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.ManageMatricesUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.ManageMethodsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.parameter.ManageParametersUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.qualitativevalue.SelectQualitativeValueUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The referential screens of parameters, matrices, fractions, methods and PMFM, and the dialog
 * choosing the qualitative values of a PMFM.
 */
public class PmfmReferentialTest {

    /**
     * A fresh folder per test, so setUp stores the same fixtures again every time.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    private final StatusDTO enabled = new StatusDTO(ReferentialService.STATUS_ENABLE, "Enabled");

    private final StatusDTO local = new StatusDTO(ReferentialService.STATUS_LOCAL, "Local");

    /**
     * Fixtures stored in setUp, all enabled, used as cell values and as the parts of each PMFM.
     */
    private ParameterGroupDTO group;

    private ParameterDTO depth;

    /**
     * Qualitative, with Absent at index 0 and Present at index 1 of its values; the tests pick
     * values by those indices.
     */
    private ParameterDTO presence;

    /**
     * Holds Raw as its only fraction, so a PMFM pairing Water with any other fraction is invalid.
     */
    private MatrixDTO water;

    private FractionDTO raw;

    private MethodDTO probe;

    private UnitDTO metre;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        // Stored in this order, so getAll of ParameterDTO lists Depth then Presence, and a
        // parameter saved from a screen comes third.
        group = store(ParameterGroupDTO.class, DaliBeanFactory.newParameterGroupDTO(), "Physics", enabled);
        depth = store(ParameterDTO.class, DaliBeanFactory.newParameterDTO(), "Depth", enabled);
        presence = DaliBeanFactory.newParameterDTO();
        presence.setQualitative(true);
        for (String name : List.of("Absent", "Present")) {
            QualitativeValueDTO value = DaliBeanFactory.newQualitativeValueDTO();
            // Each value gets an id from the store before the parameter is saved, so values can be
            // matched by id later.
            value.setId(context.getDataStore().newId());
            value.setName(name);
            presence.addQualitativeValues(value);
        }
        // Keeps the saved instance, whose id the tests compare against.
        presence = store(ParameterDTO.class, presence, "Presence", enabled);
        raw = store(FractionDTO.class, DaliBeanFactory.newFractionDTO(), "Raw", enabled);
        water = DaliBeanFactory.newMatrixDTO();
        // Raw is stored before it is added, so the matrix links the saved fraction.
        water.addFractions(raw);
        water = store(MatrixDTO.class, water, "Water", enabled);
        probe = store(MethodDTO.class, DaliBeanFactory.newMethodDTO(), "Probe", enabled);
        metre = store(UnitDTO.class, DaliBeanFactory.newUnitDTO(), "Metre", enabled);
    }

    private <B extends BaseReferentialDTO> B store(Class<B> type, B entry, String name, StatusDTO status) throws Exception {
        entry.setName(name);
        entry.setStatus(status);
        return context.getDataStore().save(type, entry);
    }

    /**
     * Every PMFM built here shares Water, Raw, Probe and Metre, so two calls differ only in
     * parameter and status; the name is copied from the parameter.
     */
    private PmfmDTO pmfm(ParameterDTO parameter, StatusDTO status) throws Exception {
        PmfmDTO pmfm = DaliBeanFactory.newPmfmDTO();
        pmfm.setParameter(parameter);
        pmfm.setMatrix(water);
        pmfm.setFraction(raw);
        pmfm.setMethod(probe);
        pmfm.setUnit(metre);
        return store(PmfmDTO.class, pmfm, parameter.getName(), status);
    }

    /** Opens a screen from its menu item. */
    private <UI extends AbstractReferentialUI<?, ?, ?, ?>> UI open(AbstractButton menuItem, DaliScreen screen,
                                                                   Class<UI> type) throws Exception {
        // Starts main only if the test has not done so; openPmfms restarts it unconditionally.
        if (main == null) {
            main = context.start();
        }
        context.click(menuItem);
        assertEquals(screen, context.getScreen());
        return type.cast(main.getHandler().getScreenUI());
    }

    private ManagePmfmsUI openPmfms() throws Exception {
        main = context.start();
        ManagePmfmsUI ui = open(main.getMenuPmfm(), DaliScreen.REFERENTIAL_PMFM, ManagePmfmsUI.class);
        search(ui);
        return ui;
    }

    private void search(AbstractReferentialUI<?, ?, ?, ?> ui) throws Exception {
        // The menu UIs differ in type, so the search button is found by its id.
        context.click((AbstractButton) ui.getMenuUI().getObjectById("searchButton"));
    }

    /** Adds a new row and fills its cells from the first column on. */
    private void newRow(AbstractReferentialUI<?, ?, ?, ?> ui, Object... values) throws Exception {
        // Values fill columns 0, 1, 2 and on of the appended last row, and a null writes null; for
        // example newRow(ui, "Sonar", null, "ISO 1") sets column 0 and column 2 and leaves column
        // 1 empty.
        onEdt(() -> {
            ui.getNewButton().doClick();
            JTable table = ui.getReferentialTable();
            for (int column = 0; column < values.length; column++) {
                table.getModel().setValueAt(values[column], table.getModel().getRowCount() - 1, column);
            }
            return null;
        });
    }

    /**
     * Writes to the table model directly, using model rows and columns.
     */
    private void edit(AbstractReferentialUI<?, ?, ?, ?> ui, int row, int column, Object value) throws Exception {
        onEdt(() -> {
            ui.getReferentialTable().getModel().setValueAt(value, row, column);
            return null;
        });
    }

    /**
     * Selects a single row; the delete button acts on it.
     */
    private void select(AbstractReferentialUI<?, ?, ?, ?> ui, int row) throws Exception {
        onEdt(() -> {
            ui.getReferentialTable().setRowSelectionInterval(row, row);
            return null;
        });
    }

    /**
     * Keeps list order, so assertions check both content and order.
     */
    private static List<String> names(List<? extends BaseReferentialDTO> entries) {
        return entries.stream().map(BaseReferentialDTO::getName).toList();
    }

    @Test
    public void eachMenuItemOpensItsScreenWhichSearchesByItsCriteria() throws Exception {
        // Depth gives an enabled PMFM and Presence a local one, both with Metre.
        PmfmDTO depthPmfm = pmfm(depth, enabled);
        pmfm(presence, local);
        main = context.start();
        List<AbstractReferentialUI<?, ?, ?, ?>> screens = List.of(
                open(main.getMenuParameter(), DaliScreen.REFERENTIAL_PARAMETER, ManageParametersUI.class),
                open(main.getMenuMatrix(), DaliScreen.REFERENTIAL_MATRIX, ManageMatricesUI.class),
                open(main.getMenuFraction(), DaliScreen.REFERENTIAL_FRACTION, ManageFractionsUI.class),
                open(main.getMenuMethod(), DaliScreen.REFERENTIAL_METHOD, ManageMethodsUI.class),
                open(main.getMenuPmfm(), DaliScreen.REFERENTIAL_PMFM, ManagePmfmsUI.class));
        // Expected row counts in the order of the screens: two parameters, one matrix, fraction
        // and method, and two PMFM.
        List<Integer> found = List.of(2, 1, 1, 1, 2);
        for (int i = 0; i < screens.size(); i++) {
            search(screens.get(i));
            assertEquals(found.get(i).intValue(), screens.get(i).getModel().getRowCount());
        }

        ManageParametersUI parameters = (ManageParametersUI) screens.get(0);
        onEdt(() -> {
            // Item 1 of the code combo picks Presence, so only Presence is listed.
            parameters.getMenuUI().getModel().setParameter(parameters.getMenuUI().getCodeCombo().getData().get(1));
            return null;
        });
        search(parameters);
        assertEquals(List.of("Presence"), names(parameters.getModel().getRows()));
        // Raw lists Water, the matrix holding it, although the link was stored on the matrix.
        assertFalse("the fraction screen shows the matrices of a fraction",
                ((ManageFractionsUI) screens.get(2)).getModel().getRows().get(0).getMatrices().isEmpty());

        ManagePmfmsUI pmfms = (ManagePmfmsUI) screens.get(4);
        onEdt(() -> {
            // Both PMFM use Metre, so the enabled status is what leaves only the Depth PMFM.
            pmfms.getMenuUI().getModel().setStatus(enabled);
            pmfms.getMenuUI().getModel().setUnit(metre);
            return null;
        });
        search(pmfms);
        assertEquals(List.of(depthPmfm.getId()), pmfms.getModel().getRows().stream().map(PmfmDTO::getId).toList());
        context.click(pmfms.getMenuUI().getClearButton());
        // Clear resets the unit criterion to null.
        assertEquals(null, pmfms.getMenuUI().getModel().getUnit());
    }

    @Test
    public void localParametersAreSavedWithTheirQualitativeValues() throws Exception {
        main = context.start();
        ManageParametersUI ui = open(main.getMenuParameter(), DaliScreen.REFERENTIAL_PARAMETER, ManageParametersUI.class);
        // No search was run, so the new row is row 0: code, name, an empty column 2, the group and
        // the qualitative flag set to true.
        newRow(ui, "TURB", "Turbidity", null, group, true);
        assertFalse("a qualitative parameter needs qualitative values", ui.getSaveButton().isEnabled());
        onEdt(() -> {
            JTable table = ui.getReferentialTable();
            // Column 5 goes through its real text editor, so the editor's parsing runs: the
            // trimmed values Clear and Cloudy are kept, and the lower-case clear is dropped as a
            // duplicate.
            assertTrue(table.editCellAt(0, 5));
            ((javax.swing.JTextField) table.getEditorComponent()).setText("Clear, Cloudy, clear");
            table.getCellEditor().stopCellEditing();
            return null;
        });
        context.click(ui.getSaveButton());

        // Index 2 because Depth and Presence were stored first in setUp.
        ParameterDTO saved = context.getDataStore().getAll(ParameterDTO.class).get(2);
        assertEquals("TURB", saved.getCode());
        assertEquals(ReferentialService.STATUS_LOCAL, saved.getStatus().getCode());
        assertEquals(List.of("Clear", "Cloudy"), names(saved.getQualitativeValues()));
        // Each new value gets an id when saved.
        assertTrue(saved.getQualitativeValues().stream().allMatch(value -> value.getId() != null));

        // Clearing the qualitative flag in column 4 empties the row's values.
        edit(ui, 0, 4, false);
        assertTrue("the values go with the qualitative flag", ui.getModel().getRows().get(0).isQualitativeValuesEmpty());
    }

    @Test
    public void matricesAndFractionsAreLinkedFromEitherSide() throws Exception {
        FractionDTO filtered = store(FractionDTO.class, DaliBeanFactory.newFractionDTO(), "Filtered", local);
        main = context.start();
        ManageMatricesUI matrices = open(main.getMenuMatrix(), DaliScreen.REFERENTIAL_MATRIX, ManageMatricesUI.class);
        newRow(matrices, "Sediment");
        context.onDialog = dialog -> {
            AssociationDialog<FractionDTO> choice = (AssociationDialog<FractionDTO>) dialog;
            // Universe item 1 is Filtered, as the saved result shows; the choice applies only once
            // validated.
            choice.getDoubleList().add(List.of(choice.getDoubleList().getUniverse().get(1)));
            choice.getValidateButton().doClick();
        };
        onEdt(() -> {
            // Opens the fraction dialog for row 0, and onDialog runs inside this call.
            matrices.getHandler().editFractions(0);
            return null;
        });
        context.click(matrices.getSaveButton());
        // Index 1, after Water from setUp.
        MatrixDTO sediment = context.getDataStore().getAll(MatrixDTO.class).get(1);
        assertEquals(List.of("Filtered"), names(sediment.getFractions()));

        ManageFractionsUI fractions = open(main.getMenuFraction(), DaliScreen.REFERENTIAL_FRACTION, ManageFractionsUI.class);
        search(fractions);
        // Row 1 of the fraction search is Filtered, which now lists Sediment.
        assertEquals(List.of("Sediment"), names(fractions.getModel().getRows().get(1).getMatrices()));
        context.onDialog = dialog -> {
            AssociationDialog<MatrixDTO> choice = (AssociationDialog<MatrixDTO>) dialog;
            // Replaces the current selection, Sediment, with universe item 0, Water.
            choice.getDoubleList().remove(choice.getDoubleList().getSelected());
            choice.getDoubleList().add(List.of(choice.getDoubleList().getUniverse().get(0)));
            choice.getValidateButton().doClick();
        };
        onEdt(() -> {
            fractions.getHandler().editMatrices(1);
            return null;
        });
        context.click(fractions.getSaveButton());
        // Saving from the fraction side updates both matrices: Water gains Filtered after Raw, and
        // Sediment loses it.
        assertEquals(List.of("Raw", "Filtered"), names(context.getDataStore().get(MatrixDTO.class, water.getId()).getFractions()));
        assertTrue(context.getDataStore().get(MatrixDTO.class, sediment.getId()).getFractions().isEmpty());
    }

    @Test
    public void localMethodsAreCreatedAndDeleted() throws Exception {
        main = context.start();
        ManageMethodsUI ui = open(main.getMenuMethod(), DaliScreen.REFERENTIAL_METHOD, ManageMethodsUI.class);
        // The name goes in column 0 and the reference in column 2, with column 1 left empty.
        newRow(ui, "Sonar", null, "ISO 1");
        context.click(ui.getSaveButton());
        MethodDTO sonar = context.getDataStore().getAll(MethodDTO.class).get(1);
        assertEquals("ISO 1", sonar.getReference());

        // No search was run, so row 0 is the new Sonar; it is local and unused, so it is deleted
        // from the store.
        select(ui, 0);
        context.click(ui.getDeleteButton());
        assertEquals(null, context.getDataStore().get(MethodDTO.class, sonar.getId()));
    }

    @Test
    public void localPmfmAreSavedWithQualitativeValuesChosenInTheDialog() throws Exception {
        // No PMFM is stored in this test, so the new row is row 0.
        ManagePmfmsUI ui = openPmfms();
        // Column 0 is left null, so the name comes from the parameter.
        newRow(ui, null, presence, water, raw, probe, metre);
        assertEquals("the PMFM takes the name of its parameter", "Presence", ui.getModel().getRows().get(0).getName());
        context.onDialog = dialog -> {
            SelectQualitativeValueUI choice = (SelectQualitativeValueUI) dialog;
            // The dialog's universe holds the two values of Presence; Present is added and
            // validated.
            assertEquals(2, choice.getAssociatedQualitativeValuesDoubleList().getUniverse().size());
            choice.getAssociatedQualitativeValuesDoubleList().add(List.of(presence.getQualitativeValues(1)));
            choice.getActionValidate().doClick();
        };
        onEdt(() -> {
            ui.getHandler().editQualitativeValues(0);
            return null;
        });
        context.click(ui.getSaveButton());

        // The only PMFM in the store, saved as local with just the chosen value.
        PmfmDTO saved = context.getDataStore().getAll(PmfmDTO.class).get(0);
        assertEquals(presence.getId(), saved.getParameter().getId());
        assertEquals(List.of("Present"), names(saved.getQualitativeValues()));
        assertEquals(ReferentialService.STATUS_LOCAL, saved.getStatus().getCode());
    }

    @Test
    public void pmfmRules() throws Exception {
        // Row 0 is the enabled Depth PMFM; row 1 is the local Presence PMFM, which a program's
        // strategy references.
        PmfmDTO stored = pmfm(depth, enabled);
        PmfmDTO used = pmfm(presence, local);
        StrategyDTO strategy = DaliBeanFactory.newStrategyDTO();
        PmfmStrategyDTO pmfmStrategy = DaliBeanFactory.newPmfmStrategyDTO();
        pmfmStrategy.setPmfm(used);
        strategy.addPmfmStrategies(pmfmStrategy);
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.addStrategies(strategy);
        store(ProgramDTO.class, program, "Monitoring", local);
        FractionDTO filtered = store(FractionDTO.class, DaliBeanFactory.newFractionDTO(), "Filtered", local);
        ManagePmfmsUI ui = openPmfms();

        // A PMFM of the server is read-only; its qualitative values are only listed.
        assertFalse(ui.getReferentialTable().getModel().isCellEditable(0, 1));
        // For a read-only PMFM the dialog opens on its list layout rather than on a chooser, and
        // is closed unchanged.
        context.onDialog = dialog -> {
            assertEquals("qualitativeValuesList", ((SelectQualitativeValueUI) dialog).getAssociatedQualitativeValuesPanelLayout().getSelected());
            dialog.dispose();
        };
        onEdt(() -> {
            ui.getHandler().editQualitativeValues(0);
            return null;
        });

        // The five parts are required, the fraction must be one of the matrix, and no other PMFM may have them all.
        newRow(ui, "Depth 2", depth, water, filtered, probe);
        assertFalse(ui.getModel().isValid());
        // The unit is now set, but Water still does not hold Filtered.
        edit(ui, 2, 5, metre);
        assertFalse("the matrix does not allow that fraction", ui.getModel().isValid());
        // With Raw, the row repeats every part of the stored Depth PMFM.
        edit(ui, 2, 3, raw);
        assertFalse("the same as a stored PMFM", ui.getModel().isValid());

        // Qualitative values come from the parameter, and go with it.
        select(ui, 2);
        // Dropping the unsaved row 2 leaves row 1 to edit.
        context.click(ui.getDeleteButton());
        // Column 8 holds the chosen qualitative values; a value of Presence passes validation.
        edit(ui, 1, 8, List.of(presence.getQualitativeValues(0)));
        assertTrue(ui.getModel().isValid());
        // A value made by the service is not among Presence's values, so the row fails validation.
        edit(ui, 1, 8, List.of(context.getReferentialService().newQualitativeValue("Other")));
        assertFalse("a value that the parameter lacks", ui.getModel().isValid());
        // Switching the parameter to Depth clears the values.
        edit(ui, 1, 1, depth);
        assertTrue(ui.getModel().getRows().get(1).isQualitativeValuesEmpty());

        // Entries used by stored data are not deleted.
        select(ui, 1);
        context.click(ui.getDeleteButton());
        // The program's strategy uses this PMFM, so the delete is refused and the last message
        // names Presence.
        assertTrue(context.messages.get(context.messages.size() - 1).contains("Presence"));
        assertNotNull(context.getDataStore().get(PmfmDTO.class, used.getId()));
        ReferentialService service = context.getReferentialService();
        // Depth, Raw and Probe are parts of stored PMFM, while Filtered is in no stored PMFM and
        // the Depth PMFM is in no strategy.
        assertTrue(service.isReferentialUsed(ParameterDTO.class, depth.getId()));
        assertTrue(service.isReferentialUsed(FractionDTO.class, raw.getId()));
        assertTrue(service.isReferentialUsed(MethodDTO.class, probe.getId()));
        assertFalse(service.isReferentialUsed(FractionDTO.class, filtered.getId()));
        assertFalse(service.isReferentialUsed(PmfmDTO.class, stored.getId()));
    }
}
