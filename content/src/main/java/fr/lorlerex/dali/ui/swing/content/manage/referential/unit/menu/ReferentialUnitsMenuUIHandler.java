/*
 * Runs the units search menu. loadData fills the label combo with every stored unit. A search
 * passes the chosen unit's id, or null when no unit is chosen, together with the status to the
 * referential service's generic search for units.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.unit.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the units menu; it offers no filters.
 */
public class ReferentialUnitsMenuUIHandler extends AbstractReferentialMenuUIHandler<UnitDTO, ReferentialUnitsMenuUIModel, ReferentialUnitsMenuUI> {

    @Override
    protected ReferentialUnitsMenuUIModel newModel() {
        return new ReferentialUnitsMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return null;
    }

    @Override
    public void loadData() {
        // The combo's choices are read again from the service on each call.
        ui.getLabelCombo().setData(getReferentialService().getReferentials(UnitDTO.class));
    }

    @Override
    protected List<UnitDTO> searchEntries() {
        return getReferentialService().searchReferentials(UnitDTO.class,
                getModel().getUnit() == null ? null : getModel().getUnit().getId(), getModel().getStatus());
    }
}
