/*
 * Exports the selected filters in three steps. prepareAction turns the selected rows into beans
 * and gets the target file from the handler. doAction writes them through the filter service.
 * postSuccessAction reports how many filters went to which file.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Writes the selected filters, as shown, to a file that the import reads back.
 */
public class ExportFilterAction extends AbstractApplicationAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private List<FilterDTO> filters;

    private File file;

    public ExportFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        filters = getModel().getSelectedRows().stream().map(FilterListRowModel::toBean).toList();
        // No file is asked for when nothing is selected, so an empty selection cancels the action,
        // as does a dismissed file chooser.
        file = filters.isEmpty() ? null : getHandler().chooseFile(true);
        return file != null;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getFilterService().exportFilters(filters, file);
    }

    @Override
    public void postSuccessAction() {
        // For example, three filters written to a file named x report 3 and x.
        getContext().showInformationMessage(t("dali.common.export"), t("dali.filter.export.done", filters.size(), file.getName()));
    }
}
