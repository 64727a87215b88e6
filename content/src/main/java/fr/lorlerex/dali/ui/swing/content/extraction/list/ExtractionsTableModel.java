/*
 * Defines the extractions table with a single column, the name.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Columns of the extractions table.
 */
public class ExtractionsTableModel extends AbstractDaliTableModel<ExtractionsTableRowModel> {

    /**
     * Mandatory String column bound to the name property, with the same i18n key given twice.
     */
    public static final DaliColumnIdentifier<ExtractionsTableRowModel> NAME = DaliColumnIdentifier.newMandatoryId(
            "name", "dali.property.name", "dali.property.name", String.class);

    public ExtractionsTableModel(ExtractionsTableUIModel uiModel) {
        super(uiModel, List.of(NAME));
    }
}
