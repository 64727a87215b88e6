/*
 * Holds a control rule's settings (code, function, element, feature, two flags, bounds and texts)
 * and two child collections, rule pmfms and preconditions, all as bound properties. Scalar setters
 * read the previous value through the getter, assign, then fire under the matching constant. Each
 * collection stays null until its getter, an add, a remove or a contains call creates an empty
 * LinkedList, while the empty and size checks read the field and never create one. Adds fire with
 * a null old value and the added element or batch as the new value; removes fire only when
 * something was removed, with the removed argument as the old value.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Fields and change events of ControlRuleDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractControlRuleDTOBean extends QuadrigeAbstractBean implements ControlRuleDTO {

    private static final long serialVersionUID = 3893625403746171607L;

    protected String code;

    /**
     * The function, element and feature are stored as the references passed in; the setters assign
     * them without copying.
     */
    protected FunctionDTO function;

    protected ControlElementDTO controlElement;

    protected ControlFeatureDTO controlFeature;

    /**
     * Primitive flags start false on a new bean and can never be null, unlike the object fields.
     */
    protected boolean active;

    protected boolean blocking;

    /**
     * Both bounds are typed Object, so values of any kind can be stored; the bean keeps them as
     * given and compares nothing between min and max.
     */
    protected Object min;

    protected Object max;

    protected String allowedValues;

    protected String message;

    protected String description;

    /**
     * Both child collections are null until first needed; see getRulePmfms and getPreconditions
     * for their lazy creation.
     */
    protected Collection<RulePmfmDTO> rulePmfms;

    protected Collection<PreconditionRuleDTO> preconditions;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        String oldValue = getCode();
        this.code = code;
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public FunctionDTO getFunction() {
        return function;
    }

    @Override
    public void setFunction(FunctionDTO function) {
        FunctionDTO oldValue = getFunction();
        this.function = function;
        firePropertyChange(PROPERTY_FUNCTION, oldValue, function);
    }

    @Override
    public ControlElementDTO getControlElement() {
        return controlElement;
    }

    @Override
    public void setControlElement(ControlElementDTO controlElement) {
        ControlElementDTO oldValue = getControlElement();
        this.controlElement = controlElement;
        firePropertyChange(PROPERTY_CONTROL_ELEMENT, oldValue, controlElement);
    }

    @Override
    public ControlFeatureDTO getControlFeature() {
        return controlFeature;
    }

    @Override
    public void setControlFeature(ControlFeatureDTO controlFeature) {
        ControlFeatureDTO oldValue = getControlFeature();
        this.controlFeature = controlFeature;
        firePropertyChange(PROPERTY_CONTROL_FEATURE, oldValue, controlFeature);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        // On a new bean the first setActive(true) reports false as the old value, since the
        // primitive field defaults to false.
        boolean oldValue = isActive();
        this.active = active;
        firePropertyChange(PROPERTY_ACTIVE, oldValue, active);
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    @Override
    public void setBlocking(boolean blocking) {
        boolean oldValue = isBlocking();
        this.blocking = blocking;
        firePropertyChange(PROPERTY_BLOCKING, oldValue, blocking);
    }

    @Override
    public Object getMin() {
        return min;
    }

    @Override
    public void setMin(Object min) {
        Object oldValue = getMin();
        this.min = min;
        firePropertyChange(PROPERTY_MIN, oldValue, min);
    }

    @Override
    public Object getMax() {
        return max;
    }

    @Override
    public void setMax(Object max) {
        Object oldValue = getMax();
        this.max = max;
        firePropertyChange(PROPERTY_MAX, oldValue, max);
    }

    @Override
    public String getAllowedValues() {
        return allowedValues;
    }

    @Override
    public void setAllowedValues(String allowedValues) {
        String oldValue = getAllowedValues();
        this.allowedValues = allowedValues;
        firePropertyChange(PROPERTY_ALLOWED_VALUES, oldValue, allowedValues);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        String oldValue = getMessage();
        this.message = message;
        firePropertyChange(PROPERTY_MESSAGE, oldValue, message);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public RulePmfmDTO getRulePmfms(int index) {
        // Indexed access goes to the inherited getChild, which is handed the raw field even while
        // it is still null.
        return getChild(rulePmfms, index);
    }

    @Override
    public boolean isRulePmfmsEmpty() {
        // Reads the field rather than the getter, so checking a fresh rule answers true without
        // allocating a list.
        return rulePmfms == null || rulePmfms.isEmpty();
    }

    @Override
    public int sizeRulePmfms() {
        return rulePmfms == null ? 0 : rulePmfms.size();
    }

    @Override
    public void addRulePmfms(RulePmfmDTO rulePmfms) {
        // Going through the getter lets the first add create the list. Example: on a new rule,
        // addRulePmfms(p) creates a LinkedList, appends p, fires (PROPERTY_RULE_PMFMS, null, p),
        // and sizeRulePmfms then returns 1.
        getRulePmfms().add(rulePmfms);
        firePropertyChange(PROPERTY_RULE_PMFMS, null, rulePmfms);
    }

    @Override
    public void addAllRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        getRulePmfms().addAll(rulePmfms);
        // The event's new value is the argument batch, not the resulting collection, so listeners
        // see only what was just added.
        firePropertyChange(PROPERTY_RULE_PMFMS, null, rulePmfms);
    }

    @Override
    public boolean removeRulePmfms(RulePmfmDTO rulePmfms) {
        // LinkedList.remove drops only the first equal element, so with p stored twice one copy
        // stays and containsRulePmfms(p) is still true; when nothing matches, no event fires.
        boolean removed = getRulePmfms().remove(rulePmfms);
        if (removed) {
            firePropertyChange(PROPERTY_RULE_PMFMS, rulePmfms, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        // removeAll returns true if at least one element went; the event's old value is the whole
        // argument, including elements that were never present.
        boolean removed = getRulePmfms().removeAll(rulePmfms);
        if (removed) {
            firePropertyChange(PROPERTY_RULE_PMFMS, rulePmfms, null);
        }
        return removed;
    }

    @Override
    public boolean containsRulePmfms(RulePmfmDTO rulePmfms) {
        // Even this read-only check goes through the getter, so it creates the empty list on a
        // rule that never had pmfms.
        return getRulePmfms().contains(rulePmfms);
    }

    @Override
    public boolean containsAllRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        return getRulePmfms().containsAll(rulePmfms);
    }

    @Override
    public Collection<RulePmfmDTO> getRulePmfms() {
        // Lazy creation means the getter never returns null; adding to the returned collection
        // directly changes the bean without firing any event.
        if (rulePmfms == null) {
            rulePmfms = new LinkedList<>();
        }
        return rulePmfms;
    }

    @Override
    public void setRulePmfms(Collection<RulePmfmDTO> rulePmfms) {
        // A never-set field is first turned into an empty LinkedList by the getter, and that list
        // is reported as the old value rather than null. Passing null clears the field; the next
        // read creates a fresh empty list.
        Collection<RulePmfmDTO> oldValue = getRulePmfms();
        this.rulePmfms = rulePmfms;
        firePropertyChange(PROPERTY_RULE_PMFMS, oldValue, rulePmfms);
    }

    @Override
    public PreconditionRuleDTO getPreconditions(int index) {
        // Delegates to getChild with the raw field, as for rule pmfms.
        return getChild(preconditions, index);
    }

    @Override
    public boolean isPreconditionsEmpty() {
        return preconditions == null || preconditions.isEmpty();
    }

    @Override
    public int sizePreconditions() {
        return preconditions == null ? 0 : preconditions.size();
    }

    @Override
    public void addPreconditions(PreconditionRuleDTO preconditions) {
        // The first add creates the preconditions list through the getter, then fires
        // (PROPERTY_PRECONDITIONS, null, added precondition).
        getPreconditions().add(preconditions);
        firePropertyChange(PROPERTY_PRECONDITIONS, null, preconditions);
    }

    @Override
    public void addAllPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        getPreconditions().addAll(preconditions);
        firePropertyChange(PROPERTY_PRECONDITIONS, null, preconditions);
    }

    @Override
    public boolean removePreconditions(PreconditionRuleDTO preconditions) {
        // Fires only when an equal precondition was found, and then only its first occurrence is
        // removed.
        boolean removed = getPreconditions().remove(preconditions);
        if (removed) {
            firePropertyChange(PROPERTY_PRECONDITIONS, preconditions, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        // Example: preconditions [a, b] and removeAllPreconditions([b, c]) leaves [a], returns
        // true and fires with [b, c] as the old value.
        boolean removed = getPreconditions().removeAll(preconditions);
        if (removed) {
            firePropertyChange(PROPERTY_PRECONDITIONS, preconditions, null);
        }
        return removed;
    }

    @Override
    public boolean containsPreconditions(PreconditionRuleDTO preconditions) {
        return getPreconditions().contains(preconditions);
    }

    @Override
    public boolean containsAllPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        return getPreconditions().containsAll(preconditions);
    }

    @Override
    public Collection<PreconditionRuleDTO> getPreconditions() {
        if (preconditions == null) {
            // Replaces a null field with an empty LinkedList, so callers never see null from this
            // getter.
            preconditions = new LinkedList<>();
        }
        return preconditions;
    }

    @Override
    public void setPreconditions(Collection<PreconditionRuleDTO> preconditions) {
        // As with setRulePmfms, the reported old value is an empty list, not null, when the field
        // was never set.
        Collection<PreconditionRuleDTO> oldValue = getPreconditions();
        this.preconditions = preconditions;
        firePropertyChange(PROPERTY_PRECONDITIONS, oldValue, preconditions);
    }
}
