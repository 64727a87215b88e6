/*
 * Keeps a status code and a display name as two independent bound properties; each setter reads
 * its old value through the getter, assigns, then fires under its own constant, PROPERTY_CODE or
 * PROPERTY_NAME.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Bean of {@link SynchronizationStatusDTO}; fires a property change on each setter.
 */
public abstract class AbstractSynchronizationStatusDTOBean extends QuadrigeAbstractBean implements SynchronizationStatusDTO {

    private static final long serialVersionUID = 4024800233994858388L;

    protected String code;

    protected String name;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        // Changing the code leaves the name untouched, so the two can disagree unless both are
        // set.
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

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
        // Rendering uses the name, not the code, so a status given only a code shows as null.
        return name;
    }
}
