/*
 * Exercises the extraction screen of a started program on a fixed data set of three surveys. S1
 * (2020-03-01, P1, Bay) has its own Temperature 10 and operation Op1 with the Net, holding
 * Temperature 12 and Substrate Sand. S2 (2020-06-01, P1, Cove) has Op2 with Temperature 14. S3
 * (2021-01-15, P2, Bay) has Op3 with Temperature 20. Extractions are stored directly or built on
 * screen, dialogs are answered through the context's onDialog callback, and each extraction file
 * is read back line by line to check exactly which rows and columns each filter, parameter and
 * file kind produces.
 */
package fr.lorlerex.dali.ui.swing.content.extraction;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTO;
import fr.lorlerex.dali.service.ExtractionService;
import fr.lorlerex.dali.ui.swing.TestDaliUIContext;
import fr.lorlerex.dali.ui.swing.content.DaliMainUI;
import fr.lorlerex.dali.ui.swing.content.extraction.config.preset.PmfmPresetUI;
import fr.lorlerex.dali.ui.swing.content.extraction.filters.period.ExtractionPeriodUI;
import fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUI;
import fr.lorlerex.dali.ui.swing.content.extraction.list.external.ExternalChooseUI;
import fr.lorlerex.dali.ui.swing.content.manage.program.SelectElementsDialog;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.swing.JButton;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static fr.lorlerex.dali.ui.swing.TestDaliUIContext.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The extraction screen: list, create, name, save, duplicate and delete extractions; their filters
 * and periods; their configuration; the extraction files; export and import of a definition. Then
 * the rules: what the periods, filters and parameter keep, and each kind of file.
 */
