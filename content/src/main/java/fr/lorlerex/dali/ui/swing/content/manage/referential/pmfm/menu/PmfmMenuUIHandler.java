/*
 * Backs the PMFM menu, the only menu here with a filter type (FilterTypeValues.PMFM). loadData
 * fills five combos, one each for parameters, matrices, fractions, methods and units, with every
 * stored entry of that kind. searchEntries copies all seven criteria of the model into a new
 * criteria object and hands it to searchPmfms.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.menu;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.pmfm.PmfmCriteriaDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the PMFM menu, with the stored PMFM filters.
 */
public class PmfmMenuUIHandler extends AbstractReferentialMenuUIHandler<PmfmDTO, PmfmMenuUIModel, PmfmMenuUI> {

    @Override
    protected PmfmMenuUIModel newModel() {
        return new PmfmMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.PMFM;
    }

    @Override
    public void loadData() {
        // Each combo receives the full stored list of its kind, with no status or other filtering
        // done here.
        ui.getParametersCombo().setData(getReferentialService().getReferentials(ParameterDTO.class));
        ui.getMatricesCombo().setData(getReferentialService().getReferentials(MatrixDTO.class));
        ui.getFractionsCombo().setData(getReferentialService().getReferentials(FractionDTO.class));
        ui.getMethodsCombo().setData(getReferentialService().getReferentials(MethodDTO.class));
        ui.getUnitsCombo().setData(getReferentialService().getReferentials(UnitDTO.class));
    }

    @Override
    protected List<PmfmDTO> searchEntries() {
        // A new criteria object is made for each search, so nothing from an earlier search is
        // carried over.
        PmfmCriteriaDTO criteria = DaliBeanFactory.newPmfmCriteriaDTO();
        // The chosen objects themselves are passed, not their ids as in the single-kind menus. A
        // criterion left empty is passed as null.
        criteria.setName(getModel().getName());
        criteria.setParameter(getModel().getParameter());
        criteria.setMatrix(getModel().getMatrix());
        criteria.setFraction(getModel().getFraction());
        criteria.setMethod(getModel().getMethod());
        criteria.setUnit(getModel().getUnit());
        // The status comes from the inherited part of the model.
        criteria.setStatus(getModel().getStatus());
        return getReferentialService().searchPmfms(criteria);
    }
}
