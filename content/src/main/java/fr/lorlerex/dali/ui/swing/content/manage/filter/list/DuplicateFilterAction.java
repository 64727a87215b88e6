package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Adds a copy of the selected filter, under a name of its own, to the table; saving stores it.
 */
public class DuplicateFilterAction extends AbstractApplicationAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private FilterDTO copy;

    public DuplicateFilterAction(FilterListUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // Only one selected row can be duplicated.
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
        // The copy is made from the row as shown, including unsaved edits.
        copy = getHandler().getContext().getFilterService().duplicateFilter(getModel().getSingleSelectedRow().toBean());
    }

    @Override
    public void postSuccessAction() {
        // Added as a dirty, selected row. It is stored only when the table is saved.
        getHandler().addFilters(List.of(copy));
    }
}
