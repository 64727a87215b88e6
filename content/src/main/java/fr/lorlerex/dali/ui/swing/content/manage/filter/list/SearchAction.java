package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;
import java.util.Objects;

/**
 * Lists the stored filters of the kind: the one chosen to search, or all of them.
 */
public class SearchAction extends AbstractApplicationAction<FilterListUIModel, FilterListUI, FilterListUIHandler> {

    private List<FilterDTO> filters;

    public SearchAction(FilterListUIHandler handler) {
        super(handler);
    }

    /** Leaves the filters shown only once their changes are saved or dropped. */
    @Override
    public boolean prepareAction() {
        // The search goes ahead only if quitUI returns true, once unsaved changes are saved or
        // dropped.
        return getHandler().quitUI();
    }

    @Override
    public void doAction() {
        FilterDTO chosen = getModel().getFilter();
        filters = getHandler().getContext().getFilterService().getFilters(getModel().getFilterTypeId()).stream()
                .filter(filter -> chosen == null || Objects.equals(chosen.getId(), filter.getId())).toList();
    }

    @Override
    public void postSuccessAction() {
        getModel().setBeans(filters);
        // Refreshes the combo and the elements' search menu after the table is reloaded.
        getHandler().reloadFilters();
    }
}
