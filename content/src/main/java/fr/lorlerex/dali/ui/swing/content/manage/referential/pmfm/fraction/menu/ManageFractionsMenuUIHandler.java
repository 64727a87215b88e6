/*
 * Backs the fractions menu: it gives the parent menu class a fresh model, fills the label combo
 * with every stored fraction, and runs the search from the chosen fraction and the status. No
 * filter type is given for this menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the fractions menu; it offers no stored filter.
 */
public class ManageFractionsMenuUIHandler extends AbstractReferentialMenuUIHandler<FractionDTO, ManageFractionsMenuUIModel, ManageFractionsMenuUI> {

    @Override
    protected ManageFractionsMenuUIModel newModel() {
        return new ManageFractionsMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return null;
    }

    @Override
    public void loadData() {
        ui.getLabelCombo().setData(getReferentialService().getReferentials(FractionDTO.class));
    }

    @Override
    protected List<FractionDTO> searchEntries() {
        // The fraction is optional. With none chosen, a null id is sent. The service then gets
        // only the status as a definite criterion.
        Integer id = getModel().getFraction() == null ? null : getModel().getFraction().getId();
        return getReferentialService().searchFractions(id, getModel().getStatus());
    }
}
