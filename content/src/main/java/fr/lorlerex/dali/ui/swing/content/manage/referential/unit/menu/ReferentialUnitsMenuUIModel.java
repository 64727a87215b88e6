/*
 * Holds the unit chosen in the units menu, beside the inherited status. setUnit fires a change
 * event under PROPERTY_UNIT with the old and new unit. clear resets the inherited criteria before
 * nulling the unit.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the units menu: the unit and the status searched.
 */
public class ReferentialUnitsMenuUIModel extends AbstractReferentialMenuUIModel<UnitDTO> {

    public static final String PROPERTY_UNIT = "unit";

    private UnitDTO unit;

    public UnitDTO getUnit() {
        return unit;
    }

    public void setUnit(UnitDTO unit) {
        UnitDTO oldValue = this.unit;
        this.unit = unit;
        firePropertyChange(PROPERTY_UNIT, oldValue, unit);
    }

    @Override
    public void clear() {
        super.clear();
        setUnit(null);
    }
}
