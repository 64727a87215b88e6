/*
 * Drives the referential screens end to end through a TestDaliUIContext over a temporary folder.
 * The context exposes the data store, the current screen, the recorded messages and a scripted
 * answer to the save prompt. Each test stores entries, starts the main UI, opens a screen from its
 * menu item and searches. It then edits, selects, saves or deletes rows and checks both the data
 * store and the table model. The edit and select helpers run on the event dispatch thread through
 * onEdt, and open needs main set by context.start() first.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.AnalysisInstrumentsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.department.DepartmentsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.SamplingEquipmentsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.unit.ReferentialUnitsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.user.UsersUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The referential screens of units, sampling equipment, analysis instruments, departments and
 * users: search and clear, local entries created, edited and saved, entries of the server
 * read-only, entries in use kept.
 */
public class ReferentialScreensTest {

    /**
     * Each test gets its own folder, so tests share no stored data; a second context opened on the
     * same root reads what the first one wrote.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    /**
     * Entries stored with the enable code behave as entries of the server, which the screens show
     * read-only.
     */
    private final StatusDTO enabled = new StatusDTO(ReferentialService.STATUS_ENABLE, "Enabled");

    /**
     * Entries with the local code can be edited on screen, and deleted when nothing uses them.
     */
    private final StatusDTO local = new StatusDTO(ReferentialService.STATUS_LOCAL, "Local");

    @Before
    public void setUp() throws Exception {
        // A new context per test; main stays null until the test calls context.start().
        context = new TestDaliUIContext(folder.getRoot());
    }

    /**
     * Callers keep the returned entry when they need its id or link it from another entry, as lab
     * is reassigned before being set as a parent.
     */
    private <B extends BaseReferentialDTO> B store(Class<B> type, B entry, String name, StatusDTO status) throws Exception {
        entry.setName(name);
        entry.setStatus(status);
        return context.getDataStore().save(type, entry);
    }

    /** Opens a screen from its menu item. */
    private <UI extends AbstractReferentialUI<?, ?, ?, ?>> UI open(AbstractButton menuItem, DaliScreen screen,
                                                                   Class<UI> type) throws Exception {
        // The screen assertion runs before the cast, so a menu item wired to the wrong screen
        // fails on the assertion rather than with a ClassCastException.
        context.click(menuItem);
        assertEquals(screen, context.getScreen());
        return type.cast(main.getHandler().getScreenUI());
    }

    /**
     * Writes straight to the table model, with no cell editor involved; rows follow the search
     * result, with a new row appended last.
     */
    private void edit(AbstractReferentialUI<?, ?, ?, ?> ui, int row, int column, Object value) throws Exception {
        onEdt(() -> {
            ui.getReferentialTable().getModel().setValueAt(value, row, column);
            return null;
        });
    }

    /**
     * Selects exactly one row; the delete button acts on that selection.
     */
    private void select(AbstractReferentialUI<?, ?, ?, ?> ui, int row) throws Exception {
        onEdt(() -> {
            ui.getReferentialTable().setRowSelectionInterval(row, row);
            return null;
        });
    }

    @Test
    public void eachMenuItemOpensItsScreenWhichListsTheEntriesFound() throws Exception {
        // One entry per screen, so each search finds a single row; the analysis instrument is
        // local and the others enabled, which covers both read-only cases.
        store(UnitDTO.class, DaliBeanFactory.newUnitDTO(), "Metre", enabled);
        store(SamplingEquipmentDTO.class, DaliBeanFactory.newSamplingEquipmentDTO(), "Net", enabled);
        store(AnalysisInstrumentDTO.class, DaliBeanFactory.newAnalysisInstrumentDTO(), "Probe", local);
        store(DepartmentDTO.class, DaliBeanFactory.newDepartmentDTO(), "Laboratory", enabled);
        store(PersonDTO.class, DaliBeanFactory.newPersonDTO(), "Durand", enabled);
        main = context.start();
        List<AbstractReferentialUI<?, ?, ?, ?>> screens = List.of(
                open(main.getMenuUnit(), DaliScreen.REFERENTIAL_UNIT, ReferentialUnitsUI.class),
                open(main.getMenuSamplingEquipment(), DaliScreen.REFERENTIAL_SAMPLING_EQUIPMENT, SamplingEquipmentsUI.class),
                open(main.getMenuAnalysisInstrument(), DaliScreen.REFERENTIAL_ANALYSIS_INSTRUMENT, AnalysisInstrumentsUI.class),
                open(main.getMenuDepartment(), DaliScreen.REFERENTIAL_DEPARTMENT, DepartmentsUI.class),
                open(main.getMenuUser(), DaliScreen.REFERENTIAL_USER, UsersUI.class));
        for (AbstractReferentialUI<?, ?, ?, ?> screen : screens) {
            // The menu UIs differ in type, so the search button is looked up by its id.
            context.click((AbstractButton) screen.getMenuUI().getObjectById("searchButton"));
            assertEquals(1, screen.getModel().getRowCount());
            // The first cell is editable exactly when the row is not read-only.
            assertEquals(screen.getModel().getRows().get(0).isReadOnly(), !screen.getReferentialTable().getModel().isCellEditable(0, 0));
        }
    }

