/*
 * Exports in three steps that share contexts and file: prepareAction turns the selected rows into
 * beans and asks for a file only if there are some, doAction has the service write them, and
 * postSuccessAction reports the count and the file name.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the selected contexts, as shown, with their filters to a text file that the import reads
 * back.
 */
public class ExportContextAction extends AbstractApplicationAction<ManageContextsListTableUIModel, ManageContextsListTableUI, ManageContextsListTableUIHandler> {

    private List<ContextDTO> contexts;

    private File file;

    public ExportContextAction(ManageContextsListTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        contexts = getModel().getSelectedRows().stream().map(ManageContextsListTableRowModel::toBean).toList();
        // A null from chooseFile, like an empty selection, stops the action.
        file = contexts.isEmpty() ? null : getHandler().chooseFile(true);
        return file != null;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getContextService().exportContexts(contexts, file);
    }

    @Override
    public void postSuccessAction() {
        getContext().showInformationMessage(t("dali.common.export"), t("dali.context.export.done", contexts.size(), file.getName()));
    }
}
