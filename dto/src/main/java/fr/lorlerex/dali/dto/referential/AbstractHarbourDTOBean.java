/*
 * Abstract referential bean that adds one code string to the inherited fields and tells
 * property-change listeners each time that code is replaced.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link HarbourDTO}; fires a property change on each setter.
 */
public abstract class AbstractHarbourDTOBean extends BaseReferentialDTOBean implements HarbourDTO {

    private static final long serialVersionUID = 4129586859716073221L;

    protected String code;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        // Read before assigning, so the event carries the replaced code.
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }
}
