/*
 * Holds the symbol of a measurement unit as a bean. setSymbol reads the old symbol through the
 * getter, stores the new one, and then fires a PROPERTY_SYMBOL change carrying both values.
 */
package fr.lorlerex.dali.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

/**
 * Bean of {@link UnitDTO}; fires a property change on each setter.
 */
public abstract class AbstractUnitDTOBean extends BaseReferentialDTOBean implements UnitDTO {

    private static final long serialVersionUID = 637648195247249782L;

    protected String symbol;

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public void setSymbol(String symbol) {
        String oldValue = getSymbol();
        this.symbol = symbol;
        firePropertyChange(PROPERTY_SYMBOL, oldValue, symbol);
    }
}
