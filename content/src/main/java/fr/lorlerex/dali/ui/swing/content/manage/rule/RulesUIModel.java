/*
 * Groups the five table models of the control rules screen and turns their events into
 * screen-level ones. The constructor wires them once: the validity of the rule lists and rules
 * tables is re-fired under this model's own property names, the save flag of the rule lists table
 * is re-fired as this model's, and a modify change in any table recomputes the screen's modify
 * flag. The save flag has no field here; it is read and written in the rule lists model.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule;

import fr.lorlerex.dali.ui.swing.content.manage.rule.controlrule.ControlRuleTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.department.ControlDepartmentTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm.ControlPmfmTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.program.ControlProgramTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist.RuleListUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.util.List;

/**
 * Model of the control rules screen: the models of its tables (rule lists; programs, departments
 * and rules of the selected list; PMFM of the selected rule). The screen is modified and valid as
 * its tables are.
 */
public class RulesUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";
    public static final String PROPERTY_RULE_LISTS_VALID = "ruleListsValid";
    public static final String PROPERTY_CONTROL_RULES_VALID = "controlRulesValid";

    /**
     * Final and built with the model, so each getter returns the same instance and the listeners
     * added in the constructor stay attached for the model's life.
     */
    private final RuleListUIModel ruleListUIModel = new RuleListUIModel();

    private final ControlProgramTableUIModel programsUIModel = new ControlProgramTableUIModel();

    private final ControlDepartmentTableUIModel departmentsUIModel = new ControlDepartmentTableUIModel();

    private final ControlRuleTableUIModel controlRuleUIModel = new ControlRuleTableUIModel();

    private final ControlPmfmTableUIModel pmfmUIModel = new ControlPmfmTableUIModel();

    public RulesUIModel() {
        // Only these two tables forward their validity; the old and new values pass through
        // unchanged.
        ruleListUIModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange(PROPERTY_RULE_LISTS_VALID, event.getOldValue(), event.getNewValue()));
        controlRuleUIModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange(PROPERTY_CONTROL_RULES_VALID, event.getOldValue(), event.getNewValue()));
        ruleListUIModel.addPropertyChangeListener(RuleListUIModel.PROPERTY_SAVE_ENABLED,
                event -> firePropertyChange(PROPERTY_SAVE_ENABLED, event.getOldValue(), event.getNewValue()));
        // The flag is recomputed from all five tables rather than taken from the event: if the
        // programs table goes back to unmodified while the PMFM table is still modified, the OR
        // stays true and the screen stays modified.
        for (AbstractBeanUIModel table : List.of(ruleListUIModel, programsUIModel, departmentsUIModel, controlRuleUIModel, pmfmUIModel)) {
            table.addPropertyChangeListener(PROPERTY_MODIFY, event -> setModify(ruleListUIModel.isModify()
                    || programsUIModel.isModify() || departmentsUIModel.isModify() || controlRuleUIModel.isModify()
                    || pmfmUIModel.isModify()));
        }
    }

    public RuleListUIModel getRuleListUIModel() {
        return ruleListUIModel;
    }

    public ControlProgramTableUIModel getProgramsUIModel() {
        return programsUIModel;
    }

    public ControlDepartmentTableUIModel getDepartmentsUIModel() {
        return departmentsUIModel;
    }

    public ControlRuleTableUIModel getControlRuleUIModel() {
        return controlRuleUIModel;
    }

    public ControlPmfmTableUIModel getPmfmUIModel() {
        return pmfmUIModel;
    }

    public boolean isRuleListsValid() {
        return ruleListUIModel.isValid();
    }

    public boolean isControlRulesValid() {
        return controlRuleUIModel.isValid();
    }

    /** Whether the user may save (the save button needs it besides changes and validity). */
    public boolean isSaveEnabled() {
        return ruleListUIModel.isSaveEnabled();
    }

    /**
     * The value is stored only in the rule lists model; any saveEnabled event that model fires
     * reaches this model's listeners through the relay set up in the constructor, and
     * RulesUIHandler.isEditable reads it back through isSaveEnabled.
     */
    public void setSaveEnabled(boolean saveEnabled) {
        ruleListUIModel.setSaveEnabled(saveEnabled);
    }
}
