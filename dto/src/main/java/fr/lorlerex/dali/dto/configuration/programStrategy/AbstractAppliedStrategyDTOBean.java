/*
 * Adds applied-strategy data to a location bean: an identifier, a current and a previous start/end
 * date pair, sampling and analysis departments, and a list of errors. Scalar setters read the
 * current value, assign, then fire a change whose name is a string literal. Those literals must
 * stay equal to the property names listeners use, since no constant backs them here. getErrors()
 * creates the error list lazily and every mutator goes through it, while isErrorsEmpty and
 * sizeErrors read the field directly so they never allocate.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTOBean;

import java.time.LocalDate;
import java.util.Collection;
import java.util.LinkedList;

/**
 * <p>Abstract AbstractAppliedStrategyDTOBean class.</p>
 *
 */
public abstract class AbstractAppliedStrategyDTOBean extends LocationDTOBean implements AppliedStrategyDTO {

	/** Constant <code>serialVersionUID=3688788076646589492L</code> */
	private static final long serialVersionUID = 3688788076646589492L;

	protected Integer appliedStrategyId;

	/* (non-Javadoc)
	 * @see fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO#getAppliedStrategyId()
	 */
	/** {@inheritDoc} */
	@Override
	public Integer getAppliedStrategyId() {
		return appliedStrategyId;
	}

	/* (non-Javadoc)
	 * @see fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO#setAppliedStrategyId(java.lang.Integer)
	 */
	/** {@inheritDoc} */
	@Override
	public void setAppliedStrategyId(Integer appliedStrategyId) {
		Integer oldValue = getAppliedStrategyId();
		this.appliedStrategyId = appliedStrategyId;
		firePropertyChange("appliedStrategyId", oldValue, appliedStrategyId);
	}
	
	/**
	 * No ordering between startDate and endDate is enforced; either may be null or later than the
	 * other.
	 */
	protected LocalDate startDate;

	/* (non-Javadoc)
	 * @see fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO#getStartDate()
	 */
	/** {@inheritDoc} */
	@Override
	public LocalDate getStartDate() {
		return startDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setStartDate(LocalDate startDate) {
		LocalDate oldValue = getStartDate();
		this.startDate = startDate;
		firePropertyChange("startDate", oldValue, startDate);
	}

	protected LocalDate endDate;

	/* (non-Javadoc)
	 * @see fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO#getEndDate()
	 */
	/** {@inheritDoc} */
	@Override
	public LocalDate getEndDate() {
		return endDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setEndDate(LocalDate endDate) {
		LocalDate oldValue = getEndDate();
		this.endDate = endDate;
		firePropertyChange("endDate", oldValue, endDate);
	}

	/**
	 * Kept separately from startDate; setting one never changes the other.
	 */
	protected LocalDate previousStartDate;

	/** {@inheritDoc} */
	@Override
	public LocalDate getPreviousStartDate() {
		return previousStartDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setPreviousStartDate(LocalDate previousStartDate) {
		LocalDate oldValue = getPreviousStartDate();
		this.previousStartDate = previousStartDate;
		firePropertyChange("previousStartDate", oldValue, previousStartDate);

	}

	protected LocalDate previousEndDate;

	/** {@inheritDoc} */
	@Override
	public LocalDate getPreviousEndDate() {
		return previousEndDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setPreviousEndDate(LocalDate previousEndDate) {
		LocalDate oldValue = getPreviousEndDate();
		this.previousEndDate = previousEndDate;
		firePropertyChange("previousEndDate", oldValue, previousEndDate);

	}
	
	protected DepartmentDTO samplingDepartment;

	/** {@inheritDoc} */
	@Override
	public DepartmentDTO getSamplingDepartment() {
		return samplingDepartment;
	}

	/** {@inheritDoc} */
	@Override
	public void setSamplingDepartment(DepartmentDTO samplingDepartment) {
		DepartmentDTO oldValue = getSamplingDepartment();
		this.samplingDepartment = samplingDepartment;
		firePropertyChange("samplingDepartment", oldValue, samplingDepartment);
	}
	
	/**
	 * Null until first accessed through getErrors() or replaced by setErrors(); code that reads
	 * the field directly must allow for null.
	 */
	protected Collection<ErrorDTO> errors;

	/** {@inheritDoc} */
	@Override
	public ErrorDTO getErrors(int index) {
		// Indexes through the inherited getChild helper, passing the raw field, which may still be
		// null.
		ErrorDTO o = (ErrorDTO) getChild(errors, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isErrorsEmpty() {
		return errors == null || errors.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeErrors() {
		return errors == null ? 0 : errors.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addErrors(ErrorDTO errors) {
		// The event carries the single added error as new value and null as old, not the
		// collection, so listeners see what was added rather than the whole list.
		getErrors().add(errors);
		firePropertyChange("errors", null, errors);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllErrors(Collection<ErrorDTO> errors) {
		getErrors().addAll(errors);
		firePropertyChange("errors", null, errors);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeErrors(ErrorDTO errors) {
		// An event fires only if something was actually removed; the removed error goes out as old
		// value and null as new.
		boolean removed = getErrors().remove(errors);
		if (removed) {
			firePropertyChange("errors", errors, null);
		}
		return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllErrors(Collection<ErrorDTO> errors) {
		// Here the event's old value is the argument collection, not just the errors that were
		// present: removing [a, b] when only a was stored still reports [a, b].
		boolean removed = getErrors().removeAll(errors);
		if (removed) {
			firePropertyChange("errors", errors, null);
		}
		return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsErrors(ErrorDTO errors) {
		boolean contains = getErrors().contains(errors);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllErrors(Collection<ErrorDTO> errors) {
		boolean contains = getErrors().containsAll(errors);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public Collection<ErrorDTO> getErrors() {
		if (errors == null) {
			errors = new LinkedList<>();
		}
		return errors;
	}

	/** {@inheritDoc} */
	@Override
	public void setErrors(Collection<ErrorDTO> errors) {
		// Calling getErrors() creates an empty list when the field is null, so the first setErrors
		// reports an empty list, not null, as old value. The given collection is kept by
		// reference, so the caller's later changes to it show up in this bean.
		Collection<ErrorDTO> oldValue = getErrors();
		this.errors = errors;
		firePropertyChange("errors", oldValue, errors);
	}
		
	protected DepartmentDTO analysisDepartment;
	
	/** {@inheritDoc} */
	@Override
	public DepartmentDTO getAnalysisDepartment() {
		return analysisDepartment;
	}

	/** {@inheritDoc} */
	@Override
	public void setAnalysisDepartment(DepartmentDTO analysisDepartment) {
		DepartmentDTO oldValue = getAnalysisDepartment();
		this.analysisDepartment = analysisDepartment;
		firePropertyChange("analysisDepartment", oldValue, analysisDepartment);
	}
	
}
