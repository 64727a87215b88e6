package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.time.LocalDate;

/**
 * A period of an extraction's period filter, both days included.
 */
public interface ExtractionPeriodDTO extends QuadrigeBean {

    String PROPERTY_START_DATE = "startDate";

    String PROPERTY_END_DATE = "endDate";

    /**
     * Both days are included, so a one-day period has equal start and end dates.
     */
    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);

}
