/*
 * Fills and searches the sampling equipment menu, with SAMPLING_EQUIPMENT as its filter type.
 * loadData puts all stored equipment into the name combo. searchEntries searches by the chosen
 * equipment's id and the status.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the sampling equipment menu, also used on its own by the sampling equipment filters.
 */
public class SamplingEquipmentsMenuUIHandler extends AbstractReferentialMenuUIHandler<SamplingEquipmentDTO, SamplingEquipmentsMenuUIModel, SamplingEquipmentsMenuUI> {

    @Override
    protected SamplingEquipmentsMenuUIModel newModel() {
        return new SamplingEquipmentsMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.SAMPLING_EQUIPMENT;
    }

    @Override
    public void loadData() {
        ui.getNameCombo().setData(getReferentialService().getReferentials(SamplingEquipmentDTO.class));
    }

    @Override
    protected List<SamplingEquipmentDTO> searchEntries() {
        // With no equipment chosen, the id passed is null; choosing an equipment with id 12 passes
        // 12.
        return getReferentialService().searchReferentials(SamplingEquipmentDTO.class,
                getModel().getSamplingEquipment() == null ? null : getModel().getSamplingEquipment().getId(),
                getModel().getStatus());
    }
}
