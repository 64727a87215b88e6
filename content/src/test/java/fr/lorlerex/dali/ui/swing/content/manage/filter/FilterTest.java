/*
 * Drives the filter screens through a TestDaliUIContext; setUp stores three locations and starts
 * the main window, and each test opens a filter screen from the menu item for its kind. A filter
 * is created or picked in the list part, and its elements are found with the kind's search menu
 * and moved with the double list. Saving writes through the filter service, which the tests read
 * back. Tests cover new, save and search, the unsaved-changes question, delete, duplicate, export
 * and import with their refusals, the referential each kind searches, and a stored filter
 * narrowing a search menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.list.FilterListUI;
import fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUI;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The filter screens: new filter, search, save, close, delete, duplicate, export and import; the
 * kinds' searches; a stored filter applied in a search menu.
 */
public class FilterTest {

    /**
     * A new folder per test, handed to the UI context and also used for the export and import
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    /**
     * Stored first and third, with Cove between them, so the search lists them at indices 0 and 2.
     */
    private LocationDTO bay;

    private LocationDTO harbour;

    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        // The order Bay, Cove, Harbour is the order the unfiltered search lists them in, which the
        // index selection in the first test relies on.
        bay = storeLocation("Bay");
        storeLocation("Cove");
        harbour = storeLocation("Harbour");
        main = context.start();
    }

    private LocationDTO storeLocation(String name) throws Exception {
        LocationDTO location = DaliBeanFactory.newLocationDTO();
        location.setName(name);
        return context.getDataStore().save(LocationDTO.class, location);
    }

    /**
     * Always a location filter, whatever beans are passed as its elements.
     */
    private FilterDTO storeFilter(String name, QuadrigeBean... elements) throws Exception {
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setName(name);
        filter.setFilterTypeId(FilterTypeValues.LOCATION.getFilterTypeId());
        filter.setElements(List.of(elements));
        return context.getDataStore().save(FilterDTO.class, filter);
    }

    /**
     * Works for every filter menu item, since each kind opens the same FilterUI type.
     */
    private FilterUI open(JMenuItem item) throws Exception {
        context.click(item);
        return (FilterUI) main.getHandler().getScreenUI();
    }

    private void selectRow(FilterUI ui, int row) throws Exception {
        onEdt(() -> {
            ui.getFilterListUI().getTable().setRowSelectionInterval(row, row);
            return null;
        });
    }

    /** The search button of the kind's search menu. */
    private static JButton searchButton(FilterUI ui) {
        // The search menu's class differs by kind, so the button is looked up by its id
        // "searchButton" and cast, not reached through a typed getter.
        return (JButton) ui.getFilterElementUI().getHandler().getReferentialMenuUI().getObjectById("searchButton");
    }

    private static List<Integer> ids(List<? extends QuadrigeBean> beans) {
        return beans.stream().map(QuadrigeBean::getId).toList();
    }

    private List<FilterDTO> storedFilters() {
        // Location filters only; filters of other kinds never show here.
        return context.getFilterService().getFilters(FilterTypeValues.LOCATION.getFilterTypeId());
    }

    @Test
    public void newFilterIsNamedFilledSavedAndSearched() throws Exception {
        FilterUI ui = open(main.getMenuFilterLocation());
        FilterListUI list = ui.getFilterListUI();
        onEdt(() -> {
            // New and the name edit go through doClick and setValueAt on the event dispatch
            // thread; the new row is row 0 and column 0 is the name.
            list.getNewButton().doClick();
            return null;
        });
        onEdt(() -> {
            list.getTable().getModel().setValueAt("Coast", 0, 0);
            return null;
        });
        // A search with no criterion lists all three locations in the universe list.
        context.click(searchButton(ui));
        ExtendedBeanDoubleList<?> doubleList = ui.getFilterElementUI().getFilterDoubleList();
        assertEquals(3, doubleList.getUniverseList().getModel().getSize());
        onEdt(() -> {
            // Selecting indices 0 and 2 and pressing Add moves Bay and Harbour to the selected
            // side, which leaves Cove alone in the universe.
            doubleList.getUniverseList().setSelectedIndices(new int[]{0, 2});
            doubleList.getAddButton().doClick();
            return null;
        });
        assertEquals(1, doubleList.getUniverseList().getModel().getSize());
        context.click(ui.getSaveButton());
        FilterDTO saved = storedFilters().get(0);
        assertEquals("Coast", saved.getName());
        assertEquals(List.of(bay.getId(), harbour.getId()), ids(saved.getElements()));
        // After the save, the model is no longer marked modified.
        assertTrue(!ui.getModel().isModify());

        // Stored straight in the store, so the search on the saved filter must leave it out and
        // the search after Clear must find both.
        storeFilter("Other", bay);
        onEdt(() -> {
            list.getFiltersCombo().setSelectedItem(saved);
            return null;
        });
        context.click(list.getSearchButton());
        assertEquals(List.of(saved.getId()), ids(list.getModel().getRows()));
        context.click(list.getClearButton());
        // Clear empties the combo's selection.
        assertEquals(null, list.getFiltersCombo().getSelectedItem());
        context.click(list.getSearchButton());
        assertEquals(2, list.getModel().getRowCount());
    }

    @Test
    public void closeAsksAboutUnsavedChanges() throws Exception {
        FilterUI ui = open(main.getMenuFilterLocation());
        onEdt(() -> {
            ui.getFilterListUI().getNewButton().doClick();
            ui.getFilterListUI().getTable().getModel().setValueAt("Coast", 0, 0);
            return null;
        });
        // With Cancel, the screen stays on the location filters and the first message recorded is
        // the save question.
        context.saveAnswer = JOptionPane.CANCEL_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.FILTER_LOCATION, context.getScreen());
        assertEquals("The filters have unsaved changes. Save them?", context.messages.get(0));
        // With Yes, the named filter is saved before the close reaches home.
        context.saveAnswer = JOptionPane.YES_OPTION;
        context.click(ui.getCloseButton());
        assertEquals(DaliScreen.HOME, context.getScreen());
        assertEquals("Coast", storedFilters().get(0).getName());
    }

    @Test
    public void deleteAndDuplicate() throws Exception {
        FilterDTO coast = storeFilter("Coast", bay, harbour);
        FilterUI ui = open(main.getMenuFilterLocation());
        FilterListUI list = ui.getFilterListUI();
        selectRow(ui, 0);
        // Selecting a stored filter loads its elements into the selected side of the double list,
        // in order.
        assertEquals(List.of(bay.getId(), harbour.getId()), ids(ui.getFilterElementUI().getFilterDoubleList().getSelected()));
        context.click(list.getDuplicateButton());
        // The copy gets the " (copy)" suffix and the same elements as the original once saved.
        context.click(ui.getSaveButton());
        assertEquals(List.of("Coast", "Coast (copy)"), storedFilters().stream().map(FilterDTO::getName).toList());
        assertEquals(ids(coast.getElements()), ids(storedFilters().get(1).getElements()));

        // Row 1 is the copy; deleting it removes it from the store and the table.
        selectRow(ui, 1);
        context.click(list.getDeleteButton());
        assertEquals(1, storedFilters().size());
        assertEquals(1, list.getModel().getRowCount());

        // A filter that a context holds is kept.
        ContextDTO used = DaliBeanFactory.newContextDTO();
        used.setName("Survey context");
        used.setFilters(List.of(coast));
        context.getDataStore().save(ContextDTO.class, used);
        // The context saved above holds coast, so its delete is refused and a message names both
        // the filter and the context.
        selectRow(ui, 0);
        context.click(list.getDeleteButton());
        assertEquals(1, storedFilters().size());
        assertEquals("The filter Coast is used by the context Survey context: nothing was deleted.",
                context.messages.get(context.messages.size() - 1));
    }

    @Test
    public void exportThenImport() throws Exception {
        storeFilter("Coast", bay, harbour);
        FilterUI ui = open(main.getMenuFilterLocation());
        FilterListUI list = ui.getFilterListUI();
        File file = new File(folder.getRoot(), "filters.txt");
        selectRow(ui, 0);
        // The file is set on the model directly, in place of a file chooser, and set again before
        // each import.
        list.getModel().setFile(file);
        context.click(list.getExportButton());
        context.click(list.getDeleteButton());
        assertTrue(storedFilters().isEmpty());

        list.getModel().setFile(file);
        context.click(list.getImportButton());
        // The import only fills the table; the save is what writes Coast back with bay and
        // harbour.
        context.click(ui.getSaveButton());
        assertEquals("Coast", storedFilters().get(0).getName());
        assertEquals(List.of(bay.getId(), harbour.getId()), ids(storedFilters().get(0).getElements()));

        // A second import of the same file clashes with the name of the filter saved.
        list.getModel().setFile(file);
        context.click(list.getImportButton());
        // The save meets a filter of the same kind and name, so nothing is written and the count
        // stays at 1.
        context.click(ui.getSaveButton());
        assertEquals(1, storedFilters().size());
        assertEquals("Another filter of this kind is already named Coast: nothing was saved.",
                context.messages.get(context.messages.size() - 1));
    }

    @Test
    public void importRefusesAFileThatIsNoExportedFilterOfTheKind() throws Exception {
        FilterUI ui = open(main.getMenuFilterLocation());
        FilterListUI list = ui.getFilterListUI();
        File other = new File(folder.getRoot(), "notes.txt");
        // Hand-written text that a filter export did not make is refused by name, and no row is
        // added.
        Files.writeString(other.toPath(), "filters=1\nfilter.0.name=Coast\n");
        list.getModel().setFile(other);
        context.click(list.getImportButton());
        assertEquals("The file notes.txt is not an exported filter file: nothing was imported.",
                context.messages.get(context.messages.size() - 1));
        assertEquals(0, list.getModel().getRowCount());

        storeFilter("Coast", bay);
        FilterUI programs = open(main.getMenuFilterProgram());
        File exported = new File(folder.getRoot(), "locations.txt");
        // Filters exported from the location kind and imported on the program screen are refused,
        // with the message naming their kind.
        context.getFilterService().exportFilters(storedFilters(), exported);
        programs.getFilterListUI().getModel().setFile(exported);
        context.click(programs.getFilterListUI().getImportButton());
        assertEquals("The file locations.txt holds filters of another kind (Filters of locations): nothing was imported.",
                context.messages.get(context.messages.size() - 1));
        assertEquals(0, programs.getFilterListUI().getModel().getRowCount());
    }

    /**
     * Ties a filter menu item to the element class its screen should search and a factory for a
     * bean of that class.
     */
    private record Kind(JMenuItem item, Class<? extends BaseReferentialDTO> type, Supplier<BaseReferentialDTO> bean) {
    }

    @Test
    public void eachKindSearchesItsOwnReferential() throws Exception {
        // Nine kinds; each one's entry stays stored for the kinds after it, so each check also
        // shows the search ignores the other referentials.
        List<Kind> kinds = List.of(
                new Kind(main.getMenuFilterAnalysisInstrument(), AnalysisInstrumentDTO.class, DaliBeanFactory::newAnalysisInstrumentDTO),
                new Kind(main.getMenuFilterCampaign(), CampaignDTO.class, DaliBeanFactory::newCampaignDTO),
                new Kind(main.getMenuFilterDepartment(), DepartmentDTO.class, DaliBeanFactory::newDepartmentDTO),
                new Kind(main.getMenuFilterPmfm(), PmfmDTO.class, DaliBeanFactory::newPmfmDTO),
                new Kind(main.getMenuFilterSamplingEquipment(), SamplingEquipmentDTO.class, DaliBeanFactory::newSamplingEquipmentDTO),
                new Kind(main.getMenuFilterProgram(), ProgramDTO.class, DaliBeanFactory::newProgramDTO),
                new Kind(main.getMenuFilterTaxon(), TaxonDTO.class, DaliBeanFactory::newTaxonDTO),
                new Kind(main.getMenuFilterTaxonGroup(), TaxonGroupDTO.class, DaliBeanFactory::newTaxonGroupDTO),
                new Kind(main.getMenuFilterUser(), PersonDTO.class, DaliBeanFactory::newPersonDTO));
        for (Kind kind : kinds) {
            BaseReferentialDTO entry = kind.bean().get();
            // The menu text makes each entry's name differ from kind to kind.
            entry.setName("Entry of " + kind.item().getText());
            saveAs(kind.type(), entry);
            FilterUI ui = open(kind.item());
            // The screen's filter type id maps back to the element class of this kind.
            assertEquals(kind.type(), context.getFilterService().getElementType(ui.getFilterTypeId()));
            context.click(searchButton(ui));
            // The universe holds exactly the one entry just stored for this kind.
            assertEquals(List.of(entry.getId()), ids(ui.getFilterElementUI().getFilterDoubleList().getUniverse()));
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BaseReferentialDTO> void saveAs(Class<T> type, BaseReferentialDTO entry) throws Exception {
        // The unchecked cast holds because the type and the entry come from the same Kind.
        context.getDataStore().save(type, (T) entry);
    }

    @Test
    public void aStoredFilterLimitsTheResultsOfASearchMenu() throws Exception {
        List<SamplingEquipmentDTO> equipments = new ArrayList<>();
        // Saved in the order Dredge, Grab, Net; the filter below keeps the first and the third.
        for (String name : List.of("Dredge", "Grab", "Net")) {
            SamplingEquipmentDTO equipment = DaliBeanFactory.newSamplingEquipmentDTO();
            equipment.setName(name);
            equipments.add(context.getDataStore().save(SamplingEquipmentDTO.class, equipment));
        }
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setName("Dredge and net");
        filter.setFilterTypeId(FilterTypeValues.SAMPLING_EQUIPMENT.getFilterTypeId());
        filter.setElements(List.of(equipments.get(0), equipments.get(2)));
        context.getDataStore().save(FilterDTO.class, filter);
        FilterUI ui = open(main.getMenuFilterSamplingEquipment());
        SamplingEquipmentsMenuUI menu = (SamplingEquipmentsMenuUI) ui.getFilterElementUI().getHandler().getReferentialMenuUI();
        context.click(menu.getSearchButton());
        // With no filter applied, the search lists all three equipments.
        assertEquals(3, ui.getFilterElementUI().getFilterDoubleList().getUniverse().size());
        onEdt(() -> {
            // Picks the first filter that the apply-filter combo offers, the one stored above.
            menu.getApplyFilterUI().getFilterCombo().setSelectedItem(menu.getApplyFilterUI().getFilterCombo().getData().get(0));
            return null;
        });
        context.click(menu.getSearchButton());
        // With the filter applied, only Dredge and Net come back, in that order.
        assertEquals(List.of(equipments.get(0).getId(), equipments.get(2).getId()),
                ids(ui.getFilterElementUI().getFilterDoubleList().getUniverse()));
    }
}
