package fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.initGrid;

import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.service.ObservationService;
import fr.lorlerex.dali.ui.swing.content.observation.operation.measurement.grouped.AllowedValues;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Model of the init grid dialog: one row per qualitative PMFM of the grouped measurements, with
 * the values that the grid takes for it; the grid holds every combination of these values. The
 * values are valid while the grid holds at most {@link #MAX_ROWS} combinations.
 */
public class InitGridUIModel extends AbstractDaliTableUIModel<PmfmDTO, InitGridRowModel, InitGridUIModel> {

    public static final String PROPERTY_SELECTED_VALUES = "selectedValues";
    public static final String PROPERTY_VALUES_VALID = "valuesValid";

    /** The greatest number of combinations of a grid. */
    public static final int MAX_ROWS = 1000;

    private boolean confirmed;

    public InitGridUIModel() {
        // A change of selected row changes the selected values too. The null old value makes the
        // event always fire.
        addPropertyChangeListener(PROPERTY_SINGLE_SELECTED_ROW,
                event -> firePropertyChange(PROPERTY_SELECTED_VALUES, null, getSelectedValues()));
    }

    @Override
    protected InitGridRowModel newRow() {
        return new InitGridRowModel();
    }

    /** One row per PMFM, with the values that the configuration gives it. */
    public void load(List<PmfmDTO> pmfms, List<AllowedValues> configuration) {
        List<InitGridRowModel> rows = new ArrayList<>();
        for (PmfmDTO pmfm : pmfms) {
            InitGridRowModel row = newRow();
            row.setPmfm(pmfm);
            AllowedValues rule = ruleOf(pmfm, configuration);
            // A rule that allows all leaves the row without chosen values, which means all of
            // them.
            if (rule != null && !rule.isAllAllowed()) {
                row.setValues(getGridValues(pmfm, configuration));
            }
            rows.add(row);
        }
        setRows(rows);
        // The null old value makes the validity reach listeners even when it is unchanged.
        firePropertyChange(PROPERTY_VALUES_VALID, null, isValuesValid());
    }

    /** The values chosen for the selected PMFM. */
    public List<QualitativeValueDTO> getSelectedValues() {
        return getSingleSelectedRow() == null ? List.of() : getSingleSelectedRow().getValues();
    }

    public void setSelectedValues(List<QualitativeValueDTO> selectedValues) {
        // Without a selected row, the choice is ignored.
        if (getSingleSelectedRow() == null) {
            return;
        }
        List<QualitativeValueDTO> oldValue = getSelectedValues();
        getSingleSelectedRow().setValues(selectedValues);
        firePropertyChange(PROPERTY_SELECTED_VALUES, oldValue, getSelectedValues());
        firePropertyChange(PROPERTY_VALUES_VALID, null, isValuesValid());
    }

    /** The number of combinations of the grid. */
    public long getCombinationCount() {
        // No PMFM makes no combination, hence an invalid grid. Otherwise the counts multiply, and
        // an empty choice counts all values of the PMFM: 2, 3 and 4 values give 24. A PMFM without
        // values gives 0.
        long count = getRows().isEmpty() ? 0 : 1;
        for (InitGridRowModel row : getRows()) {
            count *= row.getValues().isEmpty() ? ObservationService.getQualitativeValues(row.getPmfm()).size() : row.getValues().size();
        }
        return count;
    }

    /** Whether the grid holds some combination, and at most {@link #MAX_ROWS}. */
    public boolean isValuesValid() {
        long count = getCombinationCount();
        return count > 0 && count <= MAX_ROWS;
    }

    /** The values of the grid: per PMFM, its chosen values (none: all allowed). */
    public List<AllowedValues> toConfiguration() {
        List<AllowedValues> configuration = new ArrayList<>();
        for (InitGridRowModel row : getRows()) {
            // Each entry is keyed by the PMFM id, which ruleOf matches against the source PMFM id.
            AllowedValues rule = new AllowedValues(row.getPmfm().getId(), null);
            row.getValues().forEach(value -> rule.getTargetValues().add(value.getId()));
            configuration.add(rule);
        }
        return configuration;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    private static AllowedValues ruleOf(PmfmDTO pmfm, List<AllowedValues> configuration) {
        // The first rule on the PMFM wins; a null configuration gives none.
        return configuration == null ? null : configuration.stream()
                .filter(rule -> Objects.equals(rule.getSourcePmfmId(), pmfm.getId())).findFirst().orElse(null);
    }

    /** The values that a grid configuration gives a PMFM: those it names, else all of them. */
    public static List<QualitativeValueDTO> getGridValues(PmfmDTO pmfm, List<AllowedValues> configuration) {
        // The values are held in a new list, so the removal below does not touch the service's
        // list.
        List<QualitativeValueDTO> values = new ArrayList<>(ObservationService.getQualitativeValues(pmfm));
        AllowedValues rule = ruleOf(pmfm, configuration);
        if (rule != null && !rule.isAllAllowed()) {
            values.removeIf(value -> !rule.getTargetValues().contains(value.getId()));
        }
        return values;
    }

    /** Every combination of the values that a grid configuration gives the PMFM, in their order. */
    public static List<Map<PmfmDTO, QualitativeValueDTO>> getCombinations(List<PmfmDTO> pmfms, List<AllowedValues> configuration) {
        List<Map<PmfmDTO, QualitativeValueDTO>> combinations = new ArrayList<>();
        // The product starts from one empty combination, and each PMFM multiplies the list by its
        // values, the earlier PMFM varying slowest. A with a1, a2 and B with b1, b2, b3 give a1
        // b1, a1 b2, a1 b3, a2 b1 and so on, six in all.
        combinations.add(new LinkedHashMap<>());
        for (PmfmDTO pmfm : pmfms) {
            List<Map<PmfmDTO, QualitativeValueDTO>> next = new ArrayList<>();
            for (Map<PmfmDTO, QualitativeValueDTO> combination : combinations) {
                for (QualitativeValueDTO value : getGridValues(pmfm, configuration)) {
                    Map<PmfmDTO, QualitativeValueDTO> longer = new LinkedHashMap<>(combination);
                    longer.put(pmfm, value);
                    next.add(longer);
                }
            }
            combinations = next;
        }
        // No PMFM gives no combination rather than one empty combination. A PMFM with no values
        // also empties the list.
        return pmfms.isEmpty() ? List.of() : combinations;
    }
}
