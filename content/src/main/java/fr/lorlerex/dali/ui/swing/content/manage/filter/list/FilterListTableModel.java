/*
 * Table model of the filters list, with a single mandatory column for the filter name, bound to
 * the row's name property.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the filters table.
 */
public class FilterListTableModel extends AbstractDaliTableModel<FilterListRowModel> {

    public static final DaliColumnIdentifier<FilterListRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public FilterListTableModel(FilterListUIModel uiModel) {
        // Only NAME is passed, so the table shows exactly one column.
        super(uiModel, List.of(NAME));
    }
}
