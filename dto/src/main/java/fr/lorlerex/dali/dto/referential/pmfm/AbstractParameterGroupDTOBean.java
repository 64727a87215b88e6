/*
 * Holds a parameter group's description as a bean. setDescription reads the old value through the
 * getter, stores the new one, and then fires a PROPERTY_DESCRIPTION change carrying both values.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link ParameterGroupDTO}; fires a property change on each setter.
 */
public abstract class AbstractParameterGroupDTOBean extends BaseReferentialDTOBean implements ParameterGroupDTO {

    private static final long serialVersionUID = 561865256389360339L;

    protected String description;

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
}
