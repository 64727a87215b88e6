/*
 * Abstract referential bean for sampling equipment: a description, a size and a unit link, each
 * set through a setter that reports the old and new value.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link SamplingEquipmentDTO}; fires a property change on each setter.
 */
public abstract class AbstractSamplingEquipmentDTOBean extends BaseReferentialDTOBean implements SamplingEquipmentDTO {

    private static final long serialVersionUID = 776336475182053378L;

    protected String description;

    /**
     * Boxed, so size may be null; setSize applies no range check and does not touch unit, so size
     * and unit change independently.
     */
    protected Double size;

    protected UnitDTO unit;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public Double getSize() {
        return size;
    }

    @Override
    public void setSize(Double size) {
        Double oldValue = getSize();
        this.size = size;
        firePropertyChange(PROPERTY_SIZE, oldValue, size);
    }

    @Override
    public UnitDTO getUnit() {
        return unit;
    }

    @Override
    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = getUnit();
        // The unit bean is stored by reference, as given.
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }
}
