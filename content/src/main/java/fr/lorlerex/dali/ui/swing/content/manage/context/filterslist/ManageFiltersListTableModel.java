/*
 * Declares the two columns of a context's filters table, the kind label and the filter, and lets
 * only the filter cell be edited.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filterslist;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the filters of a context: the kind, and the filter chosen for it.
 */
public class ManageFiltersListTableModel extends AbstractDaliTableModel<ManageFiltersListTableRowModel> {

    /**
     * Bound to the filterTypeLabel property, which the row computes from its filter type id; the
     * row has no setter for it, so it stays read only.
     */
    public static final DaliColumnIdentifier<ManageFiltersListTableRowModel> TYPE = DaliColumnIdentifier.newId(
            "filterTypeLabel", "dali.context.filtersList.type", "dali.context.filtersList.type", String.class);

    public static final DaliColumnIdentifier<ManageFiltersListTableRowModel> FILTER = DaliColumnIdentifier.newId(
            ManageFiltersListTableRowModel.PROPERTY_FILTER, "dali.context.filtersList.filter", "dali.context.filtersList.filter", FilterDTO.class);

    public ManageFiltersListTableModel(ManageFiltersListTableUIModel uiModel) {
        super(uiModel, List.of(TYPE, FILTER));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ManageFiltersListTableRowModel> column) {
        // Compared by reference, which works because the columns are these shared constants.
        return column == FILTER;
    }
}
