/*
 * Adds program-strategy data to the base referential bean: start and end dates, an
 * applied-strategy identifier, a program, a department and a lazily created error list. Each
 * scalar setter reads the old value, assigns, then fires a change under a string literal that
 * listeners must match. Error handling follows the same pattern as the other strategy beans.
 * Mutators and contains checks go through getErrors(), which allocates a LinkedList, while
 * isErrorsEmpty and sizeErrors only read the field.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.time.LocalDate;
import java.util.Collection;
import java.util.LinkedList;

/**
 * <p>Abstract AbstractProgStratDTOBean class.</p>
 *
 */
public abstract class AbstractProgStratDTOBean extends BaseReferentialDTOBean implements ProgStratDTO {

	/** Constant <code>serialVersionUID=7363448493252620898L</code> */
	private static final long serialVersionUID = 7363448493252620898L;
	
	protected LocalDate startDate;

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

	/**
	 * Not checked against startDate; an end before the start is accepted.
	 */
	protected LocalDate endDate;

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
	 * Boxed, so it may be null; nothing here derives it from the program or the dates.
	 */
	protected Integer appliedStrategyId;

	/** {@inheritDoc} */
	@Override
	public Integer getAppliedStrategyId() {
		return appliedStrategyId;
	}

	/** {@inheritDoc} */
	@Override
	public void setAppliedStrategyId(Integer appliedStrategyId) {
		Integer oldValue = getAppliedStrategyId();
		this.appliedStrategyId = appliedStrategyId;
		firePropertyChange("appliedStrategyId", oldValue, appliedStrategyId);
	}

	protected ProgramDTO program;

	/** {@inheritDoc} */
	@Override
	public ProgramDTO getProgram() {
		return program;
	}

	/** {@inheritDoc} */
	@Override
	public void setProgram(ProgramDTO program) {
		ProgramDTO oldValue = getProgram();
		this.program = program;
		firePropertyChange("program", oldValue, program);
	}

	protected DepartmentDTO department;

	/** {@inheritDoc} */
	@Override
	public DepartmentDTO getDepartment() {
		return department;
	}

	/** {@inheritDoc} */
	@Override
	public void setDepartment(DepartmentDTO department) {
		DepartmentDTO oldValue = getDepartment();
		this.department = department;
		firePropertyChange("department", oldValue, department);
	}
	
	protected Collection<ErrorDTO> errors;

	/** {@inheritDoc} */
	@Override
	public ErrorDTO getErrors(int index) {
		ErrorDTO o = (ErrorDTO) getChild(errors, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isErrorsEmpty() {
		// A null field counts as empty, so asking does not allocate the list.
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
		// Adds one error and fires with null as old value and the error itself as new value.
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
		boolean removed = getErrors().remove(errors);
		if (removed) {
			firePropertyChange("errors", errors, null);
		}
		return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllErrors(Collection<ErrorDTO> errors) {
		// removeAll fires one event for the whole batch, with the argument collection as old value
		// even if only part of it was present.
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
		// Reading through getErrors() first turns a null field into an empty list just to serve as
		// old value. That list is then dropped when the new collection, kept by reference,
		// replaces it.
		Collection<ErrorDTO> oldValue = getErrors();
		this.errors = errors;
		firePropertyChange("errors", oldValue, errors);
	}
}
