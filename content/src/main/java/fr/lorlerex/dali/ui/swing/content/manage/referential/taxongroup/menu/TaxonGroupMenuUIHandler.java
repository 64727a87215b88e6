/*
 * Runs the taxon groups search menu. After the inherited setup, renderNames is applied to the
 * parent combo, and loadData fills that combo with every stored group. A search copies the label,
 * name, parent and status held in the menu model into a fresh taxon group criteria bean. The
 * referential service answers that bean with the matching groups.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxongroup.menu;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.taxongroup.TaxonGroupCriteriaDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

import static fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames.renderNames;

/**
 * Handler of the taxon groups menu; the parents offered are the stored groups.
 */
public class TaxonGroupMenuUIHandler extends AbstractReferentialMenuUIHandler<TaxonGroupDTO, TaxonGroupMenuUIModel, TaxonGroupMenuUI> {

    @Override
    protected TaxonGroupMenuUIModel newModel() {
        return new TaxonGroupMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.TAXON_GROUP;
    }

    @Override
    public void afterInit(TaxonGroupMenuUI ui) {
        super.afterInit(ui);
        renderNames(ui.getParentTaxonGroupCombo());
    }

    @Override
    public void loadData() {
        // Reads the stored groups from the service on each call, so the choices follow the latest
        // saved groups.
        ui.getParentTaxonGroupCombo().setData(getReferentialService().getReferentials(TaxonGroupDTO.class));
    }

    @Override
    protected List<TaxonGroupDTO> searchEntries() {
        TaxonGroupCriteriaDTO criteria = DaliBeanFactory.newTaxonGroupCriteriaDTO();
        criteria.setLabel(getModel().getLabel());
        criteria.setName(getModel().getName());
        // The parent is passed as the bean held by the model, which is null after clear.
        criteria.setParentTaxonGroup(getModel().getParentTaxonGroup());
        criteria.setStatus(getModel().getStatus());
        return getReferentialService().searchTaxonGroups(criteria);
    }
}
