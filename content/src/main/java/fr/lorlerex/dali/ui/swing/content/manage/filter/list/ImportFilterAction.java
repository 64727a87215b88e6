package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.io.File;
import java.util.List;

/**
 * Reads the filters of an exported file into the table, as new filters of the kind to be saved; a
 * file that is no exported filter file of the kind is refused with a message.
 */
public class ImportFilterAction extends AbstractApplicationAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private File file;

    private List<FilterDTO> filters;

    public ImportFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // false asks for a file to read. Null cancels the import.
        file = getHandler().chooseFile(false);
        return file != null;
    }

    @Override
    public void doAction() throws Exception {
        // Filters are read for the model's kind. The service refuses files of another kind.
        filters = getHandler().getContext().getFilterService().importFilters(file, getModel().getFilterTypeId());
    }

    @Override
    public void postSuccessAction() {
        // Added as dirty rows. They are stored only on save.
        getHandler().addFilters(filters);
    }
}
