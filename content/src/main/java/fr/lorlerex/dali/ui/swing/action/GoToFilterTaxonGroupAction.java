/*
 * Menu action that hands DaliScreen.FILTER_TAXON_GROUP to AbstractChangeScreenAction;
 * DaliMainUIHandler.showScreen maps that value to a new FilterTaxonGroupUI in the body.
 */
package fr.lorlerex.dali.ui.swing.action;

import fr.lorlerex.dali.ui.swing.DaliScreen;
import fr.lorlerex.quadrige3.ui.swing.AbstractApplicationUIHandler;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractChangeScreenAction;

/**
 * Shows the filter taxon group screen.
 */
public class GoToFilterTaxonGroupAction extends AbstractChangeScreenAction {

    public GoToFilterTaxonGroupAction(AbstractApplicationUIHandler<?, ?> handler) {
        super(handler, DaliScreen.FILTER_TAXON_GROUP);
    }
}
