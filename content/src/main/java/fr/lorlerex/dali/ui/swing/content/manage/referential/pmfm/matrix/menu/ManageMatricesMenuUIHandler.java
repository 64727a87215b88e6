/*
 * Backs the matrices menu: it gives the parent menu class a fresh model, fills the label combo
 * with every stored matrix, and runs the search from the chosen matrix and the status. No filter
 * type is given for this menu.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the matrices menu; it offers no stored filter.
 */
public class ManageMatricesMenuUIHandler extends AbstractReferentialMenuUIHandler<MatrixDTO, ManageMatricesMenuUIModel, ManageMatricesMenuUI> {

    @Override
    protected ManageMatricesMenuUIModel newModel() {
        return new ManageMatricesMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return null;
    }

    @Override
    public void loadData() {
        ui.getLabelCombo().setData(getReferentialService().getReferentials(MatrixDTO.class));
    }

    @Override
    protected List<MatrixDTO> searchEntries() {
        // With no matrix chosen, a null id is sent. Unlike fractions, matrices go through the
        // generic searchReferentials, keyed by MatrixDTO.class.
        Integer id = getModel().getMatrix() == null ? null : getModel().getMatrix().getId();
        return getReferentialService().searchReferentials(MatrixDTO.class, id, getModel().getStatus());
    }
}
