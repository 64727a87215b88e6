/*
 * Adapts an extraction period to a row of the periods table. The row implements
 * ExtractionPeriodDTO by forwarding both dates to the base class's delegateObject, so a cell edit
 * changes that bean directly, while two binders handed to the base class copy properties between a
 * DTO and a row.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters.period;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.time.LocalDate;

/**
 * A row of the periods dialog: a period.
 */
public class ExtractionPeriodRowModel extends AbstractDaliRowUIModel<ExtractionPeriodDTO, ExtractionPeriodRowModel> implements ExtractionPeriodDTO {

    /**
     * Static, so every row shares one binder per direction; this one copies a period DTO into a
     * row.
     */
    private static final Binder<ExtractionPeriodDTO, ExtractionPeriodRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(ExtractionPeriodDTO.class, ExtractionPeriodRowModel.class);

    private static final Binder<ExtractionPeriodRowModel, ExtractionPeriodDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ExtractionPeriodRowModel.class, ExtractionPeriodDTO.class);

    public ExtractionPeriodRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Gives the base class an empty period bean from DaliBeanFactory.
     */
    @Override
    protected ExtractionPeriodDTO newBean() {
        return DaliBeanFactory.newExtractionPeriodDTO();
    }

    @Override
    public LocalDate getStartDate() {
        return delegateObject.getStartDate();
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        delegateObject.setStartDate(startDate);
    }

    @Override
    public LocalDate getEndDate() {
        return delegateObject.getEndDate();
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        delegateObject.setEndDate(endDate);
    }
}
