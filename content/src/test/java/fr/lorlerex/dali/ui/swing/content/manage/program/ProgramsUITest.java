/*
 * Drives the programs screen end to end through TestDaliUIContext, over a data store kept in a
 * temporary folder. setUp seeds two locations, a department, a person and three PMFM. Each test
 * then stores programs through the store or the program-strategy service, opens the screen from
 * the menu, and acts on its tables and dialogs. After saving, it reads the program back through
 * the service to check what was kept. Table edits and row selections run on the Swing event thread
 * through onEdt. A dialog opened by a click is answered by a background thread that answer starts
 * before that click. context.messages collects the texts shown to the user, and saveAnswer is set
 * before closing to choose the reply to the question about unsaved changes.
 */
package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.locations.LocationsTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.locations.UpdatePeriodDialog;
import fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.PmfmsTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.pmfms.edit.EditPmfmDialogUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.programs.ProgramsTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.strategies.StrategiesTableUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import java.awt.Window;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The programs screen, reached from the Administration menu: search, programs, strategies,
 * locations and PMFM, saved whole; the rules that refuse a program; closing.
 */
public class ProgramsUITest {

    /**
     * A new folder for each test; the context is built on its root in setUp, so the stored data
     * lives there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    /**
     * Set only by open(); the close test later reads its handler and menu, so open must have run
     * first.
     */
    private DaliMainUI main;

    private DaliDataStore store;

    /**
     * Kept so tests can compare stored ids with the ids the store gave these locations.
     */
    private LocationDTO bay;

    private LocationDTO cape;

    /**
     * The only department; the period dialog and the recorder-department dialog are expected to
     * yield it as "Lab".
     */
    private DepartmentDTO department;

