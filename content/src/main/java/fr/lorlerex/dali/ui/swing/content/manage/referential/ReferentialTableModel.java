package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.List;

/**
 * Columns of a referential table; the status is shown, never edited (only the rows of local
 * entries are editable).
 */
public class ReferentialTableModel<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>> extends AbstractDaliTableModel<R> {

    public ReferentialTableModel(ReferentialUIModel<B, R> uiModel, List<DaliColumnIdentifier<R>> columns) {
        super(uiModel, columns);
    }

    @Override
    protected boolean isCellEditable(int rowIndex, DaliColumnIdentifier<R> column) {
        // Only the status column is locked here, whatever the row.
        return !BaseReferentialDTO.PROPERTY_STATUS.equals(column.getPropertyName());
    }
}
