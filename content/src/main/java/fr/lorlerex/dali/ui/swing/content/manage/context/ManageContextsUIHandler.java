package fr.lorlerex.dali.ui.swing.content.manage.context;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.context.contextslist.ManageContextsListTableRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.context.contextslist.ManageContextsListTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.context.filterslist.ManageFiltersListTableRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.context.filterslist.ManageFiltersListTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.context.menu.ManageContextsListMenuUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the contexts screen: the menu's search fills the contexts table; the filters table
 * shows, per kind, the filter of the selected context, and a filter chosen there goes into the
 * context; the content table lists the elements of the selected filter.
 */
public class ManageContextsUIHandler extends AbstractDaliUIHandler<ManageContextsUIModel, ManageContextsUI> {

    /** The context whose filters the filters table shows. */
    private ManageContextsListTableRowModel editedContext;

    /**
     * A single listener instance is added to every filter row.
     */
    private final PropertyChangeListener filterChosen = event -> onFilterChosen();

    @Override
    public void beforeInit(ManageContextsUI ui) {
        super.beforeInit(ui);
        ManageContextsUIModel model = new ManageContextsUIModel();
        ui.setContextValue(model);
        // All four models go into the context before the UI is built from them.
        ui.setContextValue(model.getContextListModel());
        ui.setContextValue(model.getFiltersListModel());
        ui.setContextValue(model.getFilterContentModel());
    }

    @Override
    public void afterInit(ManageContextsUI ui) {
        initUI(ui);
        listenValidatorValid(ui.getValidator(), getModel());
        ManageContextsListTableUIModel contexts = getModel().getContextListModel();
        ManageFiltersListTableUIModel filters = getModel().getFiltersListModel();
        ManageContextsListMenuUIModel menu = ui.getManageContextsListMenuUI().getModel();
        // Each search's results replace the contexts listed.
        menu.addPropertyChangeListener(ManageContextsListMenuUIModel.PROPERTY_RESULTS, event -> contexts.setBeans(menu.getResults()));
        contexts.addPropertyChangeListener(ManageContextsListTableUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> showFilters((ManageContextsListTableRowModel) event.getNewValue()));
        // Each time the filters table gets new rows, each of them gets the listener.
        filters.addPropertyChangeListener(ManageFiltersListTableUIModel.PROPERTY_ROWS, event -> filters.getRows()
                .forEach(row -> row.addPropertyChangeListener(ManageFiltersListTableRowModel.PROPERTY_FILTER, filterChosen)));
        // Changing the selected filter row refreshes the content table.
        filters.addPropertyChangeListener(ManageFiltersListTableUIModel.PROPERTY_SINGLE_SELECTED_ROW, event -> showContent());
        contexts.setBeans(getContext().getContextService().getContexts());
    }

    /** Shows, per kind, the filter of a context (nothing when null). */
    protected void showFilters(ManageContextsListTableRowModel context) {
        // Cleared while the filters table is refilled, so filter events fired during filling write
        // into no context; it is set again after filling.
        editedContext = null;
        List<FilterDTO> kinds = new ArrayList<>();
        if (context != null) {
            // One row per filter kind, in enum order. Each row holds the context's first filter of
            // that kind, or a new empty filter carrying only the kind. For example, a context with
            // filters for two kinds still gets one row per kind.
            for (FilterTypeValues type : FilterTypeValues.values()) {
                kinds.add(context.getFilters().stream().filter(filter -> type.getFilterTypeId().equals(filter.getFilterTypeId()))
                        .findFirst().orElseGet(() -> {
                            FilterDTO none = DaliBeanFactory.newFilterDTO();
                            none.setFilterTypeId(type.getFilterTypeId());
                            return none;
                        }));
            }
        }
        getModel().getFiltersListModel().setBeans(kinds);
        editedContext = context;
    }

    /** The context takes the filters chosen in the filters table. */
    protected void onFilterChosen() {
        if (editedContext != null) {
            // The context's filters are replaced by the filters chosen in all rows, with empty
            // choices dropped. They are wrapped in an ArrayList because toList() gives an
            // unmodifiable list.
            editedContext.setFilters(new ArrayList<>(getModel().getFiltersListModel().getRows().stream()
                    .map(ManageFiltersListTableRowModel::getFilter).filter(Objects::nonNull).toList()));
        }
        // The content is refreshed even when no context is being edited.
        showContent();
    }

    /** Lists the elements of the filter selected in the filters table. */
    protected void showContent() {
        // Null is passed when no single filter row is selected.
        ui.getManageFilterContentUI().getHandler().showFilter(getModel().getFiltersListModel().getSingleSelectedRow());
    }

    /** Offers the stored contexts to the menu's search again. */
    public void reloadContexts() {
        ui.getManageContextsListMenuUI().getHandler().reloadContexts();
    }

    /** The new and changed contexts, to be saved. */
    public List<ManageContextsListTableRowModel> getContextsToSave() {
        // Only rows marked dirty; the list is empty when nothing has changed.
        return getModel().getContextListModel().getRows().stream().filter(ManageContextsListTableRowModel::isDirty).toList();
    }

    /**
     * Leaves the contexts shown: with unsaved changes, asks whether to save them first (saved), drop
     * them, or stay.
     */
    @Override
    public boolean quitUI() {
        // Read before asking, because saving or dropping the changes alters the flag.
        boolean modify = getModel().isModify();
        boolean quit = quitUI(modify, t("dali.context.askSaveBeforeLeaving"), new SaveAction(this));
        if (quit && modify) {
            // changes dropped (or saved): the list is no longer modified
            getModel().getContextListModel().setModify(false);
        }
        return quit;
    }
}
