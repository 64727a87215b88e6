/*
 * Menu action that hands DaliScreen.REFERENTIAL_TAXON_GROUP to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new TaxonGroupsUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the referential taxon group screen.
 */
public class GoToTaxonGroupAction extends AbstractChangeScreenAction {

    public GoToTaxonGroupAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.REFERENTIAL_TAXON_GROUP);
    }
}
