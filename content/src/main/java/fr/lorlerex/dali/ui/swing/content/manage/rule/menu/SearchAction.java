package fr.lorlerex.dali.ui.swing.content.manage.rule.menu;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Searches the stored rule lists (the one chosen, or those of the chosen program, or all of them)
 * and shows them in the rule lists table.
 */
public class SearchAction extends AbstractApplicationAction<RulesMenuUIModel, RulesMenuUI, RulesMenuUIHandler> {

    /**
     * Carries the results from doAction to postSuccessAction.
     */
    private List<RuleListDTO> ruleLists;

    public SearchAction(RulesMenuUIHandler handler) {
        super(handler);
    }

    /** Leaves the current results only once their changes are saved or dropped. */
    @Override
    public boolean prepareAction() {
        // If the rules screen refuses to quit, for example because the user cancels, the search
        // does not run and the current results stay.
        return getHandler().getRulesUI().getHandler().quitUI();
    }

    @Override
    public void doAction() {
        RuleListDTO ruleList = getModel().getRuleList();
        // Each filter is passed as a code, or as null when nothing is chosen. When both are null,
        // no filter is sent.
        ruleLists = getHandler().getContext().getControlRuleService().searchRuleLists(
                ruleList == null ? null : ruleList.getCode(), getModel().getProgram() == null ? null : getModel().getProgram().getCode());
    }

    @Override
    public void postSuccessAction() {
        // Replaces every row of the rule lists table with the results.
        getHandler().getRulesUI().getModel().getRuleListUIModel().setBeans(ruleLists);
    }
}
