/*
 * Backs the methods menu: it gives the parent menu class a fresh model, fills the label combo with
 * every stored method, and runs the search from the chosen method and the status. No filter type
 * is given for this menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the methods menu; it offers no stored filter.
 */
public class ManageMethodsMenuUIHandler extends AbstractReferentialMenuUIHandler<MethodDTO, ManageMethodsMenuUIModel, ManageMethodsMenuUI> {

    @Override
    protected ManageMethodsMenuUIModel newModel() {
        return new ManageMethodsMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return null;
    }

    @Override
    public void loadData() {
        ui.getLabelCombo().setData(getReferentialService().getReferentials(MethodDTO.class));
    }

    @Override
    protected List<MethodDTO> searchEntries() {
        // With no method chosen, a null id is sent to the generic searchReferentials, keyed by
        // MethodDTO.class.
        Integer id = getModel().getMethod() == null ? null : getModel().getMethod().getId();
        return getReferentialService().searchReferentials(MethodDTO.class, id, getModel().getStatus());
    }
}
