/*
 * Links two control rules, a base rule and a used rule, and an active flag as bound properties.
 * Each setter reads the old value through its getter, assigns, then fires under its own constant;
 * the rule references are stored exactly as passed, so this bean and the caller hold the same
 * ControlRuleDTO instances.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Fields and change events of PreconditionRuleDTO. Setters fire old and new values.
 */
public abstract class AbstractPreconditionRuleDTOBean extends QuadrigeAbstractBean implements PreconditionRuleDTO {

    private static final long serialVersionUID = 4606494087404465446L;

    /**
     * Either rule reference can be null; the bean never checks that both are set, or that they
     * differ.
     */
    protected ControlRuleDTO baseRule;

    protected ControlRuleDTO usedRule;

    /**
     * A primitive, so a new precondition starts inactive, and the first setActive(true) fires
     * false as the old value and true as the new one.
     */
    protected boolean active;

    @Override
    public ControlRuleDTO getBaseRule() {
        return baseRule;
    }

    @Override
    public void setBaseRule(ControlRuleDTO baseRule) {
        ControlRuleDTO oldValue = getBaseRule();
        this.baseRule = baseRule;
        firePropertyChange(PROPERTY_BASE_RULE, oldValue, baseRule);
    }

    @Override
    public ControlRuleDTO getUsedRule() {
        return usedRule;
    }

    @Override
    public void setUsedRule(ControlRuleDTO usedRule) {
        ControlRuleDTO oldValue = getUsedRule();
        this.usedRule = usedRule;
        firePropertyChange(PROPERTY_USED_RULE, oldValue, usedRule);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }
}
