/*
 * Adds one bound code property to the referential base bean; setCode reads the old code through
 * the getter before storing the new one, so the event under PROPERTY_CODE carries both values.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Fields and change events of ControlElementDTO. Setters fire old and new values.
 */
public abstract class AbstractControlElementDTOBean extends BaseReferentialDTOBean implements ControlElementDTO {

    private static final long serialVersionUID = 2853736851119858509L;

    protected String code;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }
}
