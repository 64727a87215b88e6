/*
 * Resets the search panel: doAction has nothing to do, and postSuccessAction sets each of the
 * model's eleven criteria to null, from context to name.
 */
package fr.lorlerex.dali.ui.swing.content.home;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

/**
 * Empties the criteria of the search panel.
 */
public class ClearAction extends AbstractApplicationAction<HomeUIModel, HomeUI, HomeUIHandler> {

    public ClearAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        // The date criteria are the single search date and the start and end of a range; all three
        // are cleared.
        HomeUIModel model = getModel();
        model.setContext(null);
        model.setProgram(null);
        model.setCampaign(null);
        model.setLocation(null);
        model.setSearchDate(null);
        model.setStartDate(null);
        model.setEndDate(null);
        model.setState(null);
        model.setSynchronizationStatus(null);
        model.setComment(null);
        model.setName(null);
    }
}
