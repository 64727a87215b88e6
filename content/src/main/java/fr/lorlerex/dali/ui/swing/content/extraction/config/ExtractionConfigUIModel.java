/*
 * Holds the extraction shown in the configuration part and its fill zero option, and fires the
 * property changes that the configuration handler listens to. Setting the extraction also fires
 * the enabled property, which is derived from whether an extraction is set.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.config;

import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the configuration of the selected extraction: the extraction (none disables the
 * configuration) and its fill zero option.
 */
public class ExtractionConfigUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_EXTRACTION = "extraction";
    public static final String PROPERTY_ENABLED = "enabled";
    public static final String PROPERTY_FILL_ZERO = "fillZero";

    private ExtractionDTO extraction;

    private boolean fillZero;

    public ExtractionDTO getExtraction() {
        return extraction;
    }

    public void setExtraction(ExtractionDTO extraction) {
        ExtractionDTO oldValue = this.extraction;
        // Read before the field changes, so the enabled event carries the old and new state. For
        // example, going from null to an extraction fires false then true.
        boolean oldEnabled = isEnabled();
        this.extraction = extraction;
        firePropertyChange(PROPERTY_EXTRACTION, oldValue, extraction);
        firePropertyChange(PROPERTY_ENABLED, oldEnabled, isEnabled());
    }

    /** True when an extraction is selected. */
    public boolean isEnabled() {
        return extraction != null;
    }

    public boolean isFillZero() {
        return fillZero;
    }

    public void setFillZero(boolean fillZero) {
        boolean oldValue = this.fillZero;
        this.fillZero = fillZero;
        firePropertyChange(PROPERTY_FILL_ZERO, oldValue, fillZero);
    }
}
