package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.dto.system.extraction.FilterTypeDTO;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Function;
import java.util.stream.Stream;

import static org.nuiton.i18n.I18n.t;

/**
 * Extractions: stored definitions (a name, at most one filter per kind, a parameter) and the files
 * written from the stored surveys.
 * <p>
 * What an extraction keeps: the surveys dated in one of its periods (a filter of the kind
 * {@link #PERIOD_FILTER_TYPE_ID} whose elements are the periods; any date without one) that its
 * program, location, campaign, department (the survey's) and user (an observer) filters keep; of
 * those, the measurements (those of individuals too) of the survey and of its sampling operations,
 * except where the sampling equipment filter (the operation's: it leaves out those of the survey
 * itself), the taxon group or taxon filters (the measurement's) leave them out, where the parameter's result PMFM (when given) do not hold
 * their PMFM, or where a PMFM preset does not hold their qualitative value. With the parameter's
 * fill zero, a kept survey gets a line of value 0 for each result PMFM that it has no kept
 * measurement of. Inside a filter, an element is enough; all the filters must keep.
 * <p>
 * The kinds of file, CSV separated by ';' in UTF-8 with a header line:
 * <ul>
 * <li>standard: one line per measurement kept: survey, date, location, program, sampling operation
 * (empty for a measurement of the survey itself), PMFM, value;</li>
 * <li>complete: the same lines with the campaign, sampling equipment, unit, taxon group, taxon and
 * the measurement's comment too;</li>
 * <li>aggregated standard: one line per location, program, PMFM and qualitative value of the
 * standard lines, with their count and, of the numerical values, the minimum, maximum and mean;</li>
 * <li>aggregated complete: likewise, per location, program, campaign, sampling equipment, PMFM,
 * unit, taxon group, taxon and qualitative value.</li>
 * </ul>
 */
public class ExtractionService {

    /** The kind of the filter whose elements are the extraction's periods. */
    public static final int PERIOD_FILTER_TYPE_ID = 0;

    /** The filter kinds that an extraction offers besides its periods. */
    private static final List<FilterTypeValues> KINDS = List.of(FilterTypeValues.PROGRAM, FilterTypeValues.LOCATION,
            FilterTypeValues.CAMPAIGN, FilterTypeValues.DEPARTMENT, FilterTypeValues.USER,
            FilterTypeValues.SAMPLING_EQUIPMENT, FilterTypeValues.TAXON_GROUP, FilterTypeValues.TAXON);

    /** The first line of an exported extraction file. */
    static final String EXPORT_FORMAT = "dali-extraction-1";

    /** The columns that the files may hold. */
    private enum Column {
        SURVEY(line -> text(line.survey.getName())),
        /**
         * LocalDate.toString writes the date in ISO form, such as 2020-03-01.
         */
        DATE(line -> line.survey.getDate() == null ? "" : line.survey.getDate().toString()),
        LOCATION(line -> text(line.survey.getLocation())),
        /**
         * The program is written by its code, whereas the other referential columns use the name
         * (see text).
         */
        PROGRAM(line -> line.survey.getProgram() == null ? "" : text(line.survey.getProgram().getCode())),
        CAMPAIGN(line -> text(line.survey.getCampaign())),
        /**
         * This is empty for a measurement of the survey itself and for a zero line.
         */
        OPERATION(line -> line.operation == null ? "" : text(line.operation.getName())),
        SAMPLING_EQUIPMENT(line -> line.operation == null ? "" : text(line.operation.getSamplingEquipment())),
        PMFM(line -> text(line.pmfm)),
        UNIT(line -> text(line.pmfm.getUnit())),
        /**
         * A zero line has no measurement, so its taxon and comment columns are empty.
         */
        TAXON_GROUP(line -> line.measurement == null ? "" : text(line.measurement.getTaxonGroup())),
        TAXON(line -> line.measurement == null ? "" : text(line.measurement.getTaxon())),
        /**
         * A qualitative value takes precedence over the number. A zero line has only the number,
         * 0.
         */
        VALUE(line -> line.qualitative != null ? text(line.qualitative) : line.number == null ? "" : line.number.toPlainString()),
        QUALITATIVE_VALUE(line -> text(line.qualitative)),
        COMMENT(line -> line.measurement == null ? "" : text(line.measurement.getComment()));

