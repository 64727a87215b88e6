/*
 * Drives the taxa search menu. afterInit sets up the menu, applies renderNames to the level combo,
 * prepares the apply-filter panel for taxon filters, and fills the combo with every stored
 * taxonomic level. A search copies the name, level and status held in the menu model into a fresh
 * taxon criteria bean. The referential service answers that bean with the list of taxa found.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.taxon.menu;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.taxon.TaxonCriteriaDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

import static fr.lorlerex.dali.ui.swing.content.manage.referential.ReferentialNames.renderNames;

/**
 * Handler of the taxa menu (it offers no status); the levels offered are the stored taxonomic
 * levels.
 */
public class TaxonMenuUIHandler extends AbstractReferentialMenuUIHandler<TaxonDTO, TaxonMenuUIModel, TaxonMenuUI> {

    @Override
    protected TaxonMenuUIModel newModel() {
        return new TaxonMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.TAXON;
    }

    @Override
    public void afterInit(TaxonMenuUI ui) {
        initUI(ui);
        renderNames(ui.getLevelCombo());
        getApplyFilterUI().getHandler().init(getFilterType());
        // Loaded last, once the combo has its renderer and the filter panel is set up.
        loadData();
    }

    @Override
    public void loadData() {
        ui.getLevelCombo().setData(getReferentialService().getReferentials(TaxonomicLevelDTO.class));
    }

    @Override
    protected List<TaxonDTO> searchEntries() {
        TaxonCriteriaDTO criteria = DaliBeanFactory.newTaxonCriteriaDTO();
        // Each model field is copied as it is, null included.
        criteria.setName(getModel().getName());
        criteria.setLevel(getModel().getLevel());
        criteria.setStatus(getModel().getStatus());
        return getReferentialService().searchTaxons(criteria);
    }
}
