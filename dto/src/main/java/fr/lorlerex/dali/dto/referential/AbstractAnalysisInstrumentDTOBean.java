/*
 * Adds a description to the shared referential bean for analysis instruments, and fires a change
 * event under the description name whenever it is set.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link AnalysisInstrumentDTO}; fires a property change on each setter.
 */
public abstract class AbstractAnalysisInstrumentDTOBean extends BaseReferentialDTOBean implements AnalysisInstrumentDTO {

    private static final long serialVersionUID = 1154354279049570750L;

    protected String description;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        // The old value is read before the assignment, so the event reports what was replaced.
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }
}
