/*
 * Holds the display name of a function as a bound property: setName reads the previous name
 * through the getter, stores the new one, then fires a change under PROPERTY_NAME carrying both
 * values.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Bean of {@link FunctionDTO}; fires a property change on each setter.
 */
public abstract class AbstractFunctionDTOBean extends QuadrigeAbstractBean implements FunctionDTO {

    private static final long serialVersionUID = 4549037480283852795L;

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
        // Renderers that call toString show the bare name, which stays null until setName has been
        // called.
        return name;
    }
}
