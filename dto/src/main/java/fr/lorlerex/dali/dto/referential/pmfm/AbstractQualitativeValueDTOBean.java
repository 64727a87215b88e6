/*
 * Holds a qualitative value's description as a bean. Its single setter captures the previous
 * description through the getter, assigns the new one, and fires PROPERTY_DESCRIPTION with both
 * values.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link QualitativeValueDTO}; fires a property change on each setter.
 */
public abstract class AbstractQualitativeValueDTOBean extends BaseReferentialDTOBean implements QualitativeValueDTO {

    private static final long serialVersionUID = 270291178583663198L;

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
