/*
 * Stores the display name of a search date kind as a bound property, with setName reading the old
 * value through the getter, assigning, then firing under PROPERTY_NAME.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Bean of {@link SearchDateDTO}; fires a property change on each setter.
 */
public abstract class AbstractSearchDateDTOBean extends QuadrigeAbstractBean implements SearchDateDTO {

    private static final long serialVersionUID = 1856808497669620850L;

    protected String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String toString() {
        // Combos display this bare name; it is null until a name is set.
        return name;
    }
}
