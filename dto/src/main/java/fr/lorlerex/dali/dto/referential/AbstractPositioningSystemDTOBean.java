/*
 * Abstract referential bean for a positioning system holding three strings: code, description and
 * precision. Each setter captures the old value, assigns, and fires an event with the matching
 * property name.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link PositioningSystemDTO}; fires a property change on each setter.
 */
public abstract class AbstractPositioningSystemDTOBean extends BaseReferentialDTOBean implements PositioningSystemDTO {

    private static final long serialVersionUID = 4341810450443645312L;

    protected String code;

    protected String description;

    /**
     * Precision is a String, so no number parsing or range check happens when it is set.
     */
    protected String precision;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        // Reading through the getter before the assignment keeps the replaced code for the event.
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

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
    public String getPrecision() {
        return precision;
    }

    @Override
    public void setPrecision(String precision) {
        String oldValue = getPrecision();
        this.precision = precision;
        firePropertyChange(PROPERTY_PRECISION, oldValue, precision);
    }
}
