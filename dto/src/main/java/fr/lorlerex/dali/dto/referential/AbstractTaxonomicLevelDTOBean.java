/*
 * Holds the code, label, number and new-code flag of a taxonomic level as a bean on top of
 * BaseReferentialDTOBean. Each setter reads the current value through its getter, stores the new
 * one, and then calls the inherited firePropertyChange with the matching PROPERTY_ constant from
 * TaxonomicLevelDTO. The field therefore already holds the new value when the change is fired, and
 * the event carries both the old and the new value.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link TaxonomicLevelDTO}; fires a property change on each setter.
 */
public abstract class AbstractTaxonomicLevelDTOBean extends BaseReferentialDTOBean implements TaxonomicLevelDTO {

    private static final long serialVersionUID = 135281877257536640L;

    protected String code;

    protected String label;

    /**
     * Integer rather than int, so the number is null until it is set.
     */
    protected Integer number;

    /**
     * A plain flag that only setNewCode changes; the class never sets it by itself.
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
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    @Override
    public Integer getNumber() {
        return number;
    }

    @Override
    public void setNumber(Integer number) {
        Integer oldValue = getNumber();
        this.number = number;
        firePropertyChange(PROPERTY_NUMBER, oldValue, number);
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
