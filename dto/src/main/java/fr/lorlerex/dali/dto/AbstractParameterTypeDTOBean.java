/*
 * Keeps the display name of a parameter type as a bound property: the setter captures the old name
 * via getName before assigning, so the event under PROPERTY_NAME reports the old and the new
 * value.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Bean of {@link ParameterTypeDTO}; fires a property change on each setter.
 */
public abstract class AbstractParameterTypeDTOBean extends QuadrigeAbstractBean implements ParameterTypeDTO {

    private static final long serialVersionUID = 4590367125056434801L;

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
        // toString returns the name as stored, so a bean that has not been named renders as null.
        return name;
    }
}
