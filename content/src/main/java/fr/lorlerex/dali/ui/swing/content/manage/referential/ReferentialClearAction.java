/*
 * Clears the criteria of a referential menu. doAction does nothing, and postSuccessAction calls
 * the menu handler's clear, so the whole effect happens in that last step.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the criteria of a referential menu.
 */
public class ReferentialClearAction
        extends AbstractApplicationAction<AbstractReferentialMenuUIModel<?>, ApplicationUI<?, ?>, AbstractReferentialMenuUIHandler<?, ?, ?>> {

    public ReferentialClearAction(AbstractReferentialMenuUIHandler<?, ?, ?> handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        getHandler().clear();
    }
}
