/*
 * Adds the sampling equipment criterion to the base menu model and fires a property change when it
 * is set. clear runs the base clear and then empties this criterion.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the sampling equipment menu: the equipment and the status searched.
 */
public class SamplingEquipmentsMenuUIModel extends AbstractReferentialMenuUIModel<SamplingEquipmentDTO> {

    public static final String PROPERTY_SAMPLING_EQUIPMENT = "samplingEquipment";

    private SamplingEquipmentDTO samplingEquipment;

    public SamplingEquipmentDTO getSamplingEquipment() {
        return samplingEquipment;
    }

    public void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment) {
        SamplingEquipmentDTO oldValue = this.samplingEquipment;
        this.samplingEquipment = samplingEquipment;
        firePropertyChange(PROPERTY_SAMPLING_EQUIPMENT, oldValue, samplingEquipment);
    }

    @Override
    public void clear() {
        // The base criteria are reset first, then the equipment is set to null, which fires its
        // change.
        super.clear();
        setSamplingEquipment(null);
    }
}
