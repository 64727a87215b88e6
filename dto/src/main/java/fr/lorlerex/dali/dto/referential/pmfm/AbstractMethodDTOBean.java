/*
 * Holds a method's description and reference as a bean. Each setter reads the old value through
 * its getter, stores the new one, and only then fires the matching MethodDTO property change, so
 * the field already holds the new value when the change is fired.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link MethodDTO}; fires a property change on each setter.
 */
public abstract class AbstractMethodDTOBean extends BaseReferentialDTOBean implements MethodDTO {

    private static final long serialVersionUID = 3986282682711234804L;

    protected String description;

    protected String reference;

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
    public String getReference() {
        return reference;
    }

    @Override
    public void setReference(String reference) {
        String oldValue = getReference();
        this.reference = reference;
        firePropertyChange(PROPERTY_REFERENCE, oldValue, reference);
    }
}
