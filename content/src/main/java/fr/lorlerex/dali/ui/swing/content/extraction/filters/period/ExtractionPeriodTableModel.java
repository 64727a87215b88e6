/*
 * Declares the two columns of the periods table, start date then end date, in the order given to
 * the base class.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters.period;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;

import java.time.LocalDate;
import java.util.List;

/**
 * Columns of the periods dialog.
 */
public class ExtractionPeriodTableModel extends AbstractDaliTableModel<ExtractionPeriodRowModel> {

    /**
     * Mandatory column bound to the startDate property, with the same i18n key given twice;
     * LocalDate.class as the value type makes the handler's LocalDate editor apply to both date
     * columns.
     */
    public static final DaliColumnIdentifier<ExtractionPeriodRowModel> START_DATE = DaliColumnIdentifier.newMandatoryId(
            "startDate", "dali.extraction.period.startDate", "dali.extraction.period.startDate", LocalDate.class);

    public static final DaliColumnIdentifier<ExtractionPeriodRowModel> END_DATE = DaliColumnIdentifier.newMandatoryId(
            "endDate", "dali.extraction.period.endDate", "dali.extraction.period.endDate", LocalDate.class);

    public ExtractionPeriodTableModel(ExtractionPeriodUIModel uiModel) {
        super(uiModel, List.of(START_DATE, END_DATE));
    }
}
