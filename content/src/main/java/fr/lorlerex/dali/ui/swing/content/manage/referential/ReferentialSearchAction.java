/*
 * Runs a menu search in three steps. prepareAction lets it go on only when the handler allows a
 * search. doAction asks the handler for the matching entries and keeps them. postSuccessAction
 * puts them into the menu model as its results.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Searches the stored entries that match the criteria of a referential menu and puts them in the
 * menu's results.
 */
public class ReferentialSearchAction<B extends BaseReferentialDTO>
        extends AbstractApplicationAction<AbstractReferentialMenuUIModel<B>, ApplicationUI<?, ?>, AbstractReferentialMenuUIHandler<B, ?, ?>> {

    /**
     * Set by doAction and read by postSuccessAction, so it is null until a search has run.
     */
    private List<B> results;

    public ReferentialSearchAction(AbstractReferentialMenuUIHandler<B, ?, ?> handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        return getHandler().isSearchAllowed();
    }

    @Override
    public void doAction() {
        results = getHandler().search();
    }

    @Override
    public void postSuccessAction() {
        getModel().setResults(results);
    }
}