        private final Function<Line, String> value;

        Column(Function<Line, String> value) {
            this.value = value;
        }
    }

    /** The kinds of extraction file (see the class comment). */
    public enum OutputType {
        STANDARD(false, Column.SURVEY, Column.DATE, Column.LOCATION, Column.PROGRAM, Column.OPERATION, Column.PMFM,
                Column.VALUE),
        COMPLETE(false, Column.SURVEY, Column.DATE, Column.LOCATION, Column.PROGRAM, Column.CAMPAIGN, Column.OPERATION,
                Column.SAMPLING_EQUIPMENT, Column.PMFM, Column.UNIT, Column.TAXON_GROUP, Column.TAXON, Column.VALUE,
                Column.COMMENT),
        AGGREGATED_STANDARD(true, Column.LOCATION, Column.PROGRAM, Column.PMFM, Column.QUALITATIVE_VALUE),
        AGGREGATED_COMPLETE(true, Column.LOCATION, Column.PROGRAM, Column.CAMPAIGN, Column.SAMPLING_EQUIPMENT,
                Column.PMFM, Column.UNIT, Column.TAXON_GROUP, Column.TAXON, Column.QUALITATIVE_VALUE);

        /**
         * An aggregated kind adds COUNT, MIN, MAX and MEAN after its columns, and it has no VALUE
         * column.
         */
        private final boolean aggregated;

        private final List<Column> columns;

        OutputType(boolean aggregated, Column... columns) {
            this.aggregated = aggregated;
            // The order given here is the column order of the file.
            this.columns = List.of(columns);
        }
    }

    /** A value kept: of a measurement, or 0 written for a result PMFM that a survey lacks. */
    private record Line(SurveyDTO survey, SamplingOperationDTO operation, MeasurementDTO measurement, PmfmDTO pmfm,
                        BigDecimal number, QualitativeValueDTO qualitative) {
    }

    private final DaliDataStore store;

    private final ObservationService observationService;

    private final FilterService filterService;

    public ExtractionService(DaliDataStore store, ObservationService observationService, FilterService filterService) {
        this.store = store;
        this.observationService = observationService;
        this.filterService = filterService;
    }

    /** The stored extractions. */
    public List<ExtractionDTO> getExtractions() {
        return store.getAll(ExtractionDTO.class);
    }

    /** The kinds of filter of an extraction: its periods first, then the referential kinds. */
    public List<FilterTypeDTO> getFilterTypes() {
        List<FilterTypeDTO> types = new ArrayList<>();
        types.add(filterType(PERIOD_FILTER_TYPE_ID, t("dali.extraction.filters.period")));
        KINDS.forEach(kind -> types.add(filterType(kind.getFilterTypeId(), t(kind.getLabelKey()))));
        return types;
    }

    private static FilterTypeDTO filterType(Integer id, String name) {
        FilterTypeDTO type = DaliBeanFactory.newFilterTypeDTO();
        type.setId(id);
        type.setName(name);
        return type;
    }

    /** The stored entries that a filter of the kind (not the periods) may keep. */
    public List<? extends BaseReferentialDTO> getFilterElements(Integer filterTypeId) {
        return filterService.searchElements(filterTypeId, null);
    }

    /** A period keeps its surveys when both its dates are given, the end not before the start. */
    public static boolean isPeriodValid(ExtractionPeriodDTO period) {
        // A period whose start and end fall on the same day is valid.
        return period.getStartDate() != null && period.getEndDate() != null
                && !period.getEndDate().isBefore(period.getStartDate());
    }

