package fr.lorlerex.dali.ui.swing.content.manage.rule.menu;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the criteria of the search menu of the control rules screen.
 */
public class ClearAction extends AbstractApplicationAction<RulesMenuUIModel, RulesMenuUI, RulesMenuUIHandler> {

    public ClearAction(RulesMenuUIHandler handler) {
        super(handler);
    }

    /**
     * Nothing runs in the action body; the reset is done in postSuccessAction.
     */
    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // The combos follow these model properties through their bindings.
        getModel().setRuleList(null);
        getModel().setProgram(null);
    }
}
