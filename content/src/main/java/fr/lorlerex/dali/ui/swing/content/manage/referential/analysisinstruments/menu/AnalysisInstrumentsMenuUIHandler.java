/*
 * Adapts the generic menu handler to analysis instruments. It makes the menu model and gives the
 * filter type. It fills the name combo with the instruments from getReferentials, and it searches
 * by the chosen instrument's id and the status.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIHandler;

import java.util.List;

/**
 * Handler of the analysis instruments menu.
 */
public class AnalysisInstrumentsMenuUIHandler extends AbstractReferentialMenuUIHandler<AnalysisInstrumentDTO, AnalysisInstrumentsMenuUIModel, AnalysisInstrumentsMenuUI> {

    @Override
    protected AnalysisInstrumentsMenuUIModel newModel() {
        return new AnalysisInstrumentsMenuUIModel();
    }

    @Override
    protected FilterTypeValues getFilterType() {
        return FilterTypeValues.ANALYSIS_INSTRUMENT;
    }

    @Override
    public void loadData() {
        // Also called by the save and delete actions after success, so the combo follows the
        // stored instruments.
        ui.getNameCombo().setData(getReferentialService().getReferentials(AnalysisInstrumentDTO.class));
    }

    @Override
    protected List<AnalysisInstrumentDTO> searchEntries() {
        // With no instrument chosen, null is sent in place of an id.
        return getReferentialService().searchReferentials(AnalysisInstrumentDTO.class,
                getModel().getAnalysisInstrument() == null ? null : getModel().getAnalysisInstrument().getId(),
                getModel().getStatus());
    }
}