    /**
     * Stores the extractions, new ones getting an id. Each needs a name that no other extraction
     * has (whatever the case).
     */
    public void saveExtractions(List<? extends ExtractionDTO> extractions) throws IOException {
        // The names of the given extractions are checked against each other and against the stored
        // ones that none of them replaces by id. Every check runs before anything is saved, so a
        // refused name leaves the store untouched.
        List<ExtractionDTO> all = new ArrayList<>(extractions);
        getExtractions().stream()
                .filter(stored -> extractions.stream().noneMatch(saved -> Objects.equals(saved.getId(), stored.getId())))
                .forEach(all::add);
        for (ExtractionDTO extraction : extractions) {
            if (extraction.getName() == null || extraction.getName().isBlank()) {
                throw new IllegalArgumentException(t("dali.extraction.save.noName"));
            }
            // The comparison is case-insensitive and ignores surrounding spaces, so "Test "
            // collides with "test".
            if (all.stream().anyMatch(other -> other != extraction
                    && other.getName() != null && other.getName().trim().equalsIgnoreCase(extraction.getName().trim()))) {
                throw new IllegalArgumentException(t("dali.extraction.save.nameTaken", extraction.getName()));
            }
        }
        for (ExtractionDTO extraction : extractions) {
            // The dirty flag is cleared before storing, so the stored copy is not marked as
            // changed.
            extraction.setDirty(false);
            store.save(ExtractionDTO.class, extraction);
        }
    }

    public void deleteExtractions(Collection<Integer> ids) throws IOException {
        for (Integer id : ids) {
            // The ids are deleted one by one, so a failure leaves the earlier ones deleted.
            store.delete(ExtractionDTO.class, id);
        }
    }

    /** A new extraction (not stored) with the filters and parameter of the given one, and a name of its own. */
    public ExtractionDTO duplicateExtraction(ExtractionDTO extraction) {
        ExtractionDTO copy = DaliDataStore.copy(extraction);
        // Without an id, saveExtractions stores the copy as a new extraction.
        copy.setId(null);
        copy.setName(t("dali.extraction.duplicate.name", extraction.getName()));
        copy.setDirty(true);
        return copy;
    }

    /* -- Extraction files -- */

