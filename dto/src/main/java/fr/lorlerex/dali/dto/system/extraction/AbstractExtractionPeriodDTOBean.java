/*
 * Holds a start and an end date as LocalDate values, without a time of day, and fires a change
 * event after each field is set. Neither setter compares the two dates, so an end before the
 * start, or a null bound, is stored as given.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.time.LocalDate;

/**
 * Fields and change events of ExtractionPeriodDTO. Setters fire old and new values.
 */
public abstract class AbstractExtractionPeriodDTOBean extends QuadrigeAbstractBean implements ExtractionPeriodDTO {

    private static final long serialVersionUID = 3545512668538813152L;

    protected LocalDate startDate;

    protected LocalDate endDate;

    @Override
    public LocalDate getStartDate() {
        return startDate;
    }

    @Override
    public void setStartDate(LocalDate startDate) {
        LocalDate oldValue = getStartDate();
        this.startDate = startDate;
        firePropertyChange(PROPERTY_START_DATE, oldValue, startDate);
    }

    @Override
    public LocalDate getEndDate() {
        return endDate;
    }

    @Override
    public void setEndDate(LocalDate endDate) {
        LocalDate oldValue = getEndDate();
        this.endDate = endDate;
        firePropertyChange(PROPERTY_END_DATE, oldValue, endDate);
    }
}
