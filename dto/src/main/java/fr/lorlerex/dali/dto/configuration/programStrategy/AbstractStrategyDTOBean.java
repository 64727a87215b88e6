/*
 * Holds a strategy's name, comment, two load flags and three child lists using the same
 * lazy-creation and change-event pattern as the program bean, but extends QuadrigeAbstractBean.
 * Each list field stays null until its no-argument getter creates an empty LinkedList. Mutators
 * and contains checks go through that getter, while indexed access, the empty check and size read
 * the raw field. Setters fetch the old value first, so each event carries the old and new values.
 */
package fr.lorlerex.dali.dto.configuration.programStrategy;

import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Abstract AbstractStrategyDTOBean class.</p>
 */
@SuppressWarnings("unused")
public abstract class AbstractStrategyDTOBean extends QuadrigeAbstractBean implements StrategyDTO {

    /**
     * Fixed serialization version; changing it breaks deserialization of previously stored
     * instances.
     */
    private static final long serialVersionUID = 7220452603769402214L;

    /**
     * Stored as given; setName accepts null and any string without checks.
     */
    protected String name;

    protected String comment;

    /**
     * Set only through its setter; loading or replacing appliedStrategies leaves it unchanged.
     */
    protected boolean appliedStrategiesLoaded;

    /**
     * Like appliedStrategiesLoaded, it changes only through its own setter.
     */
    protected boolean pmfmStrategiesLoaded;

    /**
     * Null until getAppliedStrategies or a mutator creates it; a List passed to the setter is kept
     * by reference.
     */
    protected List<AppliedStrategyDTO> appliedStrategies;

    protected List<PmfmStrategyDTO> pmfmStrategies;

