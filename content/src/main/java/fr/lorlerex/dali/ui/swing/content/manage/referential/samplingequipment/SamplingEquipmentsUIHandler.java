/*
 * Fits the generic referential table to sampling equipment. It gives the entry type and new rows,
 * declares five columns (name, description, size, unit and status), and backs the unit column with
 * an editor filled with every unit the referential service returns.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.util.List;

/**
 * Handler of the sampling equipment screen; the unit of the size is chosen among the stored units.
 */
public class SamplingEquipmentsUIHandler extends AbstractReferentialUIHandler<SamplingEquipmentDTO, SamplingEquipmentsRowModel> {

    @Override
    public Class<SamplingEquipmentDTO> getEntryType() {
        return SamplingEquipmentDTO.class;
    }

    @Override
    protected SamplingEquipmentsRowModel newRow() {
        return new SamplingEquipmentsRowModel();
    }

    @Override
    protected List<DaliColumnIdentifier<SamplingEquipmentsRowModel>> getColumns() {
        // The columns appear in this order; only name passes true as the last flag.
        return List.of(column(SamplingEquipmentDTO.PROPERTY_NAME, "dali.property.name", String.class, true),
                column(SamplingEquipmentDTO.PROPERTY_DESCRIPTION, "dali.property.description", String.class, false),
                column(SamplingEquipmentDTO.PROPERTY_SIZE, "dali.property.size", Double.class, false),
                column(SamplingEquipmentDTO.PROPERTY_UNIT, "dali.property.unit", UnitDTO.class, false),
                statusColumn());
    }

    @Override
    protected void loadEditors() {
        // The unit list is read here, when the editors are loaded.
        setEditor(UnitDTO.class, getReferentialService().getReferentials(UnitDTO.class));
    }
}
