/*
 * Holds the fraction criterion of the fractions menu next to the inherited criteria. Each change
 * of it is published as a bound property under PROPERTY_FRACTION.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the fractions menu: the fraction and the status searched.
 */
public class ManageFractionsMenuUIModel extends AbstractReferentialMenuUIModel<FractionDTO> {

    public static final String PROPERTY_FRACTION = "fraction";

    private FractionDTO fraction;

    public FractionDTO getFraction() {
        return fraction;
    }

    public void setFraction(FractionDTO fraction) {
        FractionDTO oldValue = this.fraction;
        this.fraction = fraction;
        firePropertyChange(PROPERTY_FRACTION, oldValue, fraction);
    }

    @Override
    public void clear() {
        // The inherited criteria are reset first, then the fraction is set to null through its
        // setter. Listeners therefore also see the fraction go back to null.
        super.clear();
        setFraction(null);
    }
}
