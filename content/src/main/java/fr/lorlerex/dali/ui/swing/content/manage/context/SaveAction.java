/*
 * Saves contexts in three steps that share rows and saved, matched by index. prepareAction stops
 * with an error while the contexts table is invalid; otherwise it takes the dirty rows and copies
 * each into a bean. doAction hands the beans to the service. postSuccessAction copies each bean
 * back into its row and clears dirty, then clears the table's modify flag, rebuilds the filters of
 * the selected context and reloads the menu's contexts.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.ui.swing.content.manage.context.contextslist.ManageContextsListTableRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the new and changed contexts with their filters; none is saved while one lacks a name or
 * has the name of another context.
 */
public class SaveAction extends AbstractApplicationAction<ManageContextsUIModel, ManageContextsUI, ManageContextsUIHandler> {

    private List<ManageContextsListTableRowModel> rows;

    private final List<ContextDTO> saved = new ArrayList<>();

    public SaveAction(ManageContextsUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().isContextListValid()) {
            getContext().showErrorMessage(t("dali.context.contextsList.invalid"), null);
            return false;
        }
        rows = getHandler().getContextsToSave();
        // Cleared so that the list holds only this run's beans, with saved.get(i) matching
        // rows.get(i).
        saved.clear();
        rows.forEach(row -> saved.add(row.toBean()));
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getContextService().saveContexts(saved);
    }

    @Override
    public void postSuccessAction() {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        getModel().getContextListModel().setModify(false);
        getHandler().showFilters(getModel().getContextListModel().getSingleSelectedRow());
        getHandler().reloadContexts();
    }
}
