/*
 * Sets up the table that picks a context's filters. beforeInit makes sure a model is in the UI's
 * context before the UI reads it. afterInit binds the table to a table model over that model and
 * allows one selected row. Each FilterDTO cell is edited through one shared combo box whose
 * choices are rebuilt each time editing starts, from the stored filters of that row's kind.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filterslist;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import java.awt.Component;
import java.util.Vector;

/**
 * Handler of the filters of a context: the filter of each kind is chosen among the stored filters of
 * that kind (or none).
 */
public class ManageFiltersListTableUIHandler extends AbstractDaliTableUIHandler<ManageFiltersListTableRowModel, ManageFiltersListTableUIModel, ManageFiltersListTableUI> {

    @Override
    public void beforeInit(ManageFiltersListTableUI ui) {
        super.beforeInit(ui);
        // Keeps a model already in the context; a new one is created only when none is found.
        if (ui.getContextValue(ManageFiltersListTableUIModel.class) == null) {
            ui.setContextValue(new ManageFiltersListTableUIModel());
        }
    }

    @Override
    public void afterInit(ManageFiltersListTableUI ui) {
        initUI(ui);
        initTable(ui.getManageFiltersListTable(), new ManageFiltersListTableModel(getModel()));
        getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTable().setDefaultEditor(FilterDTO.class, new DefaultCellEditor(new JComboBox<FilterDTO>()) {
            @Override
            @SuppressWarnings("unchecked")
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // The view row is converted to a model row because sorting can reorder the view:
                // view row 0 may show model entry 2.
                Vector<FilterDTO> filters = new Vector<>(getContext().getFilterService().getFilters(
                        getTableModel().getEntry(table.convertRowIndexToModel(row)).getFilterTypeId()));
                // A null first choice lets the user set no filter for the kind.
                filters.add(0, null);
                ((JComboBox<FilterDTO>) getComponent()).setModel(new DefaultComboBoxModel<>(filters));
                // The superclass then selects the cell's current value in the new list of choices.
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        });
    }

    @Override
    public SwingTable getTable() {
        return ui.getManageFiltersListTable();
    }
}
