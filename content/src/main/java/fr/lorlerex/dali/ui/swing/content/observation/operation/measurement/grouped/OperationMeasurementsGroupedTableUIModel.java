package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped;

import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ControlRuleService;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.content.observation.ObservationUIModel;
import fr.lorlerex.dali.ui.swing.content.observation.measurement.AbstractMeasurementsRowModel;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid.InitGridUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Model of the table of the sampling operations' grouped measurements: one row per individual of
 * an operation, with its taxon group, taxon and one value per PMFM. The qualitative values that a
 * row may take are limited by the allowed values (by the PMFM they limit): a value that they do not
 * allow is refused, and values that a change no longer allows are cleared. A change of the rows
 * is told as "measurements".
 */
public class OperationMeasurementsGroupedTableUIModel extends AbstractDaliTableUIModel<MeasurementDTO,
        OperationMeasurementsGroupedRowModel, OperationMeasurementsGroupedTableUIModel> {

    public static final String PROPERTY_SURVEY = "survey";
    public static final String PROPERTY_PMFMS = "pmfms";
    public static final String PROPERTY_OPERATIONS = "operations";
    public static final String PROPERTY_SEARCHED_SAMPLING = "searchedSampling";
    public static final String PROPERTY_MEASUREMENTS = AbstractMeasurementsRowModel.PROPERTY_MEASUREMENTS;

    private final ObservationUIModel survey;

    /**
     * Changes of validity or editable state do not count as measurement changes. Without this,
     * updateEditable would report every row as changed.
     */
    private final PropertyChangeListener changeListener = event -> {
        if (!AbstractDaliRowUIModel.PROPERTY_VALID.equals(event.getPropertyName())
                && !AbstractDaliRowUIModel.PROPERTY_EDITABLE.equals(event.getPropertyName())) {
            firePropertyChange(PROPERTY_MEASUREMENTS, null, event.getSource());
        }
    };

    private List<PmfmDTO> pmfms = new ArrayList<>();

    private List<SamplingOperationDTO> operations = List.of();

    private SamplingOperationDTO searchedSampling;

    /** The allowed values, by the id of the PMFM whose values they limit. */
    private Map<Integer, List<AllowedValues>> allowedValues = Map.of();

    /** The values of the grid, one entry per PMFM; null until the grid is configured. */
    private List<AllowedValues> gridConfiguration;

    public OperationMeasurementsGroupedTableUIModel(ObservationUIModel survey) {
        this.survey = survey;
    }

    /** The observation shown, whose editable state the table's buttons and rows follow. */
    public ObservationUIModel getSurvey() {
        return survey;
    }

    /** Follows the editable state of the observation, in the rows and the buttons. */
    public void updateEditable() {
        getRows().forEach(row -> row.setEditable(survey.isEditable()));
        firePropertyChange(PROPERTY_SURVEY, null, survey);
    }

    @Override
    protected OperationMeasurementsGroupedRowModel newRow() {
        OperationMeasurementsGroupedRowModel row = new OperationMeasurementsGroupedRowModel();
        row.setEditable(survey.isEditable());
        return row;
    }

    @Override
    public void setRows(List<OperationMeasurementsGroupedRowModel> rows) {
        // The listener leaves the old rows before it joins the new ones. A row kept across the
        // call, as in insertAfter, then holds it only once, and a dropped row stops reporting
        // changes.
        getRows().forEach(row -> row.removePropertyChangeListener(changeListener));
        super.setRows(rows);
        getRows().forEach(row -> row.addPropertyChangeListener(changeListener));
        // Any change of the rows is told as a measurement change, with the rows as new value.
        firePropertyChange(PROPERTY_MEASUREMENTS, null, getRows());
    }

    /**
     * The operations of the survey, and one row per individual of their individual measurements,
     * holding copies of them; unmodified.
     */
    public void setOperations(List<SamplingOperationDTO> operations) {
        List<SamplingOperationDTO> oldValue = this.operations;
        // List.copyOf throws NullPointerException on a null list or a null operation.
        this.operations = List.copyOf(operations);
        List<OperationMeasurementsGroupedRowModel> rows = new ArrayList<>();
        for (SamplingOperationDTO operation : operations) {
            Map<Integer, List<MeasurementDTO>> individuals = new LinkedHashMap<>();
            // Measurements are grouped by individual id, in increasing order because the map keeps
            // the order of the sorted stream. Ids 3, 1, 3, 2 give rows for 1, 2 and 3, and the row
            // for 3 holds two measurements.
            operation.getIndividualMeasurements().stream()
                    .sorted((a, b) -> Objects.compare(a.getIndividualId(), b.getIndividualId(), Integer::compare))
                    .forEach(measurement -> individuals.computeIfAbsent(measurement.getIndividualId(), id -> new ArrayList<>())
                            .add(measurement));
            for (List<MeasurementDTO> measurements : individuals.values()) {
                OperationMeasurementsGroupedRowModel row = newRow();
                row.setSamplingOperation(operation);
                // The taxon group and taxon of an individual are read from its first measurement
                // only.
                row.setTaxonGroup(measurements.get(0).getTaxonGroup());
                row.setTaxon(measurements.get(0).getTaxon());
                row.setMeasurements(measurements);
                rows.add(row);
            }
        }
        setRows(rows);
        // Loaded rows are the stored state, so the table is left unmodified.
        setModify(false);
        firePropertyChange(PROPERTY_OPERATIONS, oldValue, this.operations);
    }

    /** The sampling operations of the survey, which the rows belong to. */
    public List<SamplingOperationDTO> getOperations() {
        return operations;
    }

    /** The measurements of the operation's rows, numbered by individual in the order of the rows. */
    public List<MeasurementDTO> getIndividualMeasurements(SamplingOperationDTO operation) {
        List<MeasurementDTO> measurements = new ArrayList<>();
        // Ids are renumbered from 1 in row order on each call, and the stored ids are not kept. If
        // operation A owns the first and third rows, they get 1 and 2.
        int individualId = 0;
        for (OperationMeasurementsGroupedRowModel row : getRows()) {
            // Operations are matched by reference, not by equals.
            if (row.getSamplingOperation() == operation) {
                measurements.addAll(row.toIndividualMeasurements(++individualId));
            }
        }
        return measurements;
    }

    public List<PmfmDTO> getPmfms() {
        return pmfms;
    }

    public void setPmfms(List<PmfmDTO> pmfms) {
        List<PmfmDTO> oldValue = this.pmfms;
        // The model keeps its own list, so later changes to the caller's list do not reach it;
        // null gives an empty list.
        this.pmfms = pmfms == null ? new ArrayList<>() : new ArrayList<>(pmfms);
        firePropertyChange(PROPERTY_PMFMS, oldValue, this.pmfms);
    }

    /** The sampling operation whose rows the table shows; null for all of them. */
    public SamplingOperationDTO getSearchedSampling() {
        return searchedSampling;
    }

    public void setSearchedSampling(SamplingOperationDTO searchedSampling) {
        SamplingOperationDTO oldValue = this.searchedSampling;
        this.searchedSampling = searchedSampling;
        firePropertyChange(PROPERTY_SEARCHED_SAMPLING, oldValue, searchedSampling);
    }

    /* -- Rows -- */

    /**
     * Adds an empty row after the last selected one (at the end without selection), on the
     * operation of that row, else on the searched operation, else on the survey's first one.
     */
    public OperationMeasurementsGroupedRowModel insertNewRowAfterSelected() {
        // The last of the selected rows, in the order getSelectedRows gives.
        OperationMeasurementsGroupedRowModel selected = getSelectedRows().isEmpty() ? null
                : getSelectedRows().get(getSelectedRows().size() - 1);
        OperationMeasurementsGroupedRowModel row = newRow();
        // With no selection, no searched operation and no operation in the survey, the row has no
        // operation.
        row.setSamplingOperation(selected != null ? selected.getSamplingOperation()
                : searchedSampling != null ? searchedSampling : operations.isEmpty() ? null : operations.get(0));
        insertAfter(selected, row);
        return row;
    }

    /** Adds a copy of the row (operation, taxon group, taxon and values) right after it. */
    public OperationMeasurementsGroupedRowModel duplicate(OperationMeasurementsGroupedRowModel row) {
        OperationMeasurementsGroupedRowModel copy = newRow();
        copy.setSamplingOperation(row.getSamplingOperation());
        copy.setTaxonGroup(row.getTaxonGroup());
        copy.setTaxon(row.getTaxon());
        copy.setMeasurements(row.getMeasurements());
        insertAfter(row, copy);
        return copy;
    }

    private void insertAfter(OperationMeasurementsGroupedRowModel previous, OperationMeasurementsGroupedRowModel row) {
        List<OperationMeasurementsGroupedRowModel> rows = new ArrayList<>(getRows());
        // A previous row that is not among the rows gives indexOf -1, so the new row goes first.
        rows.add(previous == null ? rows.size() : rows.indexOf(previous) + 1, row);
        setRows(rows);
        setModify(true);
    }

    /* -- Allowed values -- */

    /** The allowed values, by the id of the PMFM whose values they limit. */
    public Map<Integer, List<AllowedValues>> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(Map<Integer, List<AllowedValues>> allowedValues) {
        this.allowedValues = allowedValues == null ? Map.of() : allowedValues;
    }

    /**
     * The allowed values of preconditions: when the base PMFM takes a base value, the used PMFM
     * takes one of the used values.
     */
    public void setPreconditions(List<PreconditionRuleDTO> preconditions) {
        Map<Integer, List<AllowedValues>> rules = new HashMap<>();
        for (PreconditionRuleDTO precondition : preconditions) {
            PmfmDTO basePmfm = pmfmOf(precondition.getBaseRule());
            PmfmDTO usedPmfm = pmfmOf(precondition.getUsedRule());
            // Preconditions whose rules name no PMFM, or whose base PMFM has no id, are skipped.
            if (basePmfm == null || usedPmfm == null || basePmfm.getId() == null) {
                continue;
            }
            // There is one entry per base value: while the base PMFM holds that value, the used
            // PMFM is limited to the used values. Entries from several preconditions on the same
            // used PMFM add up in its list.
            ControlRuleService.getPreconditionValues(List.of(precondition)).forEach((baseValueId, usedValueIds) ->
                    rules.computeIfAbsent(usedPmfm.getId(), id -> new ArrayList<>())
                            .add(new AllowedValues(basePmfm.getId(), baseValueId, new HashSet<>(usedValueIds))));
        }
        // The allowed values set before are replaced, not merged.
        setAllowedValues(rules);
    }

    private static PmfmDTO pmfmOf(ControlRuleDTO rule) {
        return rule == null ? null : rule.getRulePmfms().stream().map(RulePmfmDTO::getPmfm).filter(Objects::nonNull)
                .findFirst().orElse(null);
    }

    /** The values of a qualitative PMFM that the row's other values allow. */
    public List<QualitativeValueDTO> getAllowedValues(OperationMeasurementsGroupedRowModel row, PmfmDTO pmfm) {
        return getAllowedValues(pmfm, row::getQualitativeValue);
    }

    /**
     * The values of a qualitative PMFM that the allowed values permit, given the values of the
     * other PMFM (by PMFM id): a rule applies when its source value is none or is the value of its
     * source PMFM, and keeps its target values only, unless it allows all.
     */
    public List<QualitativeValueDTO> getAllowedValues(PmfmDTO pmfm, Function<Integer, QualitativeValueDTO> valueOfPmfm) {
        // The values are held in a new list, so the removals below do not touch the list the
        // service returns.
        List<QualitativeValueDTO> values = new ArrayList<>(ObservationService.getQualitativeValues(pmfm));
        // Every rule that applies narrows the values further. Values 1, 2, 3, with one rule
        // keeping 1 and 2 and another keeping 2 and 3, leave only 2.
        for (AllowedValues rule : allowedValues.getOrDefault(pmfm.getId(), List.of())) {
            QualitativeValueDTO source = valueOfPmfm.apply(rule.getSourcePmfmId());
            // A rule without a source value always applies. A rule with one does not apply while
            // its source PMFM has no value.
            boolean applies = rule.getSourceValueId() == null
                    || source != null && rule.getSourceValueId().equals(source.getId());
            if (applies && !rule.isAllAllowed()) {
                values.removeIf(value -> !rule.getTargetValues().contains(value.getId()));
            }
        }
        return values;
    }

    /**
     * Sets the row's value of a PMFM, unless it is a qualitative value that the row's other values
     * do not allow; then clears the row's values that the new one no longer allows.
     *
     * @return whether the value was taken
     */
    public boolean setValue(OperationMeasurementsGroupedRowModel row, PmfmDTO pmfm, Object value) {
        // Null and values that are not qualitative are always taken.
        if (value instanceof QualitativeValueDTO qualitativeValue && !getAllowedValues(row, pmfm).contains(qualitativeValue)) {
            return false;
        }
        row.setMeasurementValue(pmfm, value);
        // A single pass is enough. Clearing a value only stops the rules that depend on it, so it
        // never narrows another PMFM's values.
        for (PmfmDTO other : pmfms) {
            if (row.getMeasurementValue(other) instanceof QualitativeValueDTO otherValue
                    && !getAllowedValues(row, other).contains(otherValue)) {
                row.setMeasurementValue(other, null);
            }
        }
        return true;
    }

    /* -- Grid -- */

    /** The values of the grid, one entry per PMFM; null until the grid is configured. */
    public List<AllowedValues> getGridConfiguration() {
        return gridConfiguration;
    }

    public void setGridConfiguration(List<AllowedValues> gridConfiguration) {
        this.gridConfiguration = gridConfiguration;
    }

    /**
     * Adds to each operation, at the end, one row per combination of the grid's values of the
     * PMFM that the allowed values permit and that the operation's rows do not hold yet.
     *
     * @return the number of rows added
     */
    public int initializeGrid(List<SamplingOperationDTO> gridOperations, List<PmfmDTO> gridPmfms) {
        // A null configuration gives every value of each PMFM.
        List<Map<PmfmDTO, QualitativeValueDTO>> combinations = InitGridUIModel.getCombinations(gridPmfms, gridConfiguration);
        // Existing rows stay first and new rows go at the end. Rows added here are also checked
        // against the later combinations.
        List<OperationMeasurementsGroupedRowModel> rows = new ArrayList<>(getRows());
        int added = 0;
        for (SamplingOperationDTO operation : gridOperations) {
            for (Map<PmfmDTO, QualitativeValueDTO> combination : combinations) {
                // A combination is skipped when a row of the same operation already holds its
                // values. That row's values for other PMFM are not compared.
                if (!isPermitted(combination) || rows.stream().anyMatch(row -> row.getSamplingOperation() == operation
                        && combination.entrySet().stream().allMatch(e -> Objects.equals(row.getMeasurementValue(e.getKey()), e.getValue())))) {
                    continue;
                }
                OperationMeasurementsGroupedRowModel row = newRow();
                row.setSamplingOperation(operation);
                combination.forEach(row::setMeasurementValue);
                rows.add(row);
                added++;
            }
        }
        // With nothing added, the rows, the measurement event and the modified flag stay as they
        // were.
        if (added > 0) {
            setRows(rows);
            setModify(true);
        }
        return added;
    }

    /** Whether the allowed values permit each value of a combination given the others. */
    private boolean isPermitted(Map<PmfmDTO, QualitativeValueDTO> combination) {
        // A PMFM outside the combination reads as having no value, so its rules that name a source
        // value do not apply.
        Function<Integer, QualitativeValueDTO> valueOfPmfm = id -> combination.entrySet().stream()
                .filter(entry -> Objects.equals(entry.getKey().getId(), id)).map(Map.Entry::getValue).findFirst().orElse(null);
        return combination.entrySet().stream().allMatch(entry -> getAllowedValues(entry.getKey(), valueOfPmfm).contains(entry.getValue()));
    }
}
