/*
 * Drives the contexts screen through a TestDaliUIContext. setUp stores three locations and a
 * location filter holding two of them, then starts the main window, and each test opens the screen
 * from its menu. Contexts and their filters are edited by column index through the table models on
 * the event dispatch thread. Results are read back through the context service, the active context
 * id, the home screen and the recorded messages. The tests cover saving with filters, search and
 * clear, the unsaved-changes question on close, activation and deactivation, duplicate, delete,
 * export and import.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.manage.context.contextslist.ManageContextsListTableUI;
import fr.lorlerex.dali.ui.swing.content.manage.context.menu.ManageContextsListMenuUI;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import java.io.File;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The contexts screen: search, new context with its filters saved, close, activation on the home
 * screen, delete, duplicate, export and import.
 */
public class ContextsTest {

    /**
     * A new folder per test, handed to the UI context and also used for the export and import
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    /**
     * One of the two locations in the coast filter; "Cove" is stored but left out of it, so a home
     * combo that lists only bay and harbour shows the filter was applied.
     */
    private LocationDTO bay;

    private LocationDTO harbour;

    /**
     * A location filter holding bay then harbour, in that order, which the element id checks
     * expect.
     */
    private FilterDTO coast;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        bay = storeLocation("Bay");
        storeLocation("Cove");
        harbour = storeLocation("Harbour");
        coast = DaliBeanFactory.newFilterDTO();
        coast.setName("Coast");
        coast.setFilterTypeId(FilterTypeValues.LOCATION.getFilterTypeId());
        coast.setElements(List.of(bay, harbour));
        context.getDataStore().save(FilterDTO.class, coast);
        // The window starts last, so every bean above is stored before any screen loads its lists.
        main = context.start();
    }

    private LocationDTO storeLocation(String name) throws Exception {
        LocationDTO location = DaliBeanFactory.newLocationDTO();
        location.setName(name);
        return context.getDataStore().save(LocationDTO.class, location);
    }

    /**
     * With no filters given, the context is saved with an empty list, as "Other" is.
     */
    private ContextDTO storeContext(String name, FilterDTO... filters) throws Exception {
        ContextDTO stored = DaliBeanFactory.newContextDTO();
        stored.setName(name);
        stored.setFilters(List.of(filters));
        return context.getDataStore().save(ContextDTO.class, stored);
    }

    /** Opens the screen from the menu Administration > Contexts and filters > Contexts. */
    private ManageContextsUI open() throws Exception {
        context.click(main.getMenuContext());
        assertEquals(DaliScreen.CONTEXT, context.getScreen());
        return (ManageContextsUI) main.getHandler().getScreenUI();
    }

    /**
     * Writes by column index into the table's model on the event dispatch thread. In the contexts
     * list, column 0 is the name and column 1 the description; in the filters table, column 1
     * holds the chosen filter.
     */
    private static void edit(JTable table, Object value, int row, int column) throws Exception {
        onEdt(() -> {
            table.getModel().setValueAt(value, row, column);
            return null;
        });
    }

    private static void select(JTable table, int row) throws Exception {
        onEdt(() -> {
            table.setRowSelectionInterval(row, row);
            return null;
        });
    }

    /**
     * Reads through the context service, so the tests see what the application would load, not
     * just the raw store.
     */
    private List<ContextDTO> stored() {
        return context.getContextService().getContexts();
    }

    /**
     * Compares beans by id, so the checks do not rely on the equality of bean instances returned
     * by different services.
     */
    private static List<Integer> ids(List<? extends QuadrigeBean> beans) {
        return beans.stream().map(QuadrigeBean::getId).toList();
    }

    /**
     * Throws IndexOutOfBoundsException when no message was recorded yet.
     */
    private String lastMessage() {
        return context.messages.get(context.messages.size() - 1);
    }

    @Test
    public void newContextWithItsFiltersIsSavedAndSearched() throws Exception {
        ManageContextsUI ui = open();
        ManageContextsListTableUI list = ui.getManageContextsListUI();
        context.click(list.getNewButton());
        // The new row is row 0; the name goes in column 0 and the description in column 1.
        edit(list.getManageContextsListTable(), "Survey context", 0, 0);
        edit(list.getManageContextsListTable(), "Coastal surveys", 0, 1);
        JTable filters = ui.getManageFiltersListUI().getManageFiltersListTable();
        // The filters table has one row per FilterTypeValues constant in declaration order, so the
        // location row's index is its ordinal.
        assertEquals(FilterTypeValues.values().length, filters.getRowCount());
        int locationRow = FilterTypeValues.LOCATION.ordinal();
        assertEquals("Filters of locations", filters.getValueAt(locationRow, 0));
        // The location row is selected before the filter is set in it, and the content table then
        // lists coast's two locations with Harbour second.
        select(filters, locationRow);
        edit(filters, coast, locationRow, 1);
        JTable content = ui.getManageFilterContentUI().getManageFilterContentTable();
        assertEquals(2, content.getRowCount());
        assertEquals("Harbour", content.getValueAt(1, 0));
        assertTrue(ui.getSaveButton().isEnabled());
        context.click(ui.getSaveButton());
        ContextDTO saved = stored().get(0);
        assertEquals("Survey context", saved.getName());
        assertEquals("Coastal surveys", saved.getDescription());
        // The saved context keeps its one filter, and that filter keeps its locations in the order
        // bay, harbour.
        assertEquals(List.of(coast.getId()), ids(saved.getFilters()));
        assertEquals(List.of(bay.getId(), harbour.getId()), ids(saved.getFilters(0).getElements()));
        assertFalse(ui.getModel().isModify());

        // Stored straight in the store after the save, so the search on the saved context must
        // leave it out and the search after Clear must find both.
        storeContext("Other");
        ManageContextsListMenuUI menu = ui.getManageContextsListMenuUI();
        onEdt(() -> {
            // Choosing the saved context in the combo narrows the search to that one row.
            menu.getContextCombo().setSelectedItem(saved);
            return null;
        });
        context.click(menu.getSearchButton());
        assertEquals(List.of(saved.getId()), ids(list.getModel().getRows()));
        context.click(menu.getClearButton());
        context.click(menu.getSearchButton());
        assertEquals(2, list.getModel().getRowCount());
    }

    @Test
    public void closeAsksAboutUnsavedChanges() throws Exception {
        ManageContextsUI ui = open();
        context.click(ui.getManageContextsListUI().getNewButton());
        // A new context has no name yet, so save stays disabled.
        assertFalse(ui.getSaveButton().isEnabled());
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        // With Cancel, the screen stays on contexts and the last message is the save question.
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.CONTEXT, context.getScreen());
        assertEquals("The contexts have unsaved changes. Save them?", lastMessage());
        // A context without name is not saved.
        context.saveAnswer = JOptionPane.YES_OPTION;
        // With Yes, the close first tries to save, and the nameless row blocks it, so the screen
        // does not change.
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.CONTEXT, context.getScreen());
        assertEquals("Each context needs a name.", lastMessage());
        // Once the row has a name, the same Yes answer saves it and the close reaches the home
        // screen.
        edit(ui.getManageContextsListUI().getManageContextsListTable(), "Survey context", 0, 0);
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertEquals("Survey context", stored().get(0).getName());
    }

    @Test
    public void activatedContextNarrowsTheHomeCombosUntilActivatedAgain() throws Exception {
        ContextDTO surveyContext = storeContext("Survey context", coast);
        ManageContextsUI ui = open();
        ManageContextsListTableUI list = ui.getManageContextsListUI();
        select(list.getManageContextsListTable(), 0);
        // Activating records the selected context's id as the active one.
        context.click(list.getActivateButton());
        assertEquals(surveyContext.getId(), context.getActiveContextId());
        context.click(main.getMenuFileHome());
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        assertEquals(surveyContext.getId(), home.getModel().getContext().getId());
        // The home location combo now offers only bay and harbour, the elements of coast; Cove is
        // left out.
        assertEquals(List.of(bay.getId(), harbour.getId()), ids(home.getLocationCombo().getData()));

        ui = open();
        list = ui.getManageContextsListUI();
        select(list.getManageContextsListTable(), 0);
        // Activating the context that is already active asks whether to deactivate it. That
        // question is the second to last message, and afterwards no context is active.
        context.click(list.getActivateButton());
        assertEquals("The context Survey context is active. Deactivate it, so that the home screen offers all entries?",
                context.messages.get(context.messages.size() - 2));
        assertNull(context.getActiveContextId());
        context.click(main.getMenuFileHome());
        home = (HomeUI) main.getHandler().getScreenUI();
        assertNull(home.getModel().getContext());
        // With no context active, the home combo offers all three locations again.
        assertEquals(3, home.getLocationCombo().getData().size());
    }

    @Test
    public void aContextIsActivatedOnlyOnceSaved() throws Exception {
        ManageContextsUI ui = open();
        ManageContextsListTableUI list = ui.getManageContextsListUI();
        context.click(list.getNewButton());
        edit(list.getManageContextsListTable(), "Survey context", 0, 0);
        // The context is new and unsaved, so Activate refuses it and leaves no active id.
        context.click(list.getActivateButton());
        assertNull(context.getActiveContextId());
        assertEquals("Save the context Survey context before activating it.", lastMessage());
    }

    @Test
    public void duplicateThenDeleteTheActiveContext() throws Exception {
        ContextDTO surveyContext = storeContext("Survey context", coast);
        // Made active before the screen opens, so the delete below must clear it.
        context.setActiveContextId(surveyContext.getId());
        ManageContextsUI ui = open();
        ManageContextsListTableUI list = ui.getManageContextsListUI();
        select(list.getManageContextsListTable(), 0);
        // Duplicating and then saving adds a second context named with " (copy)" that holds the
        // same filter.
        context.click(list.getDuplicateButton());
        context.click(ui.getSaveButton());
        assertEquals(List.of("Survey context", "Survey context (copy)"), stored().stream().map(ContextDTO::getName).toList());
        assertEquals(List.of(coast.getId()), ids(stored().get(1).getFilters()));

        select(list.getManageContextsListTable(), 0);
        // Deleting row 0, the active context, leaves only the copy, in both the store and the
        // table, and clears the active id.
        context.click(list.getDeleteButton());
        assertEquals(List.of("Survey context (copy)"), stored().stream().map(ContextDTO::getName).toList());
        assertEquals(1, list.getModel().getRowCount());
        assertNull(context.getActiveContextId());
    }

    @Test
    public void exportThenImport() throws Exception {
        storeContext("Survey context", coast);
        ManageContextsUI ui = open();
        ManageContextsListTableUI list = ui.getManageContextsListUI();
        File file = new File(folder.getRoot(), "contexts.txt");
        select(list.getManageContextsListTable(), 0);
        // The file is set on the model directly, in place of a file chooser, and set again before
        // the import.
        list.getModel().setFile(file);
        context.click(list.getExportButton());
        context.click(list.getDeleteButton());
        // The context and its filter are both removed, so the import has to make both again.
        context.getDataStore().delete(FilterDTO.class, coast.getId());
        assertTrue(stored().isEmpty());

        // The filter, gone, is made again from the file, with the locations that it names.
        list.getModel().setFile(file);
        context.click(list.getImportButton());
        // The import only fills the table; the save is what writes the context and its filter.
        context.click(ui.getSaveButton());
        ContextDTO imported = stored().get(0);
        assertEquals("Survey context", imported.getName());
        assertEquals("Coast", imported.getFilters(0).getName());
        assertEquals(List.of(bay.getId(), harbour.getId()), ids(imported.getFilters(0).getElements()));
        // Exactly one location filter exists afterwards: the rebuilt Coast.
        assertEquals(1, context.getFilterService().getFilters(FilterTypeValues.LOCATION.getFilterTypeId()).size());
    }

    @Test
    public void importRefusesAFileThatIsNoExportedContext() throws Exception {
        ManageContextsUI ui = open();
        ManageContextsListTableUI list = ui.getManageContextsListUI();
        File filters = new File(folder.getRoot(), "filters.txt");
        // A file written by the filter export is not a context export, so the import reports it by
        // name and adds no row.
        context.getFilterService().exportFilters(List.of(coast), filters);
        list.getModel().setFile(filters);
        context.click(list.getImportButton());
        assertEquals("The file filters.txt is not an exported context file: nothing was imported.", lastMessage());
        assertEquals(0, list.getModel().getRowCount());
    }
}
