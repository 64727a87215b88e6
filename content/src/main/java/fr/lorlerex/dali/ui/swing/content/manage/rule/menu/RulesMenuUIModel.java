/*
 * Holds the rule list and program picked in the search menu; each setter fires a change with the
 * old and new value, which the bindings of RulesMenuUI follow to update the combos.
 */
package fr.lorlerex.dali.ui.swing.content.manage.rule.menu;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the search menu of the control rules screen: the rule list and the program searched.
 */
public class RulesMenuUIModel extends AbstractBeanUIModel {

    /**
     * These names must match the ones used by the RulesMenuUI combos and bindings.
     */
    public static final String PROPERTY_RULE_LIST = "ruleList";
    public static final String PROPERTY_PROGRAM = "program";

    private RuleListDTO ruleList;

    private ProgramDTO program;

    public RuleListDTO getRuleList() {
        return ruleList;
    }

    public void setRuleList(RuleListDTO ruleList) {
        RuleListDTO oldValue = this.ruleList;
        this.ruleList = ruleList;
        firePropertyChange(PROPERTY_RULE_LIST, oldValue, ruleList);
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }
}