    @Before
    public void setUp() throws Exception {
        // Saving order matters: the tests pick dialog entries by index and expect Bay then Cape,
        // and PMFM Temperature, Salinity, Oxygen in that order, e.g. choose(dialog, 0, 1, 2) adds
        // them as [Temperature, Salinity, Oxygen].
        context = new TestDaliUIContext(folder.getRoot());
        store = context.getDataStore();
        bay = save(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Bay");
        cape = save(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Cape");
        department = save(DepartmentDTO.class, DaliBeanFactory.newDepartmentDTO(), "Lab");
        save(PersonDTO.class, DaliBeanFactory.newPersonDTO(), "Smith");
        for (String name : List.of("Temperature", "Salinity", "Oxygen")) {
            save(PmfmDTO.class, DaliBeanFactory.newPmfmDTO(), name);
        }
    }

    /**
     * Names the bean, then returns what the store returns rather than the bean passed in, so
     * callers use the saved copy for ids.
     */
    private <B extends BaseReferentialDTO> B save(Class<B> type, B bean, String name) throws Exception {
        bean.setName(name);
        return store.save(type, bean);
    }

    /**
     * Builds an unsaved program: program("P", "S") gives code P, name "Program P" and one new
     * strategy named S, added in argument order. The close test later checks that the name
     * "Program P" survives a dropped edit.
     */
    private ProgramDTO program(String code, String... strategies) {
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setCode(code);
        program.setName("Program " + code);
        for (String name : strategies) {
            StrategyDTO strategy = DaliBeanFactory.newStrategyDTO();
            strategy.setName(name);
            program.addStrategies(strategy);
        }
        return program;
    }

    /** Opens the screen from the menu and lists the stored programs. */
    private ProgramsUI open() throws Exception {
        main = context.start();
        context.click(main.getMenuProgram());
        // Checks that the screen switched before casting, so a wrong screen fails on the assertion
        // rather than on the cast.
        assertEquals(DaliScreen.PROGRAM, context.getScreen());
        ProgramsUI ui = (ProgramsUI) main.getHandler().getScreenUI();
        // The table starts empty; this search fills it, and the tests read rows right after open
        // returns.
        context.click(ui.getMenuUI().getSearchButton());
        return ui;
    }

    /** Answers the next dialog of that type once it shows (the click that opens it waits until it closes). */
    private static <W extends Window> void answer(Class<W> type, Consumer<W> answer) {
        // Polls every 50 ms, at most 400 times (about 20 seconds), then ends without answering
        // anything.
        Thread thread = new Thread(() -> {
            for (int i = 0; i < 400; i++) {
                for (Window window : Window.getWindows()) {
                    if (type.isInstance(window) && window.isShowing()) {
                        // The answer runs on the event thread through invokeLater, and the return
                        // stops the polling after the first matching window, so each call answers
                        // one dialog.
                        SwingUtilities.invokeLater(() -> answer.accept(type.cast(window)));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // A daemon thread, so a poller still waiting after a test cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @SuppressWarnings("unchecked")
    private static void choose(SelectElementsDialog<?> dialog, int... indexes) {
        List<Object> universe = (List<Object>) dialog.getDoubleList().getUniverse();
        ((SelectElementsDialog<Object>) dialog).getDoubleList().setSelected(
                Arrays.stream(indexes).mapToObj(universe::get).toList());
        dialog.getValidButton().doClick();
    }

    private static <R extends AbstractDaliRowUIModel<?, R>> void select(AbstractDaliTableUIHandler<R, ?, ?> handler, int index)
            throws Exception {
        // Fetches the row object from the handler's model and selects it through the handler, so
        // the other tables react as they would to a user's selection.
        TestDaliUIContext.onEdt(() -> {
            handler.selectRow(handler.getModel().getRows().get(index));
            return null;
        });
    }

    private static void setValue(AbstractDaliTableUIHandler<?, ?, ?> handler, int row, int column, Object value) throws Exception {
        TestDaliUIContext.onEdt(() -> {
            // Goes through the table model's setValueAt as a cell editor would. Columns are model
            // columns: for programs, 0 is the code, 1 the name and 2 the comment.
            handler.getTableModel().setValueAt(value, row, column);
            return null;
        });
    }

    private ProgramDTO stored(String code) {
        // Reads through the service, not the screen, so assertions see what the save actually
        // stored.
        return context.getProgramStrategyService().getProgramByCode(code);
    }

    private static List<String> names(Collection<? extends StrategyDTO> strategies) {
        return strategies.stream().map(StrategyDTO::getName).toList();
    }

    @Test
    public void searchKeepsTheChosenProgramAndClearEmptiesTheCriteria() throws Exception {
        store.save(ProgramDTO.class, program("P1"));
        store.save(ProgramDTO.class, program("P2"));
        ProgramsUI ui = open();
        assertEquals(2, ui.getModel().getProgramsUIModel().getRowCount());
        TestDaliUIContext.onEdt(() -> {
            // Combo entry 1 is expected to be P2; after searching, only that program is listed.
            ui.getMenuUI().getProgramCodeCombo().setSelectedItem(ui.getMenuUI().getProgramCodeCombo().getData().get(1));
            return null;
        });
        context.click(ui.getMenuUI().getSearchButton());
        assertEquals(List.of("P2"), ui.getModel().getProgramsUIModel().getRows().stream().map(ProgramDTO::getCode).toList());
        // Clear resets the chosen program to null, so the next search has no criterion and lists
        // both programs again.
        context.click(ui.getMenuUI().getClearButton());
        assertNull(ui.getMenuUI().getModel().getProgram());
        context.click(ui.getMenuUI().getSearchButton());
        assertEquals(2, ui.getModel().getProgramsUIModel().getRowCount());
    }

    @Test
    public void createAndEditAProgramWithItsManagersAndRecorders() throws Exception {
        ProgramsUI ui = open();
        ProgramsTableUI programs = ui.getProgramsTableUI();
        // The table is empty after the search, so the new program is row 0.
        context.click(programs.getHandler().getNewButton());
        setValue(programs.getHandler(), 0, 0, "NEW");
        setValue(programs.getHandler(), 0, 1, "New program");
        setValue(programs.getHandler(), 0, 2, "Some comment");
        // Each answer is registered just before its button click. Index 0 is expected to be Smith
        // for the person dialogs and Lab for the department dialog.
        answer(SelectElementsDialog.class, dialog -> choose(dialog, 0));
        context.click(programs.getShowManagersButton());
        answer(SelectElementsDialog.class, dialog -> choose(dialog, 0));
        context.click(programs.getShowRecorderPersonsButton());
        answer(SelectElementsDialog.class, dialog -> choose(dialog, 0));
        context.click(programs.getShowRecorderDepartmentsButton());
        assertTrue(ui.getSaveButton().isEnabled());
        context.click(ui.getSaveButton());

        ProgramDTO saved = stored("NEW");
        assertEquals("New program", saved.getName());
        assertEquals("Some comment", saved.getComment());
        assertEquals("Smith", saved.getManagerPersons().iterator().next().getName());
        assertEquals("Smith", saved.getRecorderPersons().iterator().next().getName());
        assertEquals("Lab", saved.getRecorderDepartments().iterator().next().getName());
        // Nothing is left unsaved after the save, so the button turns off.
        assertFalse(ui.getSaveButton().isEnabled());
        // The code is given once; the name may change.
        assertFalse(programs.getHandler().getTableModel().isCellEditable(0, 0));
        // A second edit and save updates the same program, checked below by the count staying at
        // 1.
        setValue(programs.getHandler(), 0, 1, "Renamed");
        context.click(ui.getSaveButton());
        assertEquals(1, store.getAll(ProgramDTO.class).size());
        assertEquals("Renamed", stored("NEW").getName());
    }

    @Test
    public void strategiesAreCreatedDuplicatedAndRemoved() throws Exception {
        // S1 carries one PMFM strategy on the first stored PMFM (Temperature). It is saved through
        // the service so it has ids before the screen loads it.
        ProgramDTO program = program("P", "S1");
        PmfmStrategyDTO pmfmStrategy = DaliBeanFactory.newPmfmStrategyDTO();
        pmfmStrategy.setPmfm(store.getAll(PmfmDTO.class).get(0));
        program.getStrategies().iterator().next().addPmfmStrategies(pmfmStrategy);
        context.getProgramStrategyService().savePrograms(List.of(program));
        ProgramsUI ui = open();
        StrategiesTableUI strategies = ui.getStrategiesTableUI();
        select(ui.getProgramsTableUI().getHandler(), 0);
        assertEquals(1, strategies.getModel().getRowCount());

        // The new strategy is appended as row 1, and its name is column 0.
        context.click(strategies.getNewStrategyButton());
        setValue(strategies.getHandler(), 1, 0, "S2");
        select(strategies.getHandler(), 0);
        // Duplicating S1 appends the copy at the end with " (copy)" added to its name, giving [S1,
        // S2, S1 (copy)].
        context.click(strategies.getDuplicateStrategyButton());
        assertEquals(List.of("S1", "S2", "S1 (copy)"), names(strategies.getModel().getRows()));
        select(strategies.getHandler(), 1);
        // Removes S2 at row 1, leaving [S1, S1 (copy)].
        context.click(strategies.getRemoveStrategyButton());
        assertEquals(List.of("S1", "S1 (copy)"), names(strategies.getModel().getRows()));
        context.click(ui.getSaveButton());

        List<StrategyDTO> saved = List.copyOf(stored("P").getStrategies());
        assertEquals(List.of("S1", "S1 (copy)"), names(saved));
        PmfmStrategyDTO copied = saved.get(1).getPmfmStrategies().get(0);
        assertEquals("Temperature", copied.getPmfm().getName());
        // The copy carries its own PMFM strategy on the same PMFM, with a new, non-null id
        // distinct from the original's.
        assertTrue(copied.getId() != null && !copied.getId().equals(saved.get(0).getPmfmStrategies().get(0).getId()));
    }

    @Test
    public void locationsAreAddedGivenPeriodsShownAndRemoved() throws Exception {
        context.getProgramStrategyService().savePrograms(List.of(program("P", "S")));
        ProgramsUI ui = open();
        LocationsTableUI locations = ui.getLocationsTableUI();
        select(ui.getProgramsTableUI().getHandler(), 0);
        // With only a program selected, the location rows belong to the program and periods cannot
        // be edited.
        assertFalse(locations.getModel().isPeriodsEnabled());
        // Both locations are chosen, so Bay and Cape are added to the program.
        answer(SelectElementsDialog.class, dialog -> choose(dialog, 0, 1));
        context.click(locations.getAddLocationsButton());
        assertEquals(2, locations.getModel().getRowCount());

        // Selecting strategy S turns periods on; the location rows now describe where and when
        // that strategy applies.
        select(ui.getStrategiesTableUI().getHandler(), 0);
        assertTrue(locations.getModel().isPeriodsEnabled());
        select(locations.getHandler(), 0);
        // Gives Bay the period 2020-01-01 to 2020-12-31, with department combo entry 1 expected to
        // be Lab.
        answer(UpdatePeriodDialog.class, dialog -> {
            dialog.getStartDatePicker().setLocalDate(LocalDate.of(2020, 1, 1));
            dialog.getEndDatePicker().setLocalDate(LocalDate.of(2020, 12, 31));
            dialog.getDepartmentCombo().setSelectedIndex(1);
            dialog.getValidButton().doClick();
        });
        context.click(locations.getUpdatePeriodButton());
        context.click(ui.getSaveButton());

        ProgramDTO saved = stored("P");
        assertEquals(List.of("Bay", "Cape"), saved.getLocations().stream().map(LocationDTO::getName).toList());
        // Only Bay received a period, so the strategy holds exactly one applied strategy, and its
        // id is Bay's location id.
        AppliedStrategyDTO applied = saved.getStrategies().iterator().next().getAppliedStrategies().get(0);
        assertEquals(List.of(bay.getId(), LocalDate.of(2020, 12, 31), department.getId()),
                List.of(applied.getId(), applied.getEndDate(), applied.getSamplingDepartment().getId()));
        assertEquals(1, saved.getStrategies().iterator().next().sizeAppliedStrategies());

        select(locations.getHandler(), 0);
        context.click(locations.getShowStrategiesButton());
        // The expected text shows both period dates in day/month/year form, plus the program, the
        // strategy and the department.
        assertEquals("Bay: program P, strategy S, from 01/01/2020 to 31/12/2020, department Lab", context.messages.get(0));

        // Without strategy selected, the locations are those of the program, which may be removed.
        TestDaliUIContext.onEdt(() -> {
            ui.getStrategiesTableUI().getStrategiesTable().clearSelection();
            return null;
        });
        assertFalse(locations.getModel().isPeriodsEnabled());
        select(locations.getHandler(), 0);
        // With no strategy selected, this removes Bay from the program. Below, the strategy's
        // applied strategy at Bay is gone too.
        context.click(locations.getRemoveLocationsButton());
        context.click(ui.getSaveButton());
        saved = stored("P");
        assertEquals(List.of(cape.getId()), saved.getLocations().stream().map(QuadrigeBean::getId).toList());
        assertTrue(saved.getStrategies().iterator().next().isAppliedStrategiesEmpty());
    }

    @Test
    public void pmfmAreAddedMovedEditedAndRemoved() throws Exception {
        context.getProgramStrategyService().savePrograms(List.of(program("P", "S")));
        ProgramsUI ui = open();
        PmfmsTableUI pmfms = ui.getPmfmsTableUI();
        select(ui.getProgramsTableUI().getHandler(), 0);
        select(ui.getStrategiesTableUI().getHandler(), 0);
        // Adds all three PMFM in the order [Temperature, Salinity, Oxygen].
        answer(SelectElementsDialog.class, dialog -> choose(dialog, 0, 1, 2));
        context.click(pmfms.getAddPmfmsButton());
        select(pmfms.getHandler(), 2);
        // Row 2 (Oxygen) moves up, giving [T, O, S]. Row 0 (Temperature) then moves down, giving
        // [O, T, S], as asserted.
        context.click(pmfms.getUpPmfmButton());
        select(pmfms.getHandler(), 0);
        context.click(pmfms.getDownPmfmButton());
        assertEquals(List.of("Oxygen", "Temperature", "Salinity"), pmfmNames(pmfms.getModel().getRows()));
        select(pmfms.getHandler(), 1);
        // Row 1 is Temperature: survey is unchecked and sampling checked. Oxygen keeps survey on
        // and sampling off, as the final assertion expects.
        answer(EditPmfmDialogUI.class, dialog -> {
            dialog.getPassageCheckbox().setSelected(false);
            dialog.getPrelevementCheckbox().setSelected(true);
            dialog.getValidButton().doClick();
        });
        context.click(pmfms.getEditButton());
        select(pmfms.getHandler(), 2);
        // Removes row 2, Salinity.
        context.click(pmfms.getRemovePmfmsButton());
        // The table may take the whole screen, and give it back.
        context.click(pmfms.getFullScreenToggleButton());
        // The programs table's parent is hidden while the PMFM table takes the screen, and shown
        // again on the second toggle.
        assertFalse(ui.getProgramsTableUI().getParent().isVisible());
        context.click(pmfms.getFullScreenToggleButton());
        assertTrue(ui.getProgramsTableUI().getParent().isVisible());
        context.click(ui.getSaveButton());

        List<PmfmStrategyDTO> saved = stored("P").getStrategies().iterator().next().getPmfmStrategies();
        assertEquals(List.of("Oxygen", "Temperature"), pmfmNames(saved));
        // Rank orders follow the table order from 1, whatever order the PMFM were added in.
        assertEquals(List.of(1, 2), saved.stream().map(PmfmStrategyDTO::getRankOrder).toList());
        assertEquals(List.of(true, false, false, true), List.of(saved.get(0).isSurvey(), saved.get(0).isSampling(),
                saved.get(1).isSurvey(), saved.get(1).isSampling()));
    }

    private static List<String> pmfmNames(List<? extends PmfmStrategyDTO> pmfmStrategies) {
        return pmfmStrategies.stream().map(pmfmStrategy -> pmfmStrategy.getPmfm().getName()).toList();
    }

    @Test
    public void aProgramThatTheRulesRefuseIsMarkedAndNotSaved() throws Exception {
        context.getProgramStrategyService().savePrograms(List.of(program("P1")));
        ProgramsUI ui = open();
        ProgramsTableUI programs = ui.getProgramsTableUI();
        context.click(programs.getHandler().getNewButton());
        // The new row is 1, below P1, and reuses P1's code without a name.
        setValue(programs.getHandler(), 1, 0, "P1");
        // Without name: the row and the table are marked, the save is disabled and refused.
        assertFalse(programs.getModel().getRows().get(1).isValid());
        assertFalse(ui.getModel().isValid());
        assertFalse(ui.getSaveButton().isEnabled());
        // Runs the save action directly, bypassing the disabled button, to check that the action
        // itself refuses and shows the message.
        context.runAction(ui.getHandler().createAction(SaveAction.class)).get();
        assertEquals("The programs cannot be saved: a code, a name, a strategy name, a PMFM or a period is missing or wrong",
                context.messages.get(0));
        // With a name, the code of another program is refused.
        setValue(programs.getHandler(), 1, 1, "Twin");
        assertTrue(ui.getSaveButton().isEnabled());
        context.click(ui.getSaveButton());
        assertEquals("The code P1 is that of another program", context.messages.get(1));
        assertEquals(1, store.getAll(ProgramDTO.class).size());

        // Two strategies of a program may not apply at a location at the same dates.
        ProgramDTO program = program("P2", "S1", "S2");
        for (StrategyDTO strategy : program.getStrategies()) {
            AppliedStrategyDTO applied = DaliBeanFactory.newAppliedStrategyDTO();
            applied.setId(bay.getId());
            applied.setName("Bay");
            applied.setStartDate(LocalDate.of(2020, 1, 1));
            applied.setEndDate(LocalDate.of(2020, 6, 30));
            strategy.addAppliedStrategies(applied);
        }
        assertEquals(List.of("In the program P2, two strategies apply at the location Bay at the same dates"),
                context.getProgramStrategyService().checkPrograms(List.of(program)));
    }

    @Test
    public void closeAsksAboutUnsavedChangesAndSavedProgramsFeedTheOtherScreens() throws Exception {
        // P is stored before the screen opens, with strategy S applied at Bay for 2020 and holding
        // every stored PMFM.
        ProgramDTO program = program("P", "S");
        StrategyDTO strategy = program.getStrategies().iterator().next();
        AppliedStrategyDTO applied = DaliBeanFactory.newAppliedStrategyDTO();
        applied.setId(bay.getId());
        applied.setStartDate(LocalDate.of(2020, 1, 1));
        applied.setEndDate(LocalDate.of(2020, 12, 31));
        strategy.addAppliedStrategies(applied);
        for (PmfmDTO pmfm : store.getAll(PmfmDTO.class)) {
            PmfmStrategyDTO pmfmStrategy = DaliBeanFactory.newPmfmStrategyDTO();
            pmfmStrategy.setPmfm(pmfm);
            strategy.addPmfmStrategies(pmfmStrategy);
        }
        context.getProgramStrategyService().savePrograms(List.of(program));

        ProgramsUI ui = open();
        context.click(ui.getProgramsTableUI().getHandler().getNewButton());
        setValue(ui.getProgramsTableUI().getHandler(), 1, 0, "NEW");
        setValue(ui.getProgramsTableUI().getHandler(), 1, 1, "New program");
        // Cancel keeps the screen open with nothing saved; the context has recorded one message so
        // far.
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.PROGRAM, context.getScreen());
        assertEquals(1, context.messages.size());
        // Yes saves the new program and then leaves for the home screen; both programs are stored,
        // P first.
        context.saveAnswer = JOptionPane.YES_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertEquals(List.of("P", "NEW"), store.getAll(ProgramDTO.class).stream().map(ProgramDTO::getCode).toList());
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        // The home screen's program combo lists the program just saved.
        assertEquals(List.of("P", "NEW"), home.getProgramCombo().getData().stream().map(ProgramDTO::getCode).toList());

        // Changes dropped on leaving are not saved.
        context.click(main.getMenuProgram());
        ui = (ProgramsUI) main.getHandler().getScreenUI();
        context.click(ui.getMenuUI().getSearchButton());
        setValue(ui.getProgramsTableUI().getHandler(), 0, 1, "Dropped");
        // No leaves without saving, so P keeps the name it was stored with.
        context.saveAnswer = JOptionPane.NO_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertEquals("Program P", stored("P").getName());
    }
}
