/*
 * Declares the bean contract of a control rule: single-valued settings read and written by getter
 * and setter pairs, and two child collections, rule PMFMs and preconditions, each managed by the
 * same family of indexed, size, add, remove and contains methods. Each PROPERTY_ constant holds
 * the bean property name of one pair, for example PROPERTY_CONTROL_FEATURE is "controlFeature" for
 * getControlFeature and setControlFeature, so change events and accessors stay matched.
 */
package fr.lorlerex.dali.dto.configuration.control;

import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;

/**
 * A control rule: the function it applies to a feature of an element, its bounds or
 * allowed values, and the message shown when the data break it.
 */
public interface ControlRuleDTO extends CodeOnly, QuadrigeBean {

    String PROPERTY_CODE = "code";

    String PROPERTY_FUNCTION = "function";

    String PROPERTY_CONTROL_ELEMENT = "controlElement";

    String PROPERTY_CONTROL_FEATURE = "controlFeature";

    /**
     * Active and blocking are primitive booleans, so unlike the bounds they can never be null.
     */
    String PROPERTY_ACTIVE = "active";

    String PROPERTY_BLOCKING = "blocking";

    String PROPERTY_MIN = "min";

    String PROPERTY_MAX = "max";

    String PROPERTY_ALLOWED_VALUES = "allowedValues";

    String PROPERTY_MESSAGE = "message";

    String PROPERTY_DESCRIPTION = "description";

    String PROPERTY_RULE_PMFMS = "rulePmfms";

    String PROPERTY_PRECONDITIONS = "preconditions";

    @Override
    String getCode();

    void setCode(String code);

    FunctionDTO getFunction();

    void setFunction(FunctionDTO function);

    ControlElementDTO getControlElement();

    void setControlElement(ControlElementDTO controlElement);

    ControlFeatureDTO getControlFeature();

    void setControlFeature(ControlFeatureDTO controlFeature);

    boolean isActive();

    void setActive(boolean active);

    /**
     * A blocking rule stops validation; a non-blocking one only warns.
     */
    boolean isBlocking();

    void setBlocking(boolean blocking);

    /**
     * A Number or a date, following the control feature.
     */
    Object getMin();

    /**
     * Takes any Object; the signature does not check that it is a Number or a date, so the caller
     * must pick the type the feature needs.
     */
    void setMin(Object min);

    /**
     * A Number or a date, following the control feature.
     */
    Object getMax();

    void setMax(Object max);

    /**
     * The allowed values, separated by commas.
     */
    String getAllowedValues();

    /**
     * One comma-separated string rather than a collection; for example "A,B,C" holds three values.
     */
    void setAllowedValues(String allowedValues);

    String getMessage();

    void setMessage(String message);

    String getDescription();

    void setDescription(String description);

    /**
     * Indexed read into a plain Collection, so which child an index reaches depends on the
     * collection the implementation holds.
     */
    RulePmfmDTO getRulePmfms(int index);

    boolean isRulePmfmsEmpty();

    int sizeRulePmfms();

    void addRulePmfms(RulePmfmDTO rulePmfms);

    void addAllRulePmfms(Collection<RulePmfmDTO> rulePmfms);

    boolean removeRulePmfms(RulePmfmDTO rulePmfms);

    boolean removeAllRulePmfms(Collection<RulePmfmDTO> rulePmfms);

    boolean containsRulePmfms(RulePmfmDTO rulePmfms);

    boolean containsAllRulePmfms(Collection<RulePmfmDTO> rulePmfms);

    Collection<RulePmfmDTO> getRulePmfms();

    /**
     * Replaces the whole collection, unlike the add and remove methods, which change its elements.
     */
    void setRulePmfms(Collection<RulePmfmDTO> rulePmfms);

    PreconditionRuleDTO getPreconditions(int index);

    boolean isPreconditionsEmpty();

    int sizePreconditions();

    void addPreconditions(PreconditionRuleDTO preconditions);

    void addAllPreconditions(Collection<PreconditionRuleDTO> preconditions);

    boolean removePreconditions(PreconditionRuleDTO preconditions);

    boolean removeAllPreconditions(Collection<PreconditionRuleDTO> preconditions);

    boolean containsPreconditions(PreconditionRuleDTO preconditions);

    boolean containsAllPreconditions(Collection<PreconditionRuleDTO> preconditions);

    Collection<PreconditionRuleDTO> getPreconditions();

    void setPreconditions(Collection<PreconditionRuleDTO> preconditions);

}
