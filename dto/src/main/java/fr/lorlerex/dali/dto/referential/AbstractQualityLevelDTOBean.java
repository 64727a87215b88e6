/*
 * Abstract referential bean for a quality level with a code, a description and a newCode flag;
 * every setter hands old and new values to the inherited firePropertyChange.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link QualityLevelDTO}; fires a property change on each setter.
 */
public abstract class AbstractQualityLevelDTOBean extends BaseReferentialDTOBean implements QualityLevelDTO {

    private static final long serialVersionUID = 4200414951122364643L;

    protected String code;

    protected String description;

    /**
     * Primitive boolean, so it cannot be null and reads false until set.
     */
    protected boolean newCode;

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

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        // The previous description is read before the field is overwritten; otherwise the event
        // would report the new text as both values.
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public boolean isNewCode() {
        return newCode;
    }

    @Override
    public void setNewCode(boolean newCode) {
        boolean oldValue = isNewCode();
        this.newCode = newCode;
        firePropertyChange(PROPERTY_NEW_CODE, oldValue, newCode);
    }
}