    @Test
    public void localUnitsAreCreatedEditedAndSavedOthersAreReadOnly() throws Exception {
        store(UnitDTO.class, DaliBeanFactory.newUnitDTO(), "Metre", enabled);
        main = context.start();
        ReferentialUnitsUI ui = open(main.getMenuUnit(), DaliScreen.REFERENTIAL_UNIT, ReferentialUnitsUI.class);

        context.click(ui.getMenuUI().getSearchButton());
        ReferentialUIModel<UnitDTO, ?> model = ui.getModel();
        assertEquals(1, model.getRowCount());
        assertFalse("a unit of the server is read-only", ui.getReferentialTable().getModel().isCellEditable(0, 0));

        onEdt(() -> {
            ui.getNewButton().doClick();
            return null;
        });
        // The new row at index 1 lacks a name and a symbol, so save stays disabled.
        assertFalse("a name and a symbol are required", ui.getSaveButton().isEnabled());
        edit(ui, 1, 0, "Gram");
        edit(ui, 1, 1, "g");
        context.click(ui.getSaveButton());
        // Index 1 in getAll because Metre was stored first; the unit is saved as local and the
        // model is no longer marked modified.
        UnitDTO gram = context.getDataStore().getAll(UnitDTO.class).get(1);
        assertEquals("g", gram.getSymbol());
        assertEquals(ReferentialService.STATUS_LOCAL, gram.getStatus().getCode());
        assertFalse(model.isModify());

        edit(ui, 1, 1, "gr");
        // Searching with unsaved changes asks whether to save them; saveAnswer is the context's
        // scripted reply and must be set before the click that prompts.
        context.saveAnswer = JOptionPane.YES_OPTION;
        onEdt(() -> {
            // After the save and the search, the local status filter leaves only Gram, not the
            // server's Metre.
            ui.getMenuUI().getModel().setStatus(local);
            return null;
        });
        context.click(ui.getMenuUI().getSearchButton());
        assertEquals("the change was saved before searching", "gr",
                context.getDataStore().get(UnitDTO.class, gram.getId()).getSymbol());
        assertEquals(List.of("Gram"), model.getRows().stream().map(BaseReferentialDTO::getName).toList());

        // Clear resets the criteria, here the status back to null.
        context.click(ui.getMenuUI().getClearButton());
        assertEquals(null, ui.getMenuUI().getModel().getStatus());
    }

    @Test
    public void noBeforeASearchDropsTheChanges() throws Exception {
        UnitDTO gram = DaliBeanFactory.newUnitDTO();
        gram.setSymbol("g");
        store(UnitDTO.class, gram, "Gram", local);
        main = context.start();
        ReferentialUnitsUI ui = open(main.getMenuUnit(), DaliScreen.REFERENTIAL_UNIT, ReferentialUnitsUI.class);
        context.click(ui.getMenuUI().getSearchButton());

        edit(ui, 0, 1, "gr");
        // With NO, the search drops the edited symbol: the reloaded row shows g again and the
        // model is not modified.
        context.saveAnswer = JOptionPane.NO_OPTION;
        context.click(ui.getMenuUI().getSearchButton());
        assertEquals("g", ui.getReferentialTable().getModel().getValueAt(0, 1));
        assertFalse(ui.getModel().isModify());
    }

