package fr.lorlerex.dali.ui.swing.content.extraction;

import fr.lorlerex.dali.ui.swing.content.extraction.config.ExtractionConfigUIModel;
import fr.lorlerex.dali.ui.swing.content.extraction.filters.ExtractionFiltersUIModel;
import fr.lorlerex.dali.ui.swing.content.extraction.list.ExtractionsTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the extraction screen: the models of its parts; it is modified and valid as the
 * extractions table is (the filters and configuration are written into its rows).
 */
public class ExtractionUIModel extends AbstractBeanUIModel {

    private final ExtractionsTableUIModel extractionsTableUIModel = new ExtractionsTableUIModel();

    private final ExtractionFiltersUIModel extractionFiltersUIModel = new ExtractionFiltersUIModel();

    private final ExtractionConfigUIModel extractionConfigUIModel = new ExtractionConfigUIModel();

    public ExtractionUIModel() {
        // Only the table's modify and valid flags are mirrored here; the filters and configuration
        // models are not listened to. Each listener copies the table's current value rather than
        // the event's new value.
        extractionsTableUIModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> setModify(extractionsTableUIModel.isModify()));
        extractionsTableUIModel.addPropertyChangeListener(PROPERTY_VALID, event -> setValid(extractionsTableUIModel.isValid()));
    }

    public ExtractionsTableUIModel getExtractionsTableUIModel() {
        return extractionsTableUIModel;
    }

    public ExtractionFiltersUIModel getExtractionFiltersUIModel() {
        return extractionFiltersUIModel;
    }

    public ExtractionConfigUIModel getExtractionConfigUIModel() {
        return extractionConfigUIModel;
    }
}
