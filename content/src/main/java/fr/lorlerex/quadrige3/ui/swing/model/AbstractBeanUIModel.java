/*
 * Gives the UI models named property change events through one PropertyChangeSupport, plus three
 * shared states that fire events when set. A new model has modify and loading false and valid
 * true.
 */
package fr.lorlerex.quadrige3.ui.swing.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the UI models: property change events, and the modify, valid and loading states that
 * the UIs bind to.
 */
public abstract class AbstractBeanUIModel {

    public static final String PROPERTY_MODIFY = "modify";
    public static final String PROPERTY_VALID = "valid";
    public static final String PROPERTY_LOADING = "loading";

    /**
     * Every event it fires names this model as its source.
     */
    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private boolean modify;

    /**
     * True by default, so a new model counts as valid until told otherwise.
     */
    private boolean valid = true;

    private boolean loading;

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        boolean oldValue = this.modify;
        this.modify = modify;
        firePropertyChange(PROPERTY_MODIFY, oldValue, modify);
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        boolean oldValue = this.valid;
        this.valid = valid;
        firePropertyChange(PROPERTY_VALID, oldValue, valid);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        boolean oldValue = this.loading;
        this.loading = loading;
        firePropertyChange(PROPERTY_LOADING, oldValue, loading);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * A listener added for one property hears only that property, and it must be removed with the
     * same name.
     */
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * No event goes out when the old and new values are equal and not null: setModify(true) called
     * twice fires once, for false to true.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        pcs.firePropertyChange(propertyName, oldValue, newValue);
    }
}
