/*
 * Declares the two columns of the filters table: the filter kind, read from the row's name, and
 * the text of what it keeps, read from getFilterText.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of an extraction's filters (read only: a filter is edited in a dialog).
 */
public class ExtractionFiltersTableModel extends AbstractDaliTableModel<ExtractionFiltersRowModel> {

    public static final DaliColumnIdentifier<ExtractionFiltersRowModel> TYPE = DaliColumnIdentifier.newId(
            "name", "dali.extraction.filters.type", "dali.extraction.filters.type", String.class);

    public static final DaliColumnIdentifier<ExtractionFiltersRowModel> FILTER = DaliColumnIdentifier.newId(
            "filterText", "dali.extraction.filters.content", "dali.extraction.filters.content", String.class);

    public ExtractionFiltersTableModel(ExtractionFiltersUIModel uiModel) {
        super(uiModel, List.of(TYPE, FILTER));
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<ExtractionFiltersRowModel> column) {
        // Returns false for any row and column, so the table never edits in place; only editFilter
        // changes a row's elements.
        return false;
    }
}
