/*
 * Menu state for analysis instruments. It adds the chosen instrument to the base criteria. Its
 * setter fires a property change, and clear empties the base criteria before the instrument.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.analysisinstruments.menu;

import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the analysis instruments menu: the instrument and the status searched.
 */
public class AnalysisInstrumentsMenuUIModel extends AbstractReferentialMenuUIModel<AnalysisInstrumentDTO> {

    /**
     * Property name carried by each change event of the instrument.
     */
    public static final String PROPERTY_ANALYSIS_INSTRUMENT = "analysisInstrument";

    private AnalysisInstrumentDTO analysisInstrument;

    public AnalysisInstrumentDTO getAnalysisInstrument() {
        return analysisInstrument;
    }

    public void setAnalysisInstrument(AnalysisInstrumentDTO analysisInstrument) {
        // The old value is kept so the event holds both values.
        AnalysisInstrumentDTO oldValue = this.analysisInstrument;
        this.analysisInstrument = analysisInstrument;
        firePropertyChange(PROPERTY_ANALYSIS_INSTRUMENT, oldValue, analysisInstrument);
    }

    @Override
    public void clear() {
        // The base criteria, such as the status, are cleared before the instrument.
        super.clear();
        setAnalysisInstrument(null);
    }
}
