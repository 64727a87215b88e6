package fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.precondition;

import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Model of the preconditions dialog: the values of the base PMFM, and for each of them the values
 * of the used PMFM that it allows; the values chosen are those of the selected base value.
 */
public class RulePreconditionUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_BASE_VALUE = "baseValue";
    public static final String PROPERTY_SELECTED_VALUES = "selectedValues";
    public static final String PROPERTY_RULE_PRECONDITION_VALID = "rulePreconditionValid";

    private List<QualitativeValueDTO> baseValues = new ArrayList<>();

    private List<QualitativeValueDTO> usedValues = new ArrayList<>();

    /** The allowed used values, by base value. */
    private final Map<QualitativeValueDTO, List<QualitativeValueDTO>> allowedValues = new LinkedHashMap<>();

    private QualitativeValueDTO baseValue;

    public List<QualitativeValueDTO> getBaseValues() {
        return baseValues;
    }

    public void setBaseValues(List<QualitativeValueDTO> baseValues) {
        // Copied, so later changes to the caller's list do not reach the model.
        this.baseValues = new ArrayList<>(baseValues);
    }

    public List<QualitativeValueDTO> getUsedValues() {
        return usedValues;
    }

    public void setUsedValues(List<QualitativeValueDTO> usedValues) {
        // Copied, so later changes to the caller's list do not reach the model.
        this.usedValues = new ArrayList<>(usedValues);
    }

    public Map<QualitativeValueDTO, List<QualitativeValueDTO>> getAllowedValues() {
        return allowedValues;
    }

    public QualitativeValueDTO getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(QualitativeValueDTO baseValue) {
        QualitativeValueDTO oldValue = this.baseValue;
        this.baseValue = baseValue;
        firePropertyChange(PROPERTY_BASE_VALUE, oldValue, baseValue);
    }

    /** The used values allowed with the selected base value. */
    public List<QualitativeValueDTO> getSelectedValues() {
        // Never null: empty when no base value is selected or it allows nothing.
        return baseValue == null ? List.of() : allowedValues.getOrDefault(baseValue, List.of());
    }

    public void setSelectedValues(List<QualitativeValueDTO> selectedValues) {
        // Without a selected base value there is no key to store under, so the call is ignored.
        if (baseValue == null) {
            return;
        }
        // Old validity and values are read before the change so the events carry both states.
        boolean oldValid = isRulePreconditionValid();
        List<QualitativeValueDTO> oldValue = getSelectedValues();
        // Null or empty removes the entry, so validity depends only on base values that really
        // allow something.
        if (selectedValues == null || selectedValues.isEmpty()) {
            allowedValues.remove(baseValue);
        } else {
            allowedValues.put(baseValue, new ArrayList<>(selectedValues));
        }
        firePropertyChange(PROPERTY_SELECTED_VALUES, oldValue, getSelectedValues());
        firePropertyChange(PROPERTY_RULE_PRECONDITION_VALID, oldValid, isRulePreconditionValid());
        // Set on every accepted call, even when the values are unchanged.
        setModify(true);
    }

    /** At least one base value allows used values. */
    public boolean isRulePreconditionValid() {
        return !allowedValues.isEmpty();
    }
}