    /**
     * Writes the file of the kind from what the extraction keeps, and gives the number of its data
     * lines; when it keeps nothing, no file is written and 0 is given.
     */
    public int extract(ExtractionDTO extraction, OutputType type, File file) throws IOException {
        List<Line> lines = getLines(extraction);
        // The target file is neither created nor truncated here, so an earlier file at that path
        // stays as it was.
        if (lines.isEmpty()) {
            return 0;
        }
        List<String> header = new ArrayList<>(type.columns.stream().map(Column::name).toList());
        List<List<String>> rows = new ArrayList<>();
        if (type.aggregated) {
            header.addAll(List.of("COUNT", "MIN", "MAX", "MEAN"));
            Map<List<String>, List<Line>> groups = new LinkedHashMap<>();
            // Groups are keyed by the written column texts, not by ids, so two entries whose names
            // are equal fall into one group. The LinkedHashMap keeps groups in the order their
            // first line appeared, and that order follows the survey sort.
            lines.forEach(line -> groups.computeIfAbsent(values(type, line), key -> new ArrayList<>()).add(line));
            groups.forEach((key, group) -> {
                List<String> row = new ArrayList<>(key);
                row.addAll(statistics(group));
                rows.add(row);
            });
        } else {
            lines.forEach(line -> rows.add(values(type, line)));
        }
        // An existing file is overwritten, in UTF-8 without a byte order mark.
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            out.write(csv(header));
            for (List<String> row : rows) {
                out.write(csv(row));
            }
        }
        // For the aggregated kinds this is the number of groups, not of measurements.
        return rows.size();
    }

    private static List<String> values(OutputType type, Line line) {
        return type.columns.stream().map(column -> column.value.apply(line)).toList();
    }

    /** The count of the lines, and the minimum, maximum and mean of their numerical values. */
    private static List<String> statistics(List<Line> group) {
        // COUNT covers every line of the group, qualitative ones too. MIN, MAX and MEAN use only
        // lines with a number and stay empty when there are none.
        List<BigDecimal> numbers = group.stream().map(Line::number).filter(Objects::nonNull).toList();
        if (numbers.isEmpty()) {
            return List.of(String.valueOf(group.size()), "", "", "");
        }
        BigDecimal sum = numbers.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        return List.of(String.valueOf(group.size()),
                numbers.stream().min(Comparator.naturalOrder()).orElseThrow().toPlainString(),
                numbers.stream().max(Comparator.naturalOrder()).orElseThrow().toPlainString(),
                sum.divide(BigDecimal.valueOf(numbers.size()), MathContext.DECIMAL64).stripTrailingZeros().toPlainString());
    }

    private static String csv(List<String> values) {
        // A value is quoted only when it holds ';', '"' or a line feed, and its quotes are
        // doubled: a"b is written as "a""b". Every line, the last one included, ends with "\n".
        return String.join(";", values.stream().map(value -> value.contains(";") || value.contains("\"")
                || value.contains("\n") ? "\"" + value.replace("\"", "\"\"") + "\"" : value).toList()) + "\n";
    }

    /** The lines that the extraction keeps, by survey date and name, the survey's measurements first. */
    private List<Line> getLines(ExtractionDTO extraction) {
        ExtractionParameterDTO parameter = extraction.getParameter();
        // The result PMFM are read here only for the fill zero. Their filtering role is in
        // keeps(extraction, line).
        List<PmfmDTO> results = parameter == null ? List.of() : parameter.getPmfmResults();
        List<Line> lines = new ArrayList<>();
        observationService.getSurveys(DaliBeanFactory.newSurveyFilterDTO()).stream()
                .filter(survey -> keeps(extraction, survey))
                .sorted(Comparator.comparing(SurveyDTO::getDate, Comparator.nullsLast(Comparator.naturalOrder()))
                        .thenComparing(SurveyDTO::getName, Comparator.nullsLast(Comparator.naturalOrder())))
                .forEach(survey -> {
                    List<Line> kept = new ArrayList<>();
                    Stream.concat(measurements(survey.getMeasurements(), survey.getIndividualMeasurements())
                                            .map(measurement -> line(survey, null, measurement)),
                                    survey.getSamplingOperations().stream()
                                            .flatMap(operation -> measurements(operation.getMeasurements(),
                                                    operation.getIndividualMeasurements())
                                                    .map(measurement -> line(survey, operation, measurement))))
                            .filter(line -> keeps(extraction, line))
                            .forEach(kept::add);
                    // Zero lines are added after the filters have run and never go through them,
                    // which matters because they have no measurement for the taxon filters to
                    // read. A result PMFM counts as present when any kept line of the survey has
                    // its id. With no result PMFM, nothing is added.
                    if (parameter != null && parameter.isFillZero()) {
                        results.stream().filter(pmfm -> kept.stream().noneMatch(line -> sameId(line.pmfm, pmfm)))
                                .forEach(pmfm -> kept.add(new Line(survey, null, null, pmfm, BigDecimal.ZERO, null)));
                    }
                    lines.addAll(kept);
                });
        return lines;
    }

    /** Whether the survey's date is in a period (without period, any) and its filters keep it. */
    private static boolean keeps(ExtractionDTO extraction, SurveyDTO survey) {
        List<ExtractionPeriodDTO> periods = elements(extraction, PERIOD_FILTER_TYPE_ID);
        // With a period filter, a survey without a date is left out, and so is one where every
        // period is invalid. Both bounds are inclusive: a survey dated on a period's end date is
        // kept.
        return (periods == null || survey.getDate() != null && periods.stream().anyMatch(period -> isPeriodValid(period)
                && !survey.getDate().isBefore(period.getStartDate()) && !survey.getDate().isAfter(period.getEndDate())))
                && keeps(extraction, FilterTypeValues.PROGRAM, survey.getProgram())
                && keeps(extraction, FilterTypeValues.LOCATION, survey.getLocation())
                && keeps(extraction, FilterTypeValues.CAMPAIGN, survey.getCampaign())
                && keeps(extraction, FilterTypeValues.DEPARTMENT, survey.getDepartment())
                && keepsAny(extraction, FilterTypeValues.USER, survey.getObservers());
    }

    /** Whether the measurement's filters, result PMFM and presets keep it. */
    private static boolean keeps(ExtractionDTO extraction, Line line) {
        ExtractionParameterDTO parameter = extraction.getParameter();
        // A line without PMFM is never kept. While a sampling equipment filter has elements,
        // measurements of the survey itself are left out, because they have no operation and a
        // null value is never held by a filter.
        return line.pmfm != null
                && keeps(extraction, FilterTypeValues.SAMPLING_EQUIPMENT, line.operation == null ? null : line.operation.getSamplingEquipment())
                && keeps(extraction, FilterTypeValues.TAXON_GROUP, line.measurement.getTaxonGroup())
                && keeps(extraction, FilterTypeValues.TAXON, line.measurement.getTaxon())
                && (parameter == null || parameter.isPmfmResultsEmpty() || containsId(parameter.getPmfmResults(), line.pmfm))
                && (parameter == null || parameter.getPmfmPresets().stream().noneMatch(preset -> sameId(preset.getPmfm(), line.pmfm)
                && !containsId(preset.getQualitativeValues(), line.qualitative)));
    }

    /** The measurements, then those of individuals. */
    private static Stream<MeasurementDTO> measurements(List<MeasurementDTO> measurements, List<MeasurementDTO> individuals) {
        return Stream.concat(measurements.stream(), individuals.stream());
    }

    private static Line line(SurveyDTO survey, SamplingOperationDTO operation, MeasurementDTO measurement) {
        return new Line(survey, operation, measurement, measurement.getPmfm(), measurement.getNumericalValue(),
                measurement.getQualitativeValue());
    }

    /** The elements of the extraction's filter of the kind; null when it has none. */
    @SuppressWarnings("unchecked")
    private static <B extends QuadrigeBean> List<B> elements(ExtractionDTO extraction, Integer filterTypeId) {
        // An extraction's filter whose elements are null or empty counts as absent, so it keeps
        // everything. Only the first filter of a kind is read.
        return extraction.getFilters().stream().filter(filter -> Objects.equals(filter.getFilterTypeId(), filterTypeId)
                        && filter.getElements() != null && !filter.getElements().isEmpty())
                .findFirst().map(filter -> (List<B>) filter.getElements()).orElse(null);
    }

    /** True when the extraction has no filter of the kind, or when its filter holds the value. */
    private static boolean keeps(ExtractionDTO extraction, FilterTypeValues kind, QuadrigeBean value) {
        List<QuadrigeBean> kept = elements(extraction, kind.getFilterTypeId());
        return kept == null || containsId(kept, value);
    }

    private static boolean keepsAny(ExtractionDTO extraction, FilterTypeValues kind, Collection<? extends QuadrigeBean> values) {
        List<QuadrigeBean> kept = elements(extraction, kind.getFilterTypeId());
        // With a user filter, a survey without observers is left out. One matching observer is
        // enough to keep it.
        return kept == null || values.stream().anyMatch(value -> containsId(kept, value));
    }

    private static boolean containsId(Collection<? extends QuadrigeBean> beans, QuadrigeBean bean) {
        return bean != null && beans.stream().anyMatch(other -> sameId(other, bean));
    }

    private static boolean sameId(QuadrigeBean a, QuadrigeBean b) {
        // Ids that are null never match, so two beans without an id are never treated as the same.
        return a != null && b != null && a.getId() != null && a.getId().equals(b.getId());
    }

    private static String text(Object value) {
        // Referential entries are written by name, with an empty string when the name is missing.
        // Any other value uses toString, and null gives "".
        if (value instanceof BaseReferentialDTO named) {
            return named.getName() == null ? "" : named.getName();
        }
        return value == null ? "" : value.toString();
    }

    /* -- Definition files -- */

    /**
     * Writes the extraction's definition to a text file: its name, the contact address (may be
     * null), its filters, of each element its id and name (of a period its dates), and its
     * parameter, by which the import finds them again.
     */
    public void exportExtraction(ExtractionDTO extraction, String contact, File file) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("name", extraction.getName() == null ? "" : extraction.getName());
        if (contact != null) {
            properties.setProperty("contact", contact);
        }
        List<FilterDTO> filters = new ArrayList<>(extraction.getFilters());
        properties.setProperty("filters", String.valueOf(filters.size()));
        for (int i = 0; i < filters.size(); i++) {
            String prefix = "filter." + i + ".";
            properties.setProperty(prefix + "type", String.valueOf(filters.get(i).getFilterTypeId()));
            // Null elements are written as a filter with 0 elements.
            List<? extends QuadrigeBean> elements = filters.get(i).getElements() == null ? List.of() : filters.get(i).getElements();
            properties.setProperty(prefix + "elements", String.valueOf(elements.size()));
            for (int j = 0; j < elements.size(); j++) {
                if (elements.get(j) instanceof ExtractionPeriodDTO period) {
                    // Dates are written in ISO form so that LocalDate.parse reads them back at
                    // import.
                    properties.setProperty(prefix + "element." + j + ".start", String.valueOf(period.getStartDate()));
                    properties.setProperty(prefix + "element." + j + ".end", String.valueOf(period.getEndDate()));
                } else {
                    putReference(properties, prefix + "element." + j, elements.get(j));
                }
            }
        }
        ExtractionParameterDTO parameter = extraction.getParameter();
        if (parameter != null) {
            properties.setProperty("fillZero", String.valueOf(parameter.isFillZero()));
            properties.setProperty("presets", String.valueOf(parameter.sizePmfmPresets()));
            for (int i = 0; i < parameter.sizePmfmPresets(); i++) {
                PmfmPresetDTO preset = parameter.getPmfmPresets(i);
                putReference(properties, "preset." + i + ".pmfm", preset.getPmfm());
                properties.setProperty("preset." + i + ".values", String.valueOf(preset.sizeQualitativeValues()));
                for (int j = 0; j < preset.sizeQualitativeValues(); j++) {
                    putReference(properties, "preset." + i + ".value." + j, preset.getQualitativeValues(j));
                }
            }
            properties.setProperty("results", String.valueOf(parameter.sizePmfmResults()));
            for (int i = 0; i < parameter.sizePmfmResults(); i++) {
                putReference(properties, "result." + i, parameter.getPmfmResults(i));
            }
        }
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            // This marker must be the very first line, since the import checks the text's start
            // for it. Properties.load reads it as a comment.
            out.write("# " + EXPORT_FORMAT + System.lineSeparator());
            properties.store(out, null);
        }
    }

    private static void putReference(Properties properties, String prefix, QuadrigeBean bean) {
        properties.setProperty(prefix + ".id", String.valueOf(bean.getId()));
        // A name is written only for referential entries that have one. The import then finds such
        // entries by id alone.
        if (bean instanceof BaseReferentialDTO named && named.getName() != null) {
            properties.setProperty(prefix + ".name", named.getName());
        }
    }

    /**
     * Reads an exported definition as a new extraction (not stored), its elements found in the
     * stored referential by id, else by name (those not found are left out). A file that is no
     * exported extraction file is refused.
     */
    public ExtractionDTO importExtraction(File file) throws IOException {
        Properties properties = new Properties();
        String text;
        try {
            text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
            properties.load(new StringReader(text));
        } catch (IOException | IllegalArgumentException e) {
            throw new IllegalArgumentException(t("dali.extraction.import.notAnExtractionFile", file.getName()), e);
        }
        if (!text.startsWith("# " + EXPORT_FORMAT) || properties.getProperty("name", "").isBlank()) {
            throw new IllegalArgumentException(t("dali.extraction.import.notAnExtractionFile", file.getName()));
        }
        ExtractionDTO extraction = DaliBeanFactory.newExtractionDTO();
        extraction.setName(properties.getProperty("name"));
        List<FilterDTO> filters = new ArrayList<>();
        for (int i = 0; i < count(properties, "filters"); i++) {
            String prefix = "filter." + i + ".";
            Integer type = parse(properties.getProperty(prefix + "type"));
            // Any filter kind other than the periods and the listed kinds refuses the whole file,
            // not just that filter.
            if (type == null || type != PERIOD_FILTER_TYPE_ID && !KINDS.contains(FilterTypeValues.getFilterType(type))) {
                throw new IllegalArgumentException(t("dali.extraction.import.notAnExtractionFile", file.getName()));
            }
            List<QuadrigeBean> elements = new ArrayList<>();
            List<? extends BaseReferentialDTO> referential = type == PERIOD_FILTER_TYPE_ID ? List.of()
                    : store.getAll(filterService.getElementType(type));
            for (int j = 0; j < count(properties, prefix + "elements"); j++) {
                String elementPrefix = prefix + "element." + j;
                if (type == PERIOD_FILTER_TYPE_ID) {
                    // A period whose dates do not parse refuses the file. Periods are not checked
                    // with isPeriodValid here, so one whose end comes before its start is imported
                    // and keeps nothing.
                    elements.add(period(properties, elementPrefix, file));
                } else {
                    QuadrigeBean found = find(referential, properties, elementPrefix);
                    // Elements that cannot be found are dropped without notice, and so are repeats
                    // of an id already taken.
                    if (found != null && !containsId(elements, found)) {
                        elements.add(found);
                    }
                }
            }
            FilterDTO filter = DaliBeanFactory.newFilterDTO();
            filter.setFilterTypeId(type);
            filter.setElements(elements);
            filters.add(filter);
        }
        extraction.setFilters(filters);
        ExtractionParameterDTO parameter = DaliBeanFactory.newExtractionParameterDTO();
        // A file exported without a parameter has none of these keys, so the import still yields a
        // parameter: fill zero off, no presets, no results.
        parameter.setFillZero(Boolean.parseBoolean(properties.getProperty("fillZero")));
        List<PmfmDTO> pmfms = store.getAll(PmfmDTO.class);
        for (int i = 0; i < count(properties, "presets"); i++) {
            PmfmDTO pmfm = find(pmfms, properties, "preset." + i + ".pmfm");
            // A preset whose PMFM cannot be found is dropped along with its values. Its values are
            // searched only among that PMFM's own qualitative values.
            if (pmfm != null) {
                PmfmPresetDTO preset = DaliBeanFactory.newPmfmPresetDTO();
                preset.setPmfm(pmfm);
                List<QualitativeValueDTO> values = ObservationService.getQualitativeValues(pmfm);
                for (int j = 0; j < count(properties, "preset." + i + ".values"); j++) {
                    QualitativeValueDTO value = find(values, properties, "preset." + i + ".value." + j);
                    if (value != null) {
                        preset.addQualitativeValues(value);
                    }
                }
                parameter.addPmfmPresets(preset);
            }
        }
        for (int i = 0; i < count(properties, "results"); i++) {
            PmfmDTO pmfm = find(pmfms, properties, "result." + i);
            // Result PMFM repeated in the file are added only once.
            if (pmfm != null && !containsId(parameter.getPmfmResults(), pmfm)) {
                parameter.addPmfmResults(pmfm);
            }
        }
        extraction.setParameter(parameter);
        // The imported extraction has no id and is marked dirty, so saving it stores it as new.
        // Its name must still pass the uniqueness check.
        extraction.setDirty(true);
        return extraction;
    }

    private static ExtractionPeriodDTO period(Properties properties, String prefix, File file) {
        ExtractionPeriodDTO period = DaliBeanFactory.newExtractionPeriodDTO();
        try {
            period.setStartDate(LocalDate.parse(properties.getProperty(prefix + ".start", "")));
            period.setEndDate(LocalDate.parse(properties.getProperty(prefix + ".end", "")));
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException(t("dali.extraction.import.notAnExtractionFile", file.getName()), e);
        }
        return period;
    }

    private static <B extends BaseReferentialDTO> B find(List<B> beans, Properties properties, String prefix) {
        Integer id = parse(properties.getProperty(prefix + ".id"));
        String name = properties.getProperty(prefix + ".name");
        // The id wins. The name is only a fallback, compared exactly and with case, and the first
        // bean with that name is taken.
        return beans.stream().filter(bean -> Objects.equals(bean.getId(), id)).findFirst()
                .orElse(beans.stream().filter(bean -> name != null && name.equals(bean.getName())).findFirst().orElse(null));
    }

    private static int count(Properties properties, String key) {
        Integer count = parse(properties.getProperty(key));
        // A count that is missing, unparseable or negative reads as 0.
        return count == null ? 0 : Math.max(0, count);
    }

    private static Integer parse(String value) {
        try {
            // Surrounding spaces are allowed, and text that is not a number gives null.
            return value == null ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
