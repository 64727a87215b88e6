/*
 * Holds the period rows of the dialog and a confirmed flag that the handler's valid sets to true.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters.period;

import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the periods dialog: the periods, and whether the user confirmed them.
 */
public class ExtractionPeriodUIModel extends AbstractDaliTableUIModel<ExtractionPeriodDTO, ExtractionPeriodRowModel, ExtractionPeriodUIModel> {

    /**
     * False until the user validates; it fires no change event, and callers read it once the
     * dialog has closed.
     */
    private boolean confirmed;

    @Override
    protected ExtractionPeriodRowModel newRow() {
        return new ExtractionPeriodRowModel();
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