    @Test
    public void aRenamedUnitShowsUnderItsNewNameInTheSamplingEquipment() throws Exception {
        UnitDTO unit = DaliBeanFactory.newUnitDTO();
        unit.setSymbol("cm");
        SamplingEquipmentDTO net = DaliBeanFactory.newSamplingEquipmentDTO();
        // The equipment references the saved unit, so the rename has to reach the equipment
        // through that link.
        net.setUnit(store(UnitDTO.class, unit, "Centimetre", local));
        store(SamplingEquipmentDTO.class, net, "Plankton net", enabled);
        main = context.start();
        ReferentialUnitsUI units = open(main.getMenuUnit(), DaliScreen.REFERENTIAL_UNIT, ReferentialUnitsUI.class);
        context.click(units.getMenuUI().getSearchButton());
        edit(units, 0, 0, "Centimeter");
        context.click(units.getSaveButton());

        SamplingEquipmentsUI equipments = open(main.getMenuSamplingEquipment(), DaliScreen.REFERENTIAL_SAMPLING_EQUIPMENT,
                SamplingEquipmentsUI.class);
        context.click(equipments.getMenuUI().getSearchButton());
        // Column 3 of the equipment table holds the unit object itself, reloaded under its new
        // name.
        assertEquals("Centimeter", ((UnitDTO) equipments.getReferentialTable().getModel().getValueAt(0, 3)).getName());
        // A fresh context on the same folder shows that the rename was written to disk and was not
        // only held in memory.
        TestDaliUIContext restarted = new TestDaliUIContext(folder.getRoot());
        assertEquals("Centimeter", restarted.getDataStore().get(SamplingEquipmentDTO.class, net.getId()).getUnit().getName());
    }

    @Test
    public void menusSearchByTheirCriteria() throws Exception {
        // Team is a child of Lab, Durand in Lab holds the Administrator privilege, and Martin in
        // Team is local, so each criterion below picks one entry.
        DepartmentDTO lab = DaliBeanFactory.newDepartmentDTO();
        lab.setCode("LAB");
        lab = store(DepartmentDTO.class, lab, "Laboratory", enabled);
        DepartmentDTO team = DaliBeanFactory.newDepartmentDTO();
        team.setCode("TEAM");
        team.setParentDepartment(lab);
        store(DepartmentDTO.class, team, "Field team", local);
        PrivilegeDTO admin = store(PrivilegeDTO.class, DaliBeanFactory.newPrivilegeDTO(), "Administrator", enabled);
        PersonDTO durand = DaliBeanFactory.newPersonDTO();
        durand.setDepartment(lab);
        durand.addPrivilege(admin);
        store(PersonDTO.class, durand, "Durand", enabled);
        PersonDTO martin = DaliBeanFactory.newPersonDTO();
        martin.setDepartment(team);
        store(PersonDTO.class, martin, "Martin", local);
        SamplingEquipmentDTO net = store(SamplingEquipmentDTO.class, DaliBeanFactory.newSamplingEquipmentDTO(), "Net", enabled);
        store(SamplingEquipmentDTO.class, DaliBeanFactory.newSamplingEquipmentDTO(), "Dredge", local);

        main = context.start();
        DepartmentsUI departments = open(main.getMenuDepartment(), DaliScreen.REFERENTIAL_DEPARTMENT, DepartmentsUI.class);
        onEdt(() -> {
            // The result, TEAM alone, shows that the combo's first entry is its parent LAB.
            departments.getMenuUI().getModel().setParentDepartment(departments.getMenuUI().getParentCombo().getData().get(0));
            return null;
        });
        context.click(departments.getMenuUI().getSearchButton());
        assertEquals(List.of("TEAM"), departments.getModel().getRows().stream().map(DepartmentDTO::getCode).toList());
        onEdt(() -> {
            // Clear drops the parent criterion, so only the code applies next.
            departments.getMenuUI().getModel().clear();
            // Lower-case "la" finds "LAB", so the code match ignores case.
            departments.getMenuUI().getModel().setCode("la");
            return null;
        });
        context.click(departments.getMenuUI().getSearchButton());
        assertEquals(List.of("LAB"), departments.getModel().getRows().stream().map(DepartmentDTO::getCode).toList());

        // Built directly rather than from the menu, so the current screen does not change; its
        // search works all the same.
        UsersUI users = onEdt(() -> new UsersUI(main));
        onEdt(() -> {
            // Durand is the one person holding a privilege, so only he is found.
            users.getMenuUI().getModel().setPrivilege(users.getMenuUI().getPrivilegeCombo().getData().get(0));
            return null;
        });
        context.click(users.getMenuUI().getSearchButton());
        assertEquals(List.of("Durand"), users.getModel().getRows().stream().map(PersonDTO::getName).toList());
        onEdt(() -> {
            users.getMenuUI().getModel().clear();
            users.getMenuUI().getModel().setStatus(local);
            return null;
        });
        context.click(users.getMenuUI().getSearchButton());
        assertEquals(List.of("Martin"), users.getModel().getRows().stream().map(PersonDTO::getName).toList());

        // The sampling equipment menu on its own (as the filters use it), with a stored filter.
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setName("Nets");
        filter.setFilterTypeId(FilterTypeValues.SAMPLING_EQUIPMENT.getFilterTypeId());
        // The filter lists only the net and has the sampling equipment type, so the menu's filter
        // combo offers it.
        filter.setElements(List.of(net));
        context.getDataStore().save(FilterDTO.class, filter);
        SamplingEquipmentsMenuUI menu = onEdt(() -> new SamplingEquipmentsMenuUI(main));
        context.click(menu.getSearchButton());
        // Without a filter the search finds both the net and the dredge.
        assertEquals(2, menu.getModel().getResults().size());
        onEdt(() -> {
            menu.getApplyFilterUI().getModel().setFilter(menu.getApplyFilterUI().getFilterCombo().getData().get(0));
            return null;
        });
        context.click(menu.getSearchButton());
        assertEquals(List.of("Net"), menu.getModel().getResults().stream().map(SamplingEquipmentDTO::getName).toList());
        context.click(menu.getClearButton());
        // Clear also resets the applied filter to null.
        assertEquals(null, menu.getApplyFilterUI().getModel().getFilter());
    }

