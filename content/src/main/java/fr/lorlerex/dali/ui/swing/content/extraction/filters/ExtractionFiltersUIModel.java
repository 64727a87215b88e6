package fr.lorlerex.dali.ui.swing.content.extraction.filters;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the filters of the selected extraction: a row per kind of filter.
 */
public class ExtractionFiltersUIModel extends AbstractDaliTableUIModel<FilterDTO, ExtractionFiltersRowModel, ExtractionFiltersUIModel> {

    public static final String PROPERTY_SELECTED_EXTRACTION = "selectedExtraction";

    /**
     * Null when no extraction is selected; the table then has no rows.
     */
    private ExtractionDTO selectedExtraction;

    @Override
    protected ExtractionFiltersRowModel newRow() {
        return new ExtractionFiltersRowModel();
    }

    /** The extraction whose filters are shown and edited (none when null). */
    public ExtractionDTO getSelectedExtraction() {
        return selectedExtraction;
    }

    public void setSelectedExtraction(ExtractionDTO selectedExtraction) {
        ExtractionDTO oldValue = this.selectedExtraction;
        this.selectedExtraction = selectedExtraction;
        // The handler listens for this event and rebuilds the rows.
        firePropertyChange(PROPERTY_SELECTED_EXTRACTION, oldValue, selectedExtraction);
    }
}
