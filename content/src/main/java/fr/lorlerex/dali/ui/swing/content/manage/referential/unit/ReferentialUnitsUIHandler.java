/*
 * Declares the units table: its entry type, how a new row is built, and three columns, which are
 * name, symbol and status.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.unit;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Handler of the units screen.
 */
public class ReferentialUnitsUIHandler extends AbstractReferentialUIHandler<UnitDTO, ReferentialUnitsRowModel> {

    @Override
    public Class<UnitDTO> getEntryType() {
        return UnitDTO.class;
    }

    @Override
    protected ReferentialUnitsRowModel newRow() {
        return new ReferentialUnitsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<ReferentialUnitsRowModel>> getColumns() {
        // Name and symbol both pass true; the status column comes from the base handler.
        return List.of(column(UnitDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(UnitDTO.PROPERTY_SYMBOL, "dali.property.unit.symbol", String.class, true),
                statusColumn());
    }
}
