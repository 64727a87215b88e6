/*
 * Tests the referential screens for locations, taxa and taxon groups on a TestDaliUIContext over a
 * temporary folder. Each test seeds entries in the data store, each with a name and a status
 * (enabled or local), then starts the main UI. It opens screens from menu items or builds screens
 * and menus directly on the event thread, edits table cells by model column and clicks buttons. It
 * then checks the store, the menu results or the messages the context recorded. Every direct Swing
 * call goes through onEdt, and context.onDialog answers the dialog that the taxon-group cell
 * editor opens.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.home.HomeUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.location.LocationsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.location.menu.LocationMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.TaxonsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu.TaxonMenuUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.TaxonGroupsUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.TaxonsCellEditor;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.TaxonsDialog;
import fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUI;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.AbstractButton;
import java.util.List;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The referential screens of locations, taxa and taxon groups: search and clear, local entries
 * created, edited, deleted and saved, what they feed, the search rules, entries in use kept.
 */
public class LocationTaxonScreensTest {

    /**
     * A new folder for each test; the context is built on its root in setUp.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    /**
     * Set by each test once it calls context.start(); open and the menus built below need it.
     */
    private DaliMainUI main;

    /**
     * Statuses built from the service's codes. Entries created on the screens are expected to come
     * out with the local code.
     */
    private final StatusDTO enabled = new StatusDTO(ReferentialService.STATUS_ENABLE, "Enabled");