    /**
     * Filled only by callers through the errors mutators or setErrors.
     */
    protected Collection<ErrorDTO> errors;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setName(String name) {
        // The old name is captured before assignment so the event carries both values.
        String oldValue = getName();
        this.name = name;
        firePropertyChange("name", oldValue, name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getComment() {
        return comment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange("comment", oldValue, comment);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAppliedStrategiesLoaded() {
        return appliedStrategiesLoaded;
    }

    /** {@inheritDoc} */
    @Override
    public void setAppliedStrategiesLoaded(boolean appliedStrategiesLoaded) {
        // Example: setting true over false raises "appliedStrategiesLoaded" with old false and new
        // true.
        boolean oldValue = isAppliedStrategiesLoaded();
        this.appliedStrategiesLoaded = appliedStrategiesLoaded;
        firePropertyChange("appliedStrategiesLoaded", oldValue, appliedStrategiesLoaded);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isPmfmStrategiesLoaded() {
        return pmfmStrategiesLoaded;
    }

    /** {@inheritDoc} */
    @Override
    public void setPmfmStrategiesLoaded(boolean pmfmStrategiesLoaded) {
        boolean oldValue = isPmfmStrategiesLoaded();
        this.pmfmStrategiesLoaded = pmfmStrategiesLoaded;
        firePropertyChange("pmfmStrategiesLoaded", oldValue, pmfmStrategiesLoaded);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AppliedStrategyDTO getAppliedStrategies(int index) {
        // Reads the raw field without lazy creation, so a fresh instance passes null to getChild.
        AppliedStrategyDTO o = (AppliedStrategyDTO) getChild(appliedStrategies, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAppliedStrategiesEmpty() {
        // A null field counts as empty and no list is created.
        return appliedStrategies == null || appliedStrategies.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeAppliedStrategies() {
        // Returns 0 while the field is null, leaving it unallocated.
        return appliedStrategies == null ? 0 : appliedStrategies.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAppliedStrategies(AppliedStrategyDTO appliedStrategies) {
        // Appends to the list created on demand, and duplicates are kept. The event carries only
        // the added element.
        getAppliedStrategies().add(appliedStrategies);
        firePropertyChange("appliedStrategies", null, appliedStrategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies) {
        // Fires even for an empty argument; a null argument throws NullPointerException from
        // addAll before any event.
        getAppliedStrategies().addAll(appliedStrategies);
        firePropertyChange("appliedStrategies", null, appliedStrategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAppliedStrategies(AppliedStrategyDTO appliedStrategies) {
        // Removes only the first equal element, and the event fires only if one was found.
        boolean removed = getAppliedStrategies().remove(appliedStrategies);
        if (removed) {
            firePropertyChange("appliedStrategies", appliedStrategies, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies) {
        // Reports the whole argument as old value whenever at least one element was removed.
        // Example: [A, B] with argument [B, C] reports [B, C].
        boolean removed = getAppliedStrategies().removeAll(appliedStrategies);
        if (removed) {
            firePropertyChange("appliedStrategies", appliedStrategies, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAppliedStrategies(AppliedStrategyDTO appliedStrategies) {
        // Calls the getter, so a fresh instance gets an empty list allocated as a side effect.
        boolean contains = getAppliedStrategies().contains(appliedStrategies);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllAppliedStrategies(Collection<AppliedStrategyDTO> appliedStrategies) {
        boolean contains = getAppliedStrategies().containsAll(appliedStrategies);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<AppliedStrategyDTO> getAppliedStrategies() {
        // Lazy creation that every mutator and contains check relies on.
        if (appliedStrategies == null) {
            appliedStrategies = new LinkedList<>();
        }
        return appliedStrategies;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAppliedStrategies(List<AppliedStrategyDTO> appliedStrategies) {
        // With a null field, the getter first stores an empty list, which becomes the old value.
        // Passing null leaves the field null until the next getter call recreates it.
        List<AppliedStrategyDTO> oldValue = getAppliedStrategies();
        this.appliedStrategies = appliedStrategies;
        firePropertyChange("appliedStrategies", oldValue, appliedStrategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PmfmStrategyDTO getPmfmStrategies(int index) {
        // Indexed access on the raw pmfmStrategies field, with no lazy creation.
        PmfmStrategyDTO o = (PmfmStrategyDTO) getChild(pmfmStrategies, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPmfmStrategiesEmpty() {
        return pmfmStrategies == null || pmfmStrategies.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizePmfmStrategies() {
        return pmfmStrategies == null ? 0 : pmfmStrategies.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        // Appends at the end; the event reports the single added pmfm strategy.
        getPmfmStrategies().add(pmfmStrategies);
        firePropertyChange("pmfmStrategies", null, pmfmStrategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        getPmfmStrategies().addAll(pmfmStrategies);
        firePropertyChange("pmfmStrategies", null, pmfmStrategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removePmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        // Only the first equal occurrence is dropped, so a duplicated entry stays once.
        boolean removed = getPmfmStrategies().remove(pmfmStrategies);
        if (removed) {
            firePropertyChange("pmfmStrategies", pmfmStrategies, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        // removeAll drops every occurrence of each argument element before the event fires.
        boolean removed = getPmfmStrategies().removeAll(pmfmStrategies);
        if (removed) {
            firePropertyChange("pmfmStrategies", pmfmStrategies, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        // Allocates the empty list on a fresh instance because it goes through the getter.
        boolean contains = getPmfmStrategies().contains(pmfmStrategies);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        boolean contains = getPmfmStrategies().containsAll(pmfmStrategies);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<PmfmStrategyDTO> getPmfmStrategies() {
        if (pmfmStrategies == null) {
            pmfmStrategies = new LinkedList<>();
        }
        return pmfmStrategies;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPmfmStrategies(List<PmfmStrategyDTO> pmfmStrategies) {
        // The old value is never null, and the passed List is stored by reference.
        List<PmfmStrategyDTO> oldValue = getPmfmStrategies();
        this.pmfmStrategies = pmfmStrategies;
        firePropertyChange("pmfmStrategies", oldValue, pmfmStrategies);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ErrorDTO getErrors(int index) {
        // Reads the raw errors field before the cast to ErrorDTO.
        ErrorDTO o = (ErrorDTO) getChild(errors, index);
        return o;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isErrorsEmpty() {
        return errors == null || errors.isEmpty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int sizeErrors() {
        return errors == null ? 0 : errors.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addErrors(ErrorDTO errors) {
        // Creates the error collection on first use, then reports the added error.
        getErrors().add(errors);
        firePropertyChange("errors", null, errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        getErrors().addAll(errors);
        firePropertyChange("errors", null, errors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeErrors(ErrorDTO errors) {
        boolean removed = getErrors().remove(errors);
        if (removed) {
            firePropertyChange("errors", errors, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        // Returns false with no event when none of the given errors were present.
        boolean removed = getErrors().removeAll(errors);
        if (removed) {
            firePropertyChange("errors", errors, null);
        }
        return removed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsErrors(ErrorDTO errors) {
        boolean contains = getErrors().contains(errors);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        boolean contains = getErrors().containsAll(errors);
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<ErrorDTO> getErrors() {
        if (errors == null) {
            errors = new LinkedList<>();
        }
        return errors;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        // Replaces the whole error collection; a null argument resets to a lazily recreated empty
        // list on the next getter call.
        Collection<ErrorDTO> oldValue = getErrors();
        this.errors = errors;
        firePropertyChange("errors", oldValue, errors);
    }

}