public class ExtractionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private TestDaliUIContext context;

    private DaliMainUI main;

    private ProgramDTO p1;

    private LocationDTO bay;

    private PmfmDTO temperature;

    private PmfmDTO substrate;

    private SamplingEquipmentDTO net;

    /**
     * Every bean is saved to the store before the program starts, so the screens find them when
     * they load.
     */
    @Before
    public void setUp() throws Exception {
        context = new TestDaliUIContext(folder.getRoot());
        p1 = program("P1");
        ProgramDTO p2 = program("P2");
        bay = named(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Bay");
        LocationDTO cove = named(LocationDTO.class, DaliBeanFactory.newLocationDTO(), "Cove");
        net = named(SamplingEquipmentDTO.class, DaliBeanFactory.newSamplingEquipmentDTO(), "Net");
        UnitDTO degree = named(UnitDTO.class, DaliBeanFactory.newUnitDTO(), "Degree");
        temperature = DaliBeanFactory.newPmfmDTO();
        temperature.setUnit(degree);
        // named saves the bean and returns what the store gives back, and that returned bean is
        // kept. The unit is set before the save so the saved PMFM carries it.
        temperature = named(PmfmDTO.class, temperature, "Temperature");
        substrate = DaliBeanFactory.newPmfmDTO();
        // Each qualitative value gets an id from the store before the PMFM that lists it is saved.
        // Sand is at index 0 and Mud at index 1.
        substrate.setQualitativeValues(List.of(value("Sand"), value("Mud")));
        substrate = named(PmfmDTO.class, substrate, "Substrate");

        SamplingOperationDTO op1 = operation("Op1", measure(temperature, "12"), measure(substrate, "Sand"));
        op1.setSamplingEquipment(net);
        survey("S1", LocalDate.of(2020, 3, 1), p1, bay, List.of(measure(temperature, "10")), op1);
        survey("S2", LocalDate.of(2020, 6, 1), p1, cove, List.of(), operation("Op2", measure(temperature, "14")));
        survey("S3", LocalDate.of(2021, 1, 15), p2, bay, List.of(), operation("Op3", measure(temperature, "20")));
        main = context.start();
    }

    /**
     * Sets the name, saves the bean under the given type and returns the saved bean.
     */
    private <B extends BaseReferentialDTO> B named(Class<B> type, B bean, String name) throws Exception {
        bean.setName(name);
        return context.getDataStore().save(type, bean);
    }

    private ProgramDTO program(String code) throws Exception {
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setCode(code);
        return named(ProgramDTO.class, program, code);
    }

    /**
     * Gives the value a new id from the store; the value itself is not saved on its own.
     */
    private QualitativeValueDTO value(String name) {
        QualitativeValueDTO value = DaliBeanFactory.newQualitativeValueDTO();
        value.setId(context.getDataStore().newId());
        value.setName(name);
        return value;
    }

    /**
     * A PMFM without qualitative values takes the text as a number. Otherwise the text must be the
     * name of one of its values, and an unknown name throws.
     */
    private MeasurementDTO measure(PmfmDTO pmfm, String value) {
        MeasurementDTO measurement = DaliBeanFactory.newMeasurementDTO();
        measurement.setPmfm(pmfm);
        if (pmfm.isQualitativeValuesEmpty()) {
            measurement.setNumericalValue(new BigDecimal(value));
        } else {
            measurement.setQualitativeValue(pmfm.getQualitativeValues().stream().filter(v -> v.getName().equals(value)).findFirst().orElseThrow());
        }
        return measurement;
    }

    private SamplingOperationDTO operation(String name, MeasurementDTO... measurements) {
        SamplingOperationDTO operation = DaliBeanFactory.newSamplingOperationDTO();
        operation.setName(name);
        // List.of is unmodifiable, so the measurements are copied into a list that can be changed.
        operation.setMeasurements(new ArrayList<>(List.of(measurements)));
        return operation;
    }

    private void survey(String name, LocalDate date, ProgramDTO program, LocationDTO location, List<MeasurementDTO> own,
                        SamplingOperationDTO... operations) throws Exception {
        SurveyDTO survey = DaliBeanFactory.newSurveyDTO();
        survey.setName(name);
        survey.setDate(date);
        survey.setProgram(program);
        survey.setLocation(location);
        // Own measurements are attached to the survey itself and not to an operation; they come
        // out with an empty OPERATION column.
        survey.setMeasurements(new ArrayList<>(own));
        survey.setSamplingOperations(new ArrayList<>(List.of(operations)));
        context.getDataStore().save(SurveyDTO.class, survey);
    }

    private static FilterDTO filter(Integer type, QuadrigeBean... elements) {
        FilterDTO filter = DaliBeanFactory.newFilterDTO();
        filter.setFilterTypeId(type);
        filter.setElements(List.of(elements));
        return filter;
    }

    private static ExtractionPeriodDTO period(LocalDate start, LocalDate end) {
        ExtractionPeriodDTO period = DaliBeanFactory.newExtractionPeriodDTO();
        period.setStartDate(start);
        period.setEndDate(end);
        return period;
    }

    /**
     * A period filter covering one whole year, from 1 January to 31 December.
     */
    private static FilterDTO year(int year) {
        return filter(ExtractionService.PERIOD_FILTER_TYPE_ID, period(LocalDate.of(year, 1, 1), LocalDate.of(year, 12, 31)));
    }

    private ExtractionDTO storeExtraction(String name, ExtractionParameterDTO parameter, FilterDTO... filters) throws Exception {
        ExtractionDTO extraction = DaliBeanFactory.newExtractionDTO();
        extraction.setName(name);
        extraction.setFilters(List.of(filters));
        extraction.setParameter(parameter);
        return context.getDataStore().save(ExtractionDTO.class, extraction);
    }

    /**
     * Opens the screen from the File menu and waits, through click, until it is the handler's
     * current screen.
     */
    private ExtractionUI open() throws Exception {
        context.click(main.getMenuFileExtraction());
        return (ExtractionUI) main.getHandler().getScreenUI();
    }

    private static void select(ExtractionUI ui, int row) throws Exception {
        onEdt(() -> {
            ui.getExtractionsTableUI().getExtractionsTable().setRowSelectionInterval(row, row);
            return null;
        });
    }

    /**
     * Clicking the edit button opens the filter's dialog, which the context passes to onDialog
     * within this same event-thread call.
     */
    private static void selectFilter(ExtractionUI ui, int row) throws Exception {
        onEdt(() -> {
            ui.getExtractionFiltersUI().getExtractionsFiltersTable().setRowSelectionInterval(row, row);
            ui.getExtractionFiltersUI().getEditFilterButton().doClick();
            return null;
        });
    }

    private List<String> storedNames() {
        return context.getExtractionService().getExtractions().stream().map(ExtractionDTO::getName).toList();
    }

    /** Chooses the kind in the extract combo, the file given, and gives the file's lines (null: not written). */
    private List<String> extract(ExtractionUI ui, JButton kind) throws Exception {
        // The file is named after the button, for example extractStandardButton.csv, as the
        // message after the write shows.
        File file = new File(folder.getRoot(), kind.getName() + ".csv");
        Files.deleteIfExists(file.toPath());
        ExtractionsTableUI table = ui.getExtractionsTableUI();
        table.getModel().setFile(file);
        onEdt(() -> {
            table.getExtractCombo().setSelectedItem(kind);
            return null;
        });
        // Selecting the kind starts the extraction as an action. The test waits for that action,
        // then runs an empty task on the event thread so events it queued are handled before the
        // file is read.
        context.getLastAction().get(20, TimeUnit.SECONDS);
        onEdt(() -> null);
        return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : null;
    }

    @Test
    public void extractionsAreCreatedNamedSavedDuplicatedAndDeleted() throws Exception {
        storeExtraction("Old", null);
        ExtractionUI ui = open();
        ExtractionsTableUI table = ui.getExtractionsTableUI();
        // Only the stored extraction Old is listed at first.
        assertEquals(1, table.getModel().getRowCount());
        onEdt(() -> {
            table.getNewButton().doClick();
            return null;
        });
        // The new row has no name yet, and Save is disabled.
        assertFalse(ui.getSaveButton().isEnabled());
        onEdt(() -> {
            // The name is typed into column 0 of the new row, at index 1.
            table.getExtractionsTable().getModel().setValueAt("Coast", 1, 0);
            return null;
        });
        context.click(ui.getSaveButton());
        assertEquals(List.of("Old", "Coast"), storedNames());

        select(ui, 1);
        context.click(table.getDuplicateButton());
        // A duplicate is named Copy of plus the original name and becomes the selected row.
        assertEquals("Copy of Coast", table.getModel().getSingleSelectedRow().getName());
        onEdt(() -> {
            table.getExtractionsTable().getModel().setValueAt("coast", 2, 0);
            return null;
        });
        context.click(ui.getSaveButton());
        // Names are compared without regard to case: coast clashes with Coast, and nothing is
        // saved.
        assertEquals("Another extraction is named coast.", context.messages.get(context.messages.size() - 1));
        assertEquals(List.of("Old", "Coast"), storedNames());
        onEdt(() -> {
            table.getExtractionsTable().getModel().setValueAt("Copy of Coast", 2, 0);
            return null;
        });
        context.click(ui.getSaveButton());
        assertEquals(List.of("Old", "Coast", "Copy of Coast"), storedNames());

        // Deleting Old removes it from both the store and the table, and leaves the screen without
        // pending changes.
        select(ui, 0);
        context.click(table.getDeleteButton());
        assertEquals(List.of("Coast", "Copy of Coast"), storedNames());
        assertEquals(2, table.getModel().getRowCount());
        assertFalse(ui.getModel().isModify());
    }

    @Test
    public void filtersAndPeriodsAreEditedInTheirDialogs() throws Exception {
        storeExtraction("Coast", null);
        ExtractionUI ui = open();
        select(ui, 0);
        // A stored extraction with no filters still lists 9 filter rows.
        assertEquals(9, ui.getExtractionFiltersUI().getModel().getRowCount());

        List<Boolean> validEnabled = new ArrayList<>();
        context.onDialog = dialog -> {
            ExtractionPeriodUI periods = (ExtractionPeriodUI) dialog;
            periods.getNewButton().doClick();
            // Start 31/12/2020 after end 01/01/2020 makes the row invalid and disables Valid.
            // Swapping the dates enables Valid, an empty new row disables it again, and deleting
            // that row enables it, which gives the list false, false, true, false, true.
            periods.getPeriodTable().getModel().setValueAt(LocalDate.of(2020, 12, 31), 0, 0);
            periods.getPeriodTable().getModel().setValueAt(LocalDate.of(2020, 1, 1), 0, 1);
            validEnabled.add(periods.getModel().getRows().get(0).isValid());
            validEnabled.add(periods.getValidButton().isEnabled());
            periods.getPeriodTable().getModel().setValueAt(LocalDate.of(2020, 1, 1), 0, 0);
            periods.getPeriodTable().getModel().setValueAt(LocalDate.of(2020, 12, 31), 0, 1);
            validEnabled.add(periods.getValidButton().isEnabled());
            periods.getNewButton().doClick();
            validEnabled.add(periods.getValidButton().isEnabled());
            periods.getPeriodTable().setRowSelectionInterval(1, 1);
            periods.getDeleteButton().doClick();
            validEnabled.add(periods.getValidButton().isEnabled());
            periods.getValidButton().doClick();
        };
        selectFilter(ui, 0);
        assertEquals(List.of(false, false, true, false, true), validEnabled);
        // The period is shown as start - end, both in dd/MM/yyyy form.
        assertEquals("01/01/2020 - 31/12/2020", ui.getExtractionFiltersUI().getModel().getRows().get(0).getFilterText());

        context.onDialog = dialog -> {
            SelectElementsDialog<?> choice = (SelectElementsDialog<?>) dialog;
            // The first entry of the universe list turns out to be P1, as the check below shows.
            choice.getDoubleList().getUniverseList().setSelectedIndex(0);
            choice.getDoubleList().getAddButton().doClick();
            choice.getValidButton().doClick();
        };
        selectFilter(ui, 1);
        assertEquals("P1", ui.getExtractionFiltersUI().getModel().getRows().get(1).getFilterText());

        context.click(ui.getSaveButton());
        ExtractionDTO saved = context.getExtractionService().getExtractions().get(0);
        // Only the two filled filters are saved, the period first and then the program.
        assertEquals(List.of(ExtractionService.PERIOD_FILTER_TYPE_ID, FilterTypeValues.PROGRAM.getFilterTypeId()),
                saved.getFilters().stream().map(FilterDTO::getFilterTypeId).toList());
        assertEquals(p1.getId(), saved.getFilters(1).getElements().get(0).getId());
    }

    @Test
    public void configurationSetsFillZeroPresetsAndResults() throws Exception {
        storeExtraction("Coast", null);
        ExtractionUI ui = open();
        select(ui, 0);
        onEdt(() -> {
            // Turns fill-zero on; the stored extraction starts without a parameter.
            ui.getExtractionConfigUI().getFillZeroCheckBox().doClick();
            return null;
        });
        List<Boolean> validEnabled = new ArrayList<>();
        context.onDialog = dialog -> {
            PmfmPresetUI presets = (PmfmPresetUI) dialog;
            // Row 0 becomes the preset of Substrate with the value Sand, as checked after the
            // save.
            presets.getPmfmTable().setRowSelectionInterval(0, 0);
            presets.getValueDoubleList().getUniverseList().setSelectedIndex(0);
            presets.getValueDoubleList().getAddButton().doClick();
            presets.getResultPmfmDoubleList().getUniverseList().setSelectedIndex(0);
            presets.getResultPmfmDoubleList().getAddButton().doClick();
            // Valid is off after one preset value and one result PMFM, and on once a second result
            // PMFM is added.
            validEnabled.add(presets.getValidButton().isEnabled());
            presets.getResultPmfmDoubleList().getUniverseList().setSelectedIndex(0);
            presets.getResultPmfmDoubleList().getAddButton().doClick();
            validEnabled.add(presets.getValidButton().isEnabled());
            presets.getValidButton().doClick();
        };
        onEdt(() -> {
            ui.getExtractionConfigUI().getPmfmPresetButton().doClick();
            return null;
        });
        assertEquals(List.of(false, true), validEnabled);
        // The summary counts the presets and the result PMFMs.
        assertEquals("1 preset(s), 2 result PMFM", ui.getExtractionConfigUI().getPmfmPresetTextField().getText());

        context.click(ui.getSaveButton());
        ExtractionParameterDTO parameter = context.getExtractionService().getExtractions().get(0).getParameter();
        assertTrue(parameter.isFillZero());
        assertEquals(substrate.getId(), parameter.getPmfmPresets(0).getPmfm().getId());
        assertEquals(List.of("Sand"), parameter.getPmfmPresets(0).getQualitativeValues().stream().map(QualitativeValueDTO::getName).toList());
        assertEquals(List.of("Temperature", "Substrate"), parameter.getPmfmResults().stream().map(PmfmDTO::getName).toList());
    }

    @Test
    public void extractionIsWrittenToAFileOrToldEmpty() throws Exception {
        storeExtraction("Year 2020", null, year(2020));
        storeExtraction("Year 2019", null, year(2019));
        ExtractionUI ui = open();
        select(ui, 0);
        // Year 2020 keeps S1 and S2 but not S3. S1's own measurement has an empty OPERATION
        // column, and values come out as written, numbers or qualitative names.
        assertEquals(List.of("SURVEY;DATE;LOCATION;PROGRAM;OPERATION;PMFM;VALUE",
                "S1;2020-03-01;Bay;P1;;Temperature;10",
                "S1;2020-03-01;Bay;P1;Op1;Temperature;12",
                "S1;2020-03-01;Bay;P1;Op1;Substrate;Sand",
                "S2;2020-06-01;Cove;P1;Op2;Temperature;14"), extract(ui, ui.getExtractionsTableUI().getExtractStandardButton()));
        // The count excludes the header: 5 lines in the file, 4 written.
        assertEquals("4 line(s) written to extractStandardButton.csv.", context.messages.get(context.messages.size() - 1));

        select(ui, 1);
        // Year 2019 matches no survey, so no file is created and a message says so.
        assertNull(extract(ui, ui.getExtractionsTableUI().getExtractStandardButton()));
        assertEquals("The extraction Year 2019 keeps no data: no file was written.", context.messages.get(context.messages.size() - 1));
    }

    @Test
    public void definitionIsExportedAndImportedBackAndOtherFilesAreRefused() throws Exception {
        ExtractionParameterDTO parameter = DaliBeanFactory.newExtractionParameterDTO();
        parameter.setFillZero(true);
        parameter.setPmfmResults(List.of(temperature));
        storeExtraction("Coast", parameter, year(2020), filter(FilterTypeValues.LOCATION.getFilterTypeId(), bay));
        ExtractionUI ui = open();
        select(ui, 0);
        File file = new File(folder.getRoot(), "coast.txt");
        List<Boolean> validEnabled = new ArrayList<>();
        // Valid stays off while the email address is malformed and turns on once it is well
        // formed.
        context.onDialog = dialog -> {
            ExternalChooseUI choice = (ExternalChooseUI) dialog;
            choice.getModel().setFileName(file.getPath());
            choice.getModel().setEmail("not an address");
            validEnabled.add(choice.getValidButton().isEnabled());
            choice.getModel().setEmail("me@example.org");
            validEnabled.add(choice.getValidButton().isEnabled());
            choice.getValidButton().doClick();
        };
        context.click(ui.getExtractionsTableUI().getExportButton());
        assertEquals(List.of(false, true), validEnabled);
        // The exported definition records the email as contact=.
        assertTrue(Files.readString(file.toPath()).contains("contact=me@example.org"));

        // Importing the same file adds a second row with the name, both filters, the period dates,
        // the location and the parameter.
        context.onDialog = dialog -> {
            ((ExternalChooseUI) dialog).getModel().setFileName(file.getPath());
            ((ExternalChooseUI) dialog).getValidButton().doClick();
        };
        context.click(ui.getExtractionsTableUI().getImportButton());
        ExtractionDTO imported = ui.getExtractionsTableUI().getModel().getRows().get(1).toBean();
        assertEquals("Coast", imported.getName());
        assertEquals(2, imported.sizeFilters());
        assertEquals(LocalDate.of(2020, 12, 31), ((ExtractionPeriodDTO) imported.getFilters(0).getElements().get(0)).getEndDate());
        assertEquals(bay.getId(), imported.getFilters(1).getElements().get(0).getId());
        assertTrue(imported.getParameter().isFillZero());
        assertEquals(temperature.getId(), imported.getParameter().getPmfmResults(0).getId());

        // A file holding only a name is refused with a message, and no row is added.
        Files.writeString(file.toPath(), "name=Coast\n");
        context.click(ui.getExtractionsTableUI().getImportButton());
        assertEquals("The file coast.txt is not an exported extraction definition.", context.messages.get(context.messages.size() - 1));
        assertEquals(2, ui.getExtractionsTableUI().getModel().getRowCount());
    }

    @Test
    public void periodsFiltersAndParameterKeepTheirData() throws Exception {
        // Filters combine: program P1 and location Bay together keep only S1, since S2 is in Cove
        // and S3 belongs to P2.
        storeExtraction("P1 in Bay", null, filter(FilterTypeValues.PROGRAM.getFilterTypeId(), p1),
                filter(FilterTypeValues.LOCATION.getFilterTypeId(), bay));
        storeExtraction("2021", null, year(2021));
        // The equipment filter keeps only Op1's lines. S1's own Temperature 10 has no equipment
        // and is dropped.
        storeExtraction("Net", null, filter(FilterTypeValues.SAMPLING_EQUIPMENT.getFilterTypeId(), net));
        ExtractionParameterDTO parameter = DaliBeanFactory.newExtractionParameterDTO();
        parameter.setFillZero(true);
        parameter.setPmfmResults(List.of(temperature, substrate));
        // The preset keeps only Mud (qualitative value index 1) for Substrate, so S1's Sand line
        // is dropped.
        PmfmPresetDTO mudOnly = DaliBeanFactory.newPmfmPresetDTO();
        mudOnly.setPmfm(substrate);
        mudOnly.setQualitativeValues(List.of(substrate.getQualitativeValues(1)));
        parameter.setPmfmPresets(List.of(mudOnly));
        storeExtraction("Mud or zero", parameter, year(2020));
        ExtractionUI ui = open();
        JButton standard = ui.getExtractionsTableUI().getExtractStandardButton();

        select(ui, 0);
        assertEquals(List.of("S1"), surveys(extract(ui, standard)));
        select(ui, 1);
        assertEquals(List.of("S3"), surveys(extract(ui, standard)));
        select(ui, 2);
        assertEquals(List.of("SURVEY;DATE;LOCATION;PROGRAM;OPERATION;PMFM;VALUE", "S1;2020-03-01;Bay;P1;Op1;Temperature;12",
                "S1;2020-03-01;Bay;P1;Op1;Substrate;Sand"), extract(ui, standard));
        select(ui, 3);
        // With fill-zero, each 2020 survey that has no kept value for a result PMFM gets a 0 line
        // with an empty operation: Substrate 0 for S1 (its Sand was dropped) and for S2.
        // Temperature lines are unchanged.
        assertEquals(List.of("SURVEY;DATE;LOCATION;PROGRAM;OPERATION;PMFM;VALUE",
                "S1;2020-03-01;Bay;P1;;Temperature;10",
                "S1;2020-03-01;Bay;P1;Op1;Temperature;12",
                "S1;2020-03-01;Bay;P1;;Substrate;0",
                "S2;2020-06-01;Cove;P1;Op2;Temperature;14",
                "S2;2020-06-01;Cove;P1;;Substrate;0"), extract(ui, standard));
    }

    /**
     * Takes the first column of each data line, skipping the header, keeping each survey name once
     * in order.
     */
    private static List<String> surveys(List<String> lines) {
        return lines.stream().skip(1).map(line -> line.substring(0, line.indexOf(';'))).distinct().toList();
    }

    @Test
    public void eachKindWritesItsColumnsAndAggregates() throws Exception {
        storeExtraction("Year 2020", null, year(2020));
        ExtractionUI ui = open();
        select(ui, 0);
        ExtractionsTableUI table = ui.getExtractionsTableUI();
        // The complete kind adds campaign, equipment, unit, taxon group, taxon and comment
        // columns; empty ones stay as empty fields.
        assertEquals(List.of("SURVEY;DATE;LOCATION;PROGRAM;CAMPAIGN;OPERATION;SAMPLING_EQUIPMENT;PMFM;UNIT;TAXON_GROUP;TAXON;VALUE;COMMENT",
                "S1;2020-03-01;Bay;P1;;;;Temperature;Degree;;;10;",
                "S1;2020-03-01;Bay;P1;;Op1;Net;Temperature;Degree;;;12;",
                "S1;2020-03-01;Bay;P1;;Op1;Net;Substrate;;;;Sand;",
                "S2;2020-06-01;Cove;P1;;Op2;;Temperature;Degree;;;14;"), extract(ui, table.getExtractCompleteButton()));
        // The aggregated standard kind groups by location, program, PMFM and qualitative value.
        // Bay P1 Temperature joins 10 and 12 into count 2, min 10, max 12, mean 11. Qualitative
        // rows give only a count.
        assertEquals(List.of("LOCATION;PROGRAM;PMFM;QUALITATIVE_VALUE;COUNT;MIN;MAX;MEAN",
                "Bay;P1;Temperature;;2;10;12;11",
                "Bay;P1;Substrate;Sand;1;;;",
                "Cove;P1;Temperature;;1;14;14;14"), extract(ui, table.getExtractAggregatedStandardButton()));
        // The complete aggregate also groups by equipment, so Bay's Temperature splits into 10
        // without equipment and 12 with the Net, each with count 1.
        assertEquals(List.of("LOCATION;PROGRAM;CAMPAIGN;SAMPLING_EQUIPMENT;PMFM;UNIT;TAXON_GROUP;TAXON;QUALITATIVE_VALUE;COUNT;MIN;MAX;MEAN",
                "Bay;P1;;;Temperature;Degree;;;;1;10;10;10",
                "Bay;P1;;Net;Temperature;Degree;;;;1;12;12;12",
                "Bay;P1;;Net;Substrate;;;;Sand;1;;;",
                "Cove;P1;;;Temperature;Degree;;;;1;14;14;14"), extract(ui, table.getExtractAggregatedCompleteButton()));
    }
}
