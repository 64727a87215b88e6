/*
 * Defines the data shape for one application of a strategy: an identifier, a current and a
 * previous start/end date pair, a sampling and an analysis department, and an error collection.
 * Each value has a get/set pair, and the errors also have indexed, size, add, remove and contains
 * helpers. Because the interface extends LocationDTO, every instance can also be used wherever a
 * location is expected. The PROPERTY_ constants give each property declared here as a string, for
 * code that refers to properties by name.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Collection;

/**
 * The applied strategy of a strategy.
 */
public interface AppliedStrategyDTO extends ErrorAware, LocationDTO, Serializable {

    String PROPERTY_APPLIED_STRATEGY_ID = "appliedStrategyId";

    String PROPERTY_START_DATE = "startDate";

    String PROPERTY_END_DATE = "endDate";

    /**
     * The previous dates are properties of their own, apart from startDate and endDate. Nothing
     * declared here copies one pair into the other, so a caller that needs the earlier values must
     * set them itself.
     */
    String PROPERTY_PREVIOUS_START_DATE = "previousStartDate";

    String PROPERTY_PREVIOUS_END_DATE = "previousEndDate";

    String PROPERTY_SAMPLING_DEPARTMENT = "samplingDepartment";

    String PROPERTY_ERRORS = "errors";

    String PROPERTY_ANALYSIS_DEPARTMENT = "analysisDepartment";

    Integer getAppliedStrategyId();

    void setAppliedStrategyId(Integer appliedStrategyId);

    LocalDate getStartDate();

    void setStartDate(LocalDate startDate);

    LocalDate getEndDate();

    void setEndDate(LocalDate endDate);

    LocalDate getPreviousStartDate();

    void setPreviousStartDate(LocalDate previousStartDate);

    LocalDate getPreviousEndDate();

    void setPreviousEndDate(LocalDate previousEndDate);

    DepartmentDTO getSamplingDepartment();

    void setSamplingDepartment(DepartmentDTO samplingDepartment);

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

    DepartmentDTO getAnalysisDepartment();

    void setAnalysisDepartment(DepartmentDTO analysisDepartment);

}