    @Test
    public void entriesInUseOrOfTheServerAreNotDeleted() throws Exception {
        // Rows come back in stored order: Used at 0, Unused at 1, National at 2.
        DepartmentDTO used = store(DepartmentDTO.class, DaliBeanFactory.newDepartmentDTO(), "Used", local);
        DepartmentDTO unused = store(DepartmentDTO.class, DaliBeanFactory.newDepartmentDTO(), "Unused", local);
        DepartmentDTO national = store(DepartmentDTO.class, DaliBeanFactory.newDepartmentDTO(), "National", enabled);
        PersonDTO user = DaliBeanFactory.newPersonDTO();
        user.setDepartment(used);
        store(PersonDTO.class, user, "Durand", local);
        main = context.start();
        DepartmentsUI ui = open(main.getMenuDepartment(), DaliScreen.REFERENTIAL_DEPARTMENT, DepartmentsUI.class);
        context.click(ui.getMenuUI().getSearchButton());

        // Row 0 is referenced by Durand and row 2 is enabled, so each delete is refused with a
        // message naming the department, and both stay stored.
        for (int row : new int[]{0, 2}) {
            select(ui, row);
            context.click(ui.getDeleteButton());
        }
        assertEquals(2, context.messages.size());
        assertTrue(context.messages.get(0).contains("Used"));
        assertTrue(context.messages.get(1).contains("National"));
        assertNotNull(context.getDataStore().get(DepartmentDTO.class, used.getId()));
        assertNotNull(context.getDataStore().get(DepartmentDTO.class, national.getId()));

        select(ui, 1);
        // Unused is local and unreferenced, so it leaves both the store and the table, which keeps
        // two rows.
        context.click(ui.getDeleteButton());
        assertEquals(null, context.getDataStore().get(DepartmentDTO.class, unused.getId()));
        assertEquals(2, ui.getModel().getRowCount());
    }
}
