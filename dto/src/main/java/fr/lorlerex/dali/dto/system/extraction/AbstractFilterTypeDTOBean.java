/*
 * Holds the name of a filter type, fires a change when the name is set, and uses that name as its
 * text form.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Fields and change events of FilterTypeDTO. Setters fire old and new values.
 */
public abstract class AbstractFilterTypeDTOBean extends QuadrigeAbstractBean implements FilterTypeDTO {

    private static final long serialVersionUID = 1981664704278435853L;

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
        // Returns null, not a string, while no name has been set.
        return name;
    }
}
