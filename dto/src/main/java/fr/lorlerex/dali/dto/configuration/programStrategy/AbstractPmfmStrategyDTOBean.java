/*
 * Describes one PMFM within a strategy: four boolean flags (survey, sampling, grouping, unique), a
 * rank order, the PMFM reference and a lazily created error list, on the generic bean base. Each
 * scalar setter captures the old value, assigns, and fires a change under a literal property name.
 * Error mutators go through getErrors(), which creates a LinkedList on first use. isErrorsEmpty
 * and sizeErrors treat a null field as empty without creating the list.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;

/**
 * <p>Abstract AbstractPmfmStrategyDTOBean class.</p>
 *
 */
public abstract class AbstractPmfmStrategyDTOBean extends QuadrigeAbstractBean implements PmfmStrategyDTO {

	/** Constant <code>serialVersionUID=3631417960916149813L</code> */
	private static final long serialVersionUID = 3631417960916149813L;
	
	/**
	 * The flags are independent primitives: each starts false, and nothing here stops survey and
	 * sampling from both being true.
	 */
	protected boolean survey;
	
	/** {@inheritDoc} */
	@Override
	public boolean isSurvey() {
		return survey;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setSurvey(boolean survey) {
		boolean oldValue = isSurvey();
		this.survey = survey;
		firePropertyChange("survey", oldValue, survey);		
	}

	protected boolean sampling;

	/** {@inheritDoc} */
	@Override
	public boolean isSampling() {
		return sampling;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setSampling(boolean sampling) {
		boolean oldValue = isSampling();
		this.sampling = sampling;
		firePropertyChange("sampling", oldValue, sampling);		
	}
	
	protected boolean grouping;

	/** {@inheritDoc} */
	@Override
	public boolean isGrouping() {
		return grouping;
	}
	
	/** {@inheritDoc} */
	@Override
	public void setGrouping(boolean grouping) {
		boolean oldValue = isGrouping();
		this.grouping = grouping;
		firePropertyChange("grouping", oldValue, grouping);
	}

	protected boolean unique;
	
	/** {@inheritDoc} */
	@Override
	public boolean isUnique() {
		return unique;
	}

	/** {@inheritDoc} */
	@Override
	public void setUnique(boolean unique) {
		boolean oldValue = isUnique();
		this.unique = unique;
		firePropertyChange("unique", oldValue, unique);
	}
	
	/**
	 * Boxed, so null means no rank has been given; no range or uniqueness check is made against
	 * other ranks.
	 */
	protected Integer rankOrder;

	/** {@inheritDoc} */
	@Override
	public Integer getRankOrder() {
		return rankOrder;
	}

	/** {@inheritDoc} */
	@Override
	public void setRankOrder(Integer rankOrder) {
		Integer oldValue = getRankOrder();
		this.rankOrder = rankOrder;
		firePropertyChange("rankOrder", oldValue, rankOrder);		
	}
	
	protected PmfmDTO pmfm;

	/** {@inheritDoc} */
	@Override
	public PmfmDTO getPmfm() {
		return pmfm;
	}

	/** {@inheritDoc} */
	@Override
	public void setPmfm(PmfmDTO pmfm) {
		PmfmDTO oldValue = getPmfm();
		this.pmfm = pmfm;
		firePropertyChange("pmfm", oldValue, pmfm);		
	}
	
	protected Collection<ErrorDTO> errors;
	
	/** {@inheritDoc} */
	@Override
	public ErrorDTO getErrors(int index) {
		// getChild receives the raw field, which is still null if the list was never accessed.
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
		getErrors().add(errors);
		firePropertyChange("errors", null, errors);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllErrors(Collection<ErrorDTO> errors) {
		// Adds to the existing list rather than replacing it; the event's new value is the
		// argument collection, with null as old value.
		getErrors().addAll(errors);
		firePropertyChange("errors", null, errors);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeErrors(ErrorDTO errors) {
		// Only a successful removal fires an event, so removing a missing error leaves listeners
		// silent.
		boolean removed = getErrors().remove(errors);
		if (removed) {
			firePropertyChange("errors", errors, null);
		}
		return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllErrors(Collection<ErrorDTO> errors) {
		boolean removed = getErrors().removeAll(errors);
		if (removed) {
			firePropertyChange("errors", errors, null);
		}
		return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsErrors(ErrorDTO errors) {
		// Goes through getErrors(), so even a read-only check creates the empty list when none
		// exists.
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
		// The old value comes from getErrors(), so a never-used bean reports a fresh empty list
		// rather than null; the new collection is stored by reference.
		Collection<ErrorDTO> oldValue = getErrors();
		this.errors = errors;
		firePropertyChange("errors", oldValue, errors);
	}
}
