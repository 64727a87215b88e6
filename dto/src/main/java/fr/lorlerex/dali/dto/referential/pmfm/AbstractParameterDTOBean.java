/*
 * Holds a parameter as a bean: code, description, comment, the qualitative and new-code flags, the
 * parameter group, and a list of qualitative values. Scalar setters read the old value through the
 * getter, store the new one, and then fire the matching ParameterDTO change. getQualitativeValues
 * creates the list lazily, and the add, remove, contains and set methods go through it; the size
 * and empty tests read the field directly. Setting the qualitative flag never changes the list,
 * and changing the list never changes the flag.
 */
package fr.lorlerex.dali.dto.referential.pmfm;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean of {@link ParameterDTO}; fires a property change on each setter.
 */
public abstract class AbstractParameterDTOBean extends BaseReferentialDTOBean implements ParameterDTO {

    private static final long serialVersionUID = 31603300960082496L;

    protected String code;

    protected String description;

    protected String comment;

    protected boolean qualitative;

    protected boolean newCode;

    /**
     * Stored by reference. setParameterGroup fires with the previous group as the old value, which
     * is null until a group is first set.
     */
    protected ParameterGroupDTO parameterGroup;

    /** Collections are created as LinkedList by their getter on first use. */
    protected List<QualitativeValueDTO> qualitativeValues;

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
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public boolean isQualitative() {
        return qualitative;
    }

    @Override
    public void setQualitative(boolean qualitative) {
        boolean oldValue = isQualitative();
        this.qualitative = qualitative;
        firePropertyChange(PROPERTY_QUALITATIVE, oldValue, qualitative);
    }

    @Override
    public boolean isNewCode() {
        return newCode;
    }

    @Override
    public void setNewCode(boolean newCode) {
        boolean oldValue = isNewCode();
        this.newCode = newCode;
        firePropertyChange(PROPERTY_NEW_CODE, oldValue, newCode);
    }

    @Override
    public ParameterGroupDTO getParameterGroup() {
        return parameterGroup;
    }

    @Override
    public void setParameterGroup(ParameterGroupDTO parameterGroup) {
        ParameterGroupDTO oldValue = getParameterGroup();
        this.parameterGroup = parameterGroup;
        firePropertyChange(PROPERTY_PARAMETER_GROUP, oldValue, parameterGroup);
    }

    @Override
    public QualitativeValueDTO getQualitativeValues(int index) {
        // Passes the raw field to the inherited getChild; the field is still null if the list was
        // never created.
        return getChild(qualitativeValues, index);
    }

    @Override
    public boolean isQualitativeValuesEmpty() {
        return qualitativeValues == null || qualitativeValues.isEmpty();
    }

    @Override
    public int sizeQualitativeValues() {
        // Reads the field directly, so a fresh bean answers 0 without allocating a list.
        return qualitativeValues == null ? 0 : qualitativeValues.size();
    }

    @Override
    public void addQualitativeValues(QualitativeValueDTO qualitativeValues) {
        // The parameter shares the field's name, so the list is reached through
        // getQualitativeValues. Adding the same value twice keeps both copies, because LinkedList
        // allows duplicates.
        getQualitativeValues().add(qualitativeValues);
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, null, qualitativeValues);
    }

    @Override
    public void addAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        // A null collection makes LinkedList.addAll throw a NullPointerException before any event
        // is fired. An empty collection still fires an event.
        getQualitativeValues().addAll(qualitativeValues);
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, null, qualitativeValues);
    }

    @Override
    public boolean removeQualitativeValues(QualitativeValueDTO qualitativeValues) {
        boolean removed = getQualitativeValues().remove(qualitativeValues);
        if (removed) {
            firePropertyChange(PROPERTY_QUALITATIVE_VALUES, qualitativeValues, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        // Example: list [v1, v2] with argument {v2, v3} leaves [v1], returns true, and fires once
        // with the whole argument as the old value. An argument with no match returns false and
        // fires nothing.
        boolean removed = getQualitativeValues().removeAll(qualitativeValues);
        if (removed) {
            firePropertyChange(PROPERTY_QUALITATIVE_VALUES, qualitativeValues, null);
        }
        return removed;
    }

    @Override
    public boolean containsQualitativeValues(QualitativeValueDTO qualitativeValues) {
        // Creates the empty list as a side effect when none exists; isQualitativeValuesEmpty still
        // returns true afterwards.
        return getQualitativeValues().contains(qualitativeValues);
    }

    @Override
    public boolean containsAllQualitativeValues(Collection<QualitativeValueDTO> qualitativeValues) {
        return getQualitativeValues().containsAll(qualitativeValues);
    }

    @Override
    public List<QualitativeValueDTO> getQualitativeValues() {
        if (qualitativeValues == null) {
            qualitativeValues = new LinkedList<>();
        }
        return qualitativeValues;
    }

    @Override
    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        // On a fresh bean the getter makes the old value an empty list instead of null. The given
        // list is stored as is, and passing null makes the next getter call create a new empty
        // list.
        List<QualitativeValueDTO> oldValue = getQualitativeValues();
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}
