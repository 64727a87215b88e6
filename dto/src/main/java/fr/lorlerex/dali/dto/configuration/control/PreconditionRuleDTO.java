package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * Ties two qualitative rules: the values of the used rule depend on the value met by the base rule.
 */
public interface PreconditionRuleDTO extends QuadrigeBean {

    String PROPERTY_BASE_RULE = "baseRule";

    String PROPERTY_USED_RULE = "usedRule";

    String PROPERTY_ACTIVE = "active";

    ControlRuleDTO getBaseRule();

    void setBaseRule(ControlRuleDTO baseRule);

    ControlRuleDTO getUsedRule();

    void setUsedRule(ControlRuleDTO usedRule);

    /**
     * The active flag of the link itself, apart from the active flags of its two rules.
     */
    boolean isActive();

    void setActive(boolean active);

}
