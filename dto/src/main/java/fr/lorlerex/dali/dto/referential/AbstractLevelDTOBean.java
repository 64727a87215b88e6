/*
 * Abstract referential bean that adds a free-text description to the inherited fields and reports
 * each replacement through the inherited firePropertyChange.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link LevelDTO}; fires a property change on each setter.
 */
public abstract class AbstractLevelDTOBean extends BaseReferentialDTOBean implements LevelDTO {

    private static final long serialVersionUID = 3797565121199230022L;

    protected String description;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        // Captured first; read after the assignment, the getter would return the new text and hide
        // the change.
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }
}
