package fr.lorlerex.quadrige3.ui.core.dto;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the id and the change support that every bean fires its property changes through.
 */
public abstract class QuadrigeAbstractBean implements QuadrigeBean {

    private static final long serialVersionUID = 1L;

    protected Integer id;

    /** Not serialized: a bean read back has no listeners. */
    private transient PropertyChangeSupport pcs;

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public void setId(Integer id) {
        Integer oldValue = getId();
        this.id = id;
        firePropertyChange(PROPERTY_ID, oldValue, id);
    }

    /**
     * Created on the first listener registration. It is also created again after deserialization,
     * because the field is transient.
     */
    protected PropertyChangeSupport getPropertyChangeSupport() {
        if (pcs == null) {
            pcs = new PropertyChangeSupport(this);
        }
        return pcs;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().addPropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        getPropertyChangeSupport().addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        getPropertyChangeSupport().removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        getPropertyChangeSupport().removePropertyChangeListener(propertyName, listener);
    }

    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // This never creates the support, so with no listener ever added nothing is sent. Equal
        // non-null old and new values send nothing either.
        if (pcs != null) {
            pcs.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * The element at the given position of a collection, in its iteration order; null for a null
     * collection or an index out of range.
     */
    protected static <T> T getChild(Collection<T> collection, int index) {
        if (collection == null || index < 0 || index >= collection.size()) {
            return null;
        }
        // Lists are read by index and other collections are walked. For example, index 2 calls
        // next() three times.
        if (collection instanceof List) {
            return ((List<T>) collection).get(index);
        }
        Iterator<T> it = collection.iterator();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public boolean equals(Object o) {
        // Beans with a null id are equal only to the same instance, and a subclass never equals
        // its parent class.
        if (this == o) {
            return true;
        }
        // Beans of the same type with the same non-null id are the same entity.
        return id != null && o != null && o.getClass() == getClass() && id.equals(((QuadrigeBean) o).getId());
    }

    @Override
    public int hashCode() {
        // The hash changes when the id is first set, so set the id before storing the bean in a
        // hash set or as a map key.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
