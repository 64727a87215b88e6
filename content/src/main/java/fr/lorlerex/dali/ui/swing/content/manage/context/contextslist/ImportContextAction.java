package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;
import java.util.List;

/**
 * Reads the contexts of an exported file into the table, as new contexts to be saved; a file that
 * is no exported context file is refused with a message.
 */
public class ImportContextAction extends AbstractApplicationAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    private File file;

    private List<ContextDTO> contexts;

    public ImportContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // A cancelled chooser stops the action.
        file = getHandler().chooseFile(false);
        return file != null;
    }

    @Override
    public void doAction() throws Exception {
        // The table is left alone while reading; the contexts are added only in postSuccessAction.
        contexts = getHandler().getContext().getContextService().importContexts(file);
    }

    @Override
    public void postSuccessAction() {
        // They join the table as new unsaved rows, and only a save stores them.
        getHandler().addContexts(contexts);
    }
}
