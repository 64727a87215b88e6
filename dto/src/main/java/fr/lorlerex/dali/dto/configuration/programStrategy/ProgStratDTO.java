/*
 * Defines the data shape linking a ProgramDTO to a strategy over a start/end date period. It also
 * holds a department, an applied strategy identifier and an error collection. As a
 * BaseReferentialDTO it carries the properties declared there as well. The PROPERTY_ constants
 * name the properties added here.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.time.LocalDate;
import java.util.Collection;

/**
 * The association between a program and a strategy.
 */
public interface ProgStratDTO extends ErrorAware, BaseReferentialDTO {

    String PROPERTY_START_DATE = "startDate";

    String PROPERTY_END_DATE = "endDate";

    String PROPERTY_APPLIED_STRATEGY_ID = "appliedStrategyId";

    String PROPERTY_PROGRAM = "program";

    String PROPERTY_DEPARTMENT = "department";

    String PROPERTY_ERRORS = "errors";

    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);

    /**
     * Only the Integer identifier is kept here, not an AppliedStrategyDTO. Turning it into the
     * full object is left to the caller.
     */
    Integer getAppliedStrategyId();

    void setAppliedStrategyId(Integer appliedStrategyId);

    ProgramDTO getProgram();

    void setProgram(ProgramDTO program);

    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);

    ErrorDTO getErrors(int index);

    boolean isErrorsEmpty();

    int sizeErrors();

    void addErrors(ErrorDTO errors);

    void addAllErrors(Collection<ErrorDTO> errors);

    boolean removeErrors(ErrorDTO errors);

    boolean removeAllErrors(Collection<ErrorDTO> errors);

    boolean containsErrors(ErrorDTO errors);

    boolean containsAllErrors(Collection<ErrorDTO> errors);

    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

}
