package fr.lorlerex.dali.ui.swing.util.table;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import org.nuiton.util.beans.Binder;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A row of a table: it holds a bean of its own (the delegate object), which its accessors read and
 * write, and re-fires the bean's property changes as its own. Beans are copied in and out with the
 * two binders, so a row can be edited and dropped without touching the bean it was read from.
 *
 * @param <B> the bean type
 * @param <R> the row type
 */
public abstract class AbstractDaliRowUIModel<B extends QuadrigeBean, R extends AbstractDaliRowUIModel<B, R>> {

    public static final String PROPERTY_VALID = "valid";
    public static final String PROPERTY_EDITABLE = "editable";

    protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * The row's own bean, made once in the constructor and never replaced; the row's accessors
     * read and write it.
     */
    protected final B delegateObject;

    private final Binder<B, R> fromBeanBinder;

    private final Binder<R, B> toBeanBinder;

    private boolean valid = true;

    private boolean editable = true;

    protected AbstractDaliRowUIModel(Binder<B, R> fromBeanBinder, Binder<R, B> toBeanBinder) {
        this.fromBeanBinder = fromBeanBinder;
        this.toBeanBinder = toBeanBinder;
        // This runs before the subclass's field initializers, so an override of newBean must not
        // use the subclass's fields.
        this.delegateObject = newBean();
        // The bean's changes are fired again with this row as the source, which the handler casts
        // back to the row type. PropertyChangeSupport drops an event whose old and new values are
        // equal and non-null.
        delegateObject.addPropertyChangeListener(
                event -> pcs.firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue()));
    }

    /** A new bean of the row's type. */
    protected abstract B newBean();

    /** Copies the bean's properties into this row. */
    @SuppressWarnings("unchecked")
    public void fromBean(B bean) {
        // The cast holds only when each subclass names itself as R.
        fromBeanBinder.copy(bean, (R) this);
    }

    /** A new bean holding this row's properties. */
    @SuppressWarnings("unchecked")
    public B toBean() {
        B bean = newBean();
        // Each call makes a new bean, so the caller never gets the row's own delegate object.
        toBeanBinder.copy((R) this, bean);
        return bean;
    }

    public Integer getId() {
        return delegateObject.getId();
    }

    public void setId(Integer id) {
        delegateObject.setId(id);
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        boolean oldValue = this.valid;
        this.valid = valid;
        // An unchanged value fires no event, because PropertyChangeSupport skips equal old and new
        // values.
        pcs.firePropertyChange(PROPERTY_VALID, oldValue, valid);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        pcs.firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(propertyName, listener);
    }
}
