package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link FractionDTO}; fires a property change on each setter.
 */
public abstract class AbstractFractionDTOBean extends BaseReferentialDTOBean implements FractionDTO {

    private static final long serialVersionUID = 2899650352057338560L;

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
