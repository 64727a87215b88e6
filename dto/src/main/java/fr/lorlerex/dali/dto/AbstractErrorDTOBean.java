/*
 * This abstract bean describes one control result. It holds error and warning flags, a message, a
 * control element code, the property names concerned, a pmfm id and an individual id. Scalar
 * setters fire a property change with the old and the new value. The property name collection is
 * created empty by getPropertyName on first use, as a LinkedList. Its add and remove methods fire
 * events that carry only the added or removed element or collection, with null on the other side.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Bean of {@link ErrorDTO}; fires a property change on each setter.
 */
public abstract class AbstractErrorDTOBean extends QuadrigeAbstractBean implements ErrorDTO {

    private static final long serialVersionUID = 635995840668886826L;

    protected boolean error;

    protected boolean warning;

    protected String message;

    protected String controlElementCode;

    /** Collections are created as LinkedList by their getter on first use. */
    protected Collection<String> propertyName;

    protected Integer pmfmId;

    protected Integer individualId;

    @Override
    public boolean isError() {
        return error;
    }

    @Override
    public void setError(boolean error) {
        boolean oldValue = isError();
        this.error = error;
        firePropertyChange(PROPERTY_ERROR, oldValue, error);
    }

    @Override
    public boolean isWarning() {
        return warning;
    }

    @Override
    public void setWarning(boolean warning) {
        boolean oldValue = isWarning();
        this.warning = warning;
        firePropertyChange(PROPERTY_WARNING, oldValue, warning);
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
    public String getControlElementCode() {
        return controlElementCode;
    }

    @Override
    public void setControlElementCode(String controlElementCode) {
        String oldValue = getControlElementCode();
        this.controlElementCode = controlElementCode;
        firePropertyChange(PROPERTY_CONTROL_ELEMENT_CODE, oldValue, controlElementCode);
    }

    @Override
    public String getPropertyName(int index) {
        return getChild(propertyName, index);
    }

    @Override
    public boolean isPropertyNameEmpty() {
        return propertyName == null || propertyName.isEmpty();
    }

    @Override
    public int sizePropertyName() {
        return propertyName == null ? 0 : propertyName.size();
    }

    @Override
    public void addPropertyName(String propertyName) {
        getPropertyName().add(propertyName);
        // Fires on every call with a null old value. A LinkedList keeps duplicates, so adding the
        // same name twice stores it twice.
        firePropertyChange(PROPERTY_PROPERTY_NAME, null, propertyName);
    }

    @Override
    public void addAllPropertyName(Collection<String> propertyName) {
        getPropertyName().addAll(propertyName);
        firePropertyChange(PROPERTY_PROPERTY_NAME, null, propertyName);
    }

    @Override
    public boolean removePropertyName(String propertyName) {
        // Collection.remove takes out only the first occurrence. No event fires when nothing was
        // removed.
        boolean removed = getPropertyName().remove(propertyName);
        if (removed) {
            firePropertyChange(PROPERTY_PROPERTY_NAME, propertyName, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllPropertyName(Collection<String> propertyName) {
        // removeAll drops every occurrence of each given name. The event carries the argument
        // collection as its old value, not the names actually removed.
        boolean removed = getPropertyName().removeAll(propertyName);
        if (removed) {
            firePropertyChange(PROPERTY_PROPERTY_NAME, propertyName, null);
        }
        return removed;
    }

    @Override
    public boolean containsPropertyName(String propertyName) {
        // On a bean never filled, this creates the empty list as a side effect.
        return getPropertyName().contains(propertyName);
    }

    @Override
    public boolean containsAllPropertyName(Collection<String> propertyName) {
        return getPropertyName().containsAll(propertyName);
    }

    @Override
    public Collection<String> getPropertyName() {
        if (propertyName == null) {
            propertyName = new LinkedList<>();
        }
        return propertyName;
    }

    @Override
    public void setPropertyName(Collection<String> propertyName) {
        // Read through the getter, so a null field is first replaced by an empty list, which is
        // then reported as the old value. Passing null stores null, and the next getter call
        // creates a fresh list.
        Collection<String> oldValue = getPropertyName();
        this.propertyName = propertyName;
        firePropertyChange(PROPERTY_PROPERTY_NAME, oldValue, propertyName);
    }

    @Override
    public Integer getPmfmId() {
        return pmfmId;
    }

    @Override
    public void setPmfmId(Integer pmfmId) {
        Integer oldValue = getPmfmId();
        this.pmfmId = pmfmId;
        firePropertyChange(PROPERTY_PMFM_ID, oldValue, pmfmId);
    }

    @Override
    public Integer getIndividualId() {
        return individualId;
    }

    @Override
    public void setIndividualId(Integer individualId) {
        Integer oldValue = getIndividualId();
        this.individualId = individualId;
        firePropertyChange(PROPERTY_INDIVIDUAL_ID, oldValue, individualId);
    }
}
