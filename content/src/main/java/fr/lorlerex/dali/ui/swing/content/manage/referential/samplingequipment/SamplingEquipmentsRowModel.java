/*
 * Table row for one sampling equipment. It wraps a SamplingEquipmentDTO and implements that
 * interface, so the table reads and writes the row while each description, size and unit call goes
 * straight to the wrapped bean. Two binders, one each way, move data between a bean and a row.
 * newBean supplies an empty bean from the bean factory.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.samplingequipment;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the sampling equipment table: a sampling equipment.
 */
public class SamplingEquipmentsRowModel extends AbstractReferentialRowModel<SamplingEquipmentDTO, SamplingEquipmentsRowModel> implements SamplingEquipmentDTO {

    /**
     * Built once when the class loads and shared by every row, like the reverse binder below.
     */
    private static final Binder<SamplingEquipmentDTO, SamplingEquipmentsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(SamplingEquipmentDTO.class, SamplingEquipmentsRowModel.class);

    private static final Binder<SamplingEquipmentsRowModel, SamplingEquipmentDTO> TO_BEAN_BINDER = BinderFactory.newBinder(SamplingEquipmentsRowModel.class, SamplingEquipmentDTO.class);

    public SamplingEquipmentsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected SamplingEquipmentDTO newBean() {
        // Gives the base class an empty bean from the bean factory.
        return DaliBeanFactory.newSamplingEquipmentDTO();
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    @Override
    public Double getSize() {
        // Size is a Double, so it is null when not filled in.
        return delegateObject.getSize();
    }

    @Override
    public void setSize(Double size) {
        delegateObject.setSize(size);
    }

    @Override
    public UnitDTO getUnit() {
        // The unit is returned as the wrapped bean holds it.
        return delegateObject.getUnit();
    }

    @Override
    public void setUnit(UnitDTO unit) {
        delegateObject.setUnit(unit);
    }
}
