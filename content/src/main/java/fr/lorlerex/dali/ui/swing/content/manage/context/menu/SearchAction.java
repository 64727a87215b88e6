package fr.lorlerex.dali.ui.swing.content.manage.context.menu;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.ui.swing.content.manage.context.ManageContextsUI;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

/**
 * Lists the stored contexts: the one chosen to search, or all of them.
 */
public class SearchAction extends AbstractApplicationAction<ManageContextsListMenuUIModel, ManageContextsListMenuUI, ManageContextsListMenuUIHandler> {

    /**
     * Filled by doAction and handed to the model only in postSuccessAction.
     */
    private List<ContextDTO> results;

    public SearchAction(ManageContextsListMenuUIHandler handler) {
        super(handler);
    }

    /** Replaces the contexts shown only once their changes are saved or dropped. */
    @Override
    public boolean prepareAction() {
        ManageContextsUI screen = getHandler().getManageContextsUI();
        // With no contexts screen, the search goes on. Otherwise it is cancelled when quitUI
        // returns false.
        return screen == null || screen.getHandler().quitUI();
    }

    @Override
    public void doAction() {
        ContextDTO chosen = getModel().getContext();
        // Matched by id, so a chosen context that is no longer stored gives an empty list.
        results = getHandler().getContext().getContextService().getContexts().stream()
                .filter(context -> chosen == null || Objects.equals(chosen.getId(), context.getId())).toList();
    }

    @Override
    public void postSuccessAction() {
        getModel().setResults(results);
    }
}
