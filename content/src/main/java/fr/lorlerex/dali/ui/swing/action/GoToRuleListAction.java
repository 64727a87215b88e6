/*
 * Menu action that hands DaliScreen.RULE_LIST to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new RulesUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the rule list screen.
 */
public class GoToRuleListAction extends AbstractChangeScreenAction {

    public GoToRuleListAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.RULE_LIST);
    }
}
