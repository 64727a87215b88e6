package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Handler of the filters of a kind: the table of filters, the choice of a filter to search, the
 * file of an import or an export.
 */
public class FilterListUIHandler extends AbstractDaliTableUIHandler<FilterListRowModel, FilterListUIModel, FilterListUI> {

    /** Changes of these row properties are no edition of the filter. */
    private static final Set<String> STATE_PROPERTIES = Set.of(FilterDTO.PROPERTY_DIRTY,
            FilterListRowModel.PROPERTY_EDITABLE, FilterDTO.PROPERTY_FILTER_LOADED);

    @Override
    public void beforeInit(FilterListUI ui) {
        super.beforeInit(ui);
        // A model already in the context is kept. A new one is made only when none is there.
        if (ui.getContextValue(FilterListUIModel.class) == null) {
            ui.setContextValue(new FilterListUIModel());
        }
    }

    @Override
    public void afterInit(FilterListUI ui) {
        initUI(ui);
        initTable(ui.getTable(), new FilterListTableModel(getModel()));
        ui.getFiltersCombo().setBean(getModel());
        ui.getFiltersCombo().setProperty(FilterListUIModel.PROPERTY_FILTER);
        // Keeps the combo in step when code changes the filter, for example ClearAction setting it
        // to null.
        getModel().addPropertyChangeListener(FilterListUIModel.PROPERTY_FILTER,
                event -> ui.getFiltersCombo().setSelectedItem(getModel().getFilter()));
        // The new row (added by the UI's own listener, which runs after this one) is selected.
        ui.getNewButton().addActionListener(event -> SwingUtilities.invokeLater(() -> {
            // Guard against an empty table.
            if (getModel().getRowCount() > 0) {
                selectRow(getModel().getRows().get(getModel().getRowCount() - 1));
            }
        }));
    }

    @Override
    public SwingTable getTable() {
        return ui.getTable();
    }

    /** Lists the stored filters of a kind, all of them offered to the search. */
    public void init(Integer filterTypeId) {
        // Set first, because reloadFilters reads the kind from the model.
        getModel().setFilterTypeId(filterTypeId);
        reloadFilters();
        getModel().setBeans(getContext().getFilterService().getFilters(filterTypeId));
    }

    /** Offers again the stored filters of the kind to the search, and to the elements' search menu. */
    public void reloadFilters() {
        ui.getFiltersCombo().setData(getContext().getFilterService().getFilters(getModel().getFilterTypeId()));
        FilterUI screen = ui.getContextValue(FilterUI.class, ApplicationUIUtil.PARENT_UI);
        // Does nothing when there is no parent screen or its menu holds no "applyFilterUI".
        if (screen != null && screen.getFilterElementUI().getHandler().getReferentialMenuUI()
                .getObjectById("applyFilterUI") instanceof ApplyFilterUI applyFilterUI) {
            applyFilterUI.getHandler().init(FilterTypeValues.getFilterType(getModel().getFilterTypeId()));
        }
    }

    /** Leaves the filters shown only once the screen's unsaved changes are saved or dropped. */
    @Override
    public boolean quitUI() {
        FilterUI screen = ui.getContextValue(FilterUI.class, ApplicationUIUtil.PARENT_UI);
        // Without a parent screen, leaving is always allowed.
        return screen == null || screen.getHandler().quitUI();
    }

    /** A filter edited in the table is to be saved. */
    @Override
    protected void onRowModified(FilterListRowModel row, String propertyName) {
        super.onRowModified(row, propertyName);
        // State properties are skipped. Otherwise setDirty, which fires PROPERTY_DIRTY, would
        // re-enter here.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** Adds filters to the table, to be saved, and selects the first. */
    public void addFilters(List<? extends FilterDTO> filters) {
        // A new list is built and passed to setRows, so the model's own list is not changed in
        // place.
        List<FilterListRowModel> rows = new ArrayList<>(getModel().getRows());
        List<FilterListRowModel> added = new ArrayList<>();
        for (FilterDTO filter : filters) {
            FilterListRowModel row = new FilterListRowModel();
            row.fromBean(filter);
            row.setDirty(true);
            added.add(row);
        }
        rows.addAll(added);
        getModel().setRows(rows);
        // The screen is marked modified even when the list is empty.
        getModel().setModify(true);
        if (!added.isEmpty()) {
            selectRow(added.get(0));
        }
    }

    /**
     * The file of an export (to write) or an import (to read): the model's, once, when it gives one,
     * else the user's choice in a file chooser; null when the user gives up.
     */
    public File chooseFile(boolean export) {
        // A given file is used once. It is cleared so the next import or export asks again.
        File file = getModel().getFile();
        if (file != null) {
            getModel().setFile(null);
            return file;
        }
        JFileChooser chooser = new JFileChooser();
        // Export opens a save dialog and import an open dialog. Cancel or error gives null.
        int answer = export ? chooser.showSaveDialog(ui) : chooser.showOpenDialog(ui);
        return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