    private final StatusDTO local = new StatusDTO(ReferentialService.STATUS_LOCAL, "Local");

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
    }

    /**
     * Sets the name and status, saves, and returns what the store returns, which tests use for ids
     * and as cell or combo values.
     */
    private <B extends BaseReferentialDTO> B store(Class<B> type, B entry, String name, StatusDTO status) throws Exception {
        entry.setName(name);
        entry.setStatus(status);
        return context.getDataStore().save(type, entry);
    }

    /** A grouping type holding groupings of these names. */
    private GroupingTypeDTO groupingType(String name, String... groupings) throws Exception {
        GroupingTypeDTO type = DaliBeanFactory.newGroupingTypeDTO();
        for (String groupingName : groupings) {
            GroupingDTO grouping = DaliBeanFactory.newGroupingDTO();
            // The groupings are stored only inside the type here, so each takes an id from the
            // store's newId before the type is saved.
            grouping.setId(context.getDataStore().newId());
            grouping.setName(groupingName);
            type.addGroupings(grouping);
        }
        return store(GroupingTypeDTO.class, type, name, enabled);
    }

    /** Opens a screen from its menu item. */
    private <UI extends AbstractReferentialUI<?, ?, ?, ?>> UI open(AbstractButton menuItem, DaliScreen screen,
                                                                   Class<UI> type) throws Exception {
        context.click(menuItem);
        // Checks the current screen before casting, so a wrong screen fails on the assertion
        // rather than on the cast.
        assertEquals(screen, context.getScreen());
        return type.cast(main.getHandler().getScreenUI());
    }

    private void run(Runnable edit) throws Exception {
        // Wraps the Runnable as a callable returning null, so void Swing calls can run through
        // onEdt.
        onEdt(() -> {
            edit.run();
            return null;
        });
    }

    private void edit(AbstractReferentialUI<?, ?, ?, ?> ui, int row, int column, Object value) throws Exception {
        // Writes through the table model by model column: for locations 0 is the label, 1 the name
        // and 2 the grouping; for taxa 0 is the name, 2 the level and 3 the parent; for groups 3
        // holds the taxa.
        run(() -> ui.getReferentialTable().getModel().setValueAt(value, row, column));
    }

    private void search(AbstractReferentialUI<?, ?, ?, ?> ui) throws Exception {
        // The menu is only known through its generic type, so the search button is looked up by
        // its id.
        context.click((AbstractButton) ui.getMenuUI().getObjectById("searchButton"));
    }

    private static List<String> names(List<? extends BaseReferentialDTO> entries) {
        return entries.stream().map(BaseReferentialDTO::getName).toList();
    }

    @Test
    public void eachMenuItemOpensItsScreenWhoseMenuSearchesAndClears() throws Exception {
        store(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Bay", enabled);
        store(TaxonDTO.class, DaliBeanFactory.newTaxonDTO(), "Cod", enabled);
        store(TaxonGroupDTO.class, DaliBeanFactory.newTaxonGroupDTO(), "Fish", local);
        main = context.start();
        // Each screen is opened in turn, the next replacing the previous on the main UI.
        List<AbstractReferentialUI<?, ?, ?, ?>> screens = List.of(
                open(main.getMenuLocation(), DaliScreen.REFERENTIAL_LOCATION, LocationsUI.class),
                open(main.getMenuTaxon(), DaliScreen.REFERENTIAL_TAXON, TaxonsUI.class),
                open(main.getMenuTaxonGroup(), DaliScreen.REFERENTIAL_TAXON_GROUP, TaxonGroupsUI.class));
        for (AbstractReferentialUI<?, ?, ?, ?> screen : screens) {
            search(screen);
            assertEquals(1, screen.getModel().getRowCount());
            // The first cell is editable exactly when the row's entry is not read-only.
            assertEquals(screen.getModel().getRows().get(0).isReadOnly(), !screen.getReferentialTable().getModel().isCellEditable(0, 0));
        }

        LocationsUI locations = (LocationsUI) screens.get(0);
        // No location matches the name "beach", so the search returns nothing; Clear then resets
        // the name criterion to null.
        run(() -> locations.getMenuUI().getModel().setName("beach"));
        search(locations);
        assertEquals(0, locations.getModel().getRowCount());
        context.click(locations.getMenuUI().getClearButton());
        assertNull(locations.getMenuUI().getModel().getName());
    }

    @Test
    public void localLocationsAreCreatedSavedDeletedAndFeedTheHomeScreen() throws Exception {
        GroupingDTO north = groupingType("Coast", "North").getGroupings(0);
        main = context.start();
        LocationsUI ui = open(main.getMenuLocation(), DaliScreen.REFERENTIAL_LOCATION, LocationsUI.class);

        // Each new row is appended at the end. Save stays disabled until the row is filled; the
        // label is the first two letters upper-cased, "BA" for Bay and "BE" for Beach.
        for (String name : List.of("Bay", "Beach")) {
            run(() -> ui.getNewButton().doClick());
            int row = ui.getModel().getRowCount() - 1;
            assertFalse("a label and a name are required", ui.getSaveButton().isEnabled());
            edit(ui, row, 0, name.substring(0, 2).toUpperCase());
            edit(ui, row, 1, name);
            edit(ui, row, 2, north);
        }
        // One save stores both rows, in table order, with the local status.
        context.click(ui.getSaveButton());
        List<LocationDTO> stored = context.getDataStore().getAll(LocationDTO.class);
        assertEquals(List.of("Bay", "Beach"), names(stored));
        assertEquals("BA", stored.get(0).getLabel());
        assertEquals("North", stored.get(0).getGrouping().getName());
        assertEquals(ReferentialService.STATUS_LOCAL, stored.get(0).getStatus().getCode());

        run(() -> ui.getReferentialTable().setRowSelectionInterval(1, 1));
        // Deleting row 1 (Beach) removes it from the store at once, with no save.
        context.click(ui.getDeleteButton());
        assertEquals(List.of("Bay"), names(context.getDataStore().getAll(LocationDTO.class)));

        // Closing returns to the home screen, whose location combo lists only Bay.
        context.click(ui.getCloseButton());
        HomeUI home = (HomeUI) main.getHandler().getScreenUI();
        assertEquals(List.of("Bay"), names(home.getLocationCombo().getData()));
    }

    @Test
    public void taxaHoldTheirParentAndLevelAndGroupsHoldTheirTaxa() throws Exception {
        TaxonomicLevelDTO species = store(TaxonomicLevelDTO.class, DaliBeanFactory.newTaxonomicLevelDTO(), "Species", enabled);
        TaxonDTO gadus = store(TaxonDTO.class, DaliBeanFactory.newTaxonDTO(), "Gadus", local);
        main = context.start();
        TaxonsUI taxa = open(main.getMenuTaxon(), DaliScreen.REFERENTIAL_TAXON, TaxonsUI.class);
        search(taxa);
        run(() -> taxa.getNewButton().doClick());
        // After the search, the existing Gadus is row 0, and the new taxon is row 1.
        edit(taxa, 1, 0, "Gadus morhua");
        edit(taxa, 1, 2, species);
        edit(taxa, 1, 3, gadus);
        context.click(taxa.getSaveButton());
        TaxonDTO morhua = context.getDataStore().getAll(TaxonDTO.class).get(1);
        assertEquals("Species", morhua.getLevel().getName());
        assertEquals(gadus.getId(), morhua.getParentTaxon().getId());
        // The parent is kept both as an object and as an id.
        assertEquals(gadus.getId(), morhua.getParentTaxonId());

        // Making Gadus morhua the parent of Gadus would form a cycle, so save is refused until the
        // parent is cleared.
        edit(taxa, 0, 3, morhua);
        assertFalse("a taxon cannot be the parent of its parent", taxa.getSaveButton().isEnabled());
        edit(taxa, 0, 3, null);
        assertTrue(taxa.getSaveButton().isEnabled());
        context.click(taxa.getSaveButton());

        TaxonGroupsUI groups = open(main.getMenuTaxonGroup(), DaliScreen.REFERENTIAL_TAXON_GROUP, TaxonGroupsUI.class);
        // No search ran on this screen, so the new group is row 0.
        run(() -> groups.getNewButton().doClick());
        edit(groups, 0, 0, "FISH");
        edit(groups, 0, 1, "Fish");
        // When the dialog opens, every taxon in its universe is added to the selection before
        // validating.
        context.onDialog = dialog -> {
            TaxonsDialog choice = (TaxonsDialog) dialog;
            choice.getDoubleList().add(choice.getDoubleList().getUniverse());
            choice.getValidButton().doClick();
        };
        run(() -> {
            // Editing column 3 installs the taxa cell editor, whose button opens the dialog
            // answered above.
            groups.getReferentialTable().editCellAt(0, 3);
            ((TaxonsCellEditor) groups.getReferentialTable().getCellEditor()).getButton().doClick();
        });
        context.click(groups.getSaveButton());
        TaxonGroupDTO fish = context.getDataStore().getAll(TaxonGroupDTO.class).get(0);
        // The group holds both taxa, in the order Gadus then Gadus morhua.
        assertEquals(List.of(gadus.getId(), morhua.getId()), fish.getTaxons().stream().map(QuadrigeBean::getId).toList());
    }

    @Test
    public void menusSearchByGroupingProgramLevelAndParent() throws Exception {
        // Bay lies in Coast/North and Lake in Basin/East, while Port has no grouping. Program P
        // holds Lake, only Gadus has the level Genus, and Flatfish is a child of Fish.
        GroupingTypeDTO coast = groupingType("Coast", "North", "South");
        GroupingTypeDTO basin = groupingType("Basin", "East");
        LocationDTO bay = DaliBeanFactory.newLocationDTO();
        bay.setGrouping(coast.getGroupings(0));
        store(LocationDTO.class, bay, "Bay", enabled);
        LocationDTO lake = DaliBeanFactory.newLocationDTO();
        lake.setGrouping(basin.getGroupings(0));
        lake = store(LocationDTO.class, lake, "Lake", enabled);
        store(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Port", local);
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setCode("P");
        program.setLocations(List.of(lake));
        store(ProgramDTO.class, program, "Program", local);
        TaxonomicLevelDTO genus = store(TaxonomicLevelDTO.class, DaliBeanFactory.newTaxonomicLevelDTO(), "Genus", enabled);
        TaxonDTO gadus = DaliBeanFactory.newTaxonDTO();
        gadus.setLevel(genus);
        store(TaxonDTO.class, gadus, "Gadus", enabled);
        store(TaxonDTO.class, DaliBeanFactory.newTaxonDTO(), "Gadus morhua", enabled);
        TaxonGroupDTO fish = store(TaxonGroupDTO.class, DaliBeanFactory.newTaxonGroupDTO(), "Fish", enabled);
        TaxonGroupDTO flatfish = DaliBeanFactory.newTaxonGroupDTO();
        flatfish.setParentTaxonGroup(fish);
        store(TaxonGroupDTO.class, flatfish, "Flatfish", local);
        main = context.start();

        // The menu is built directly on the event thread, apart from any screen.
        LocationMenuUI locations = onEdt(() -> new LocationMenuUI(main));
        // Grouping type entry 0 is expected to be Coast. With only the type chosen, the search
        // yields Bay.
        run(() -> locations.getModel().setGroupingType(locations.getGroupingTypeCombo().getData().get(0)));
        assertEquals(List.of("North", "South"), names(locations.getGroupingCombo().getData()));
        context.click(locations.getSearchButton());
        assertEquals(List.of("Bay"), names(locations.getModel().getResults()));
        // Grouping South holds no location, so the search is empty.
        run(() -> locations.getModel().setGrouping(locations.getGroupingCombo().getData().get(1)));
        context.click(locations.getSearchButton());
        assertEquals(List.of(), names(locations.getModel().getResults()));
        // Switching the type to Basin drops the South grouping, since it belongs to Coast.
        run(() -> locations.getModel().setGroupingType(locations.getGroupingTypeCombo().getData().get(1)));
        assertNull("a grouping of another type is no longer chosen", locations.getModel().getGrouping());
        context.click(locations.getClearButton());
        // After Clear, only the program criterion applies: P holds Lake.
        run(() -> locations.getModel().setProgram(locations.getProgramCombo().getData().get(0)));
        context.click(locations.getSearchButton());
        assertEquals(List.of("Lake"), names(locations.getModel().getResults()));

        TaxonMenuUI taxa = onEdt(() -> new TaxonMenuUI(main));
        // Only Gadus has the level Genus, so Gadus morhua is not returned.
        run(() -> taxa.getModel().setLevel(taxa.getLevelCombo().getData().get(0)));
        context.click(taxa.getSearchButton());
        assertEquals(List.of("Gadus"), names(taxa.getModel().getResults()));

        TaxonGroupMenuUI groups = onEdt(() -> new TaxonGroupMenuUI(main));
        // Parent entry 0 is expected to be Fish; its only child is Flatfish.
        run(() -> groups.getModel().setParentTaxonGroup(groups.getParentTaxonGroupCombo().getData().get(0)));
        context.click(groups.getSearchButton());
        assertEquals(List.of("Flatfish"), names(groups.getModel().getResults()));
    }

    @Test
    public void entriesInUseAreNotDeleted() throws Exception {
        // Bay is used by a program and Cod by the group Fish; the test expects both to resist
        // deletion.
        LocationDTO bay = store(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Bay", local);
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setLocations(List.of(bay));
        store(ProgramDTO.class, program, "Program", local);
        TaxonDTO cod = store(TaxonDTO.class, DaliBeanFactory.newTaxonDTO(), "Cod", local);
        TaxonGroupDTO fish = DaliBeanFactory.newTaxonGroupDTO();
        fish.setTaxons(List.of(cod));
        store(TaxonGroupDTO.class, fish, "Fish", local);
        main = context.start();

        LocationsUI locations = onEdt(() -> new LocationsUI(main));
        TaxonsUI taxa = onEdt(() -> new TaxonsUI(main));
        for (AbstractReferentialUI<?, ?, ?, ?> ui : List.of(locations, taxa)) {
            search(ui);
            // Selects the only row and tries to delete it. Each refusal adds one message naming
            // the entry, and both entries stay stored.
            run(() -> ui.getReferentialTable().setRowSelectionInterval(0, 0));
            context.click(ui.getDeleteButton());
        }
        assertEquals(2, context.messages.size());
        assertTrue(context.messages.get(0).contains("Bay"));
        assertTrue(context.messages.get(1).contains("Cod"));
        assertNotNull(context.getDataStore().get(LocationDTO.class, bay.getId()));
        assertNotNull(context.getDataStore().get(TaxonDTO.class, cod.getId()));
    }
}
