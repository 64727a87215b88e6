/*
 * Gives the referential base bean a single bound code property: setCode captures the previous
 * code, assigns the new one, then fires under PROPERTY_CODE with old and new values.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Fields and change events of ControlFeatureDTO. Setters fire old and new values.
 */
public abstract class AbstractControlFeatureDTOBean extends BaseReferentialDTOBean implements ControlFeatureDTO {

    private static final long serialVersionUID = 4385741778688032482L;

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
