/*
 * Stores a referential entry's name, status and dirty and read-only flags, firing each change with
 * its old and new values through the base bean's change support. The boolean setters pass boxed
 * values, so setting a flag to its current value fires nothing. toString gives the name, which may
 * be null.
 */
package fr.lorlerex.quadrige3.ui.core.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Bean of the base referential fields.
 */
public class BaseReferentialDTOBean extends QuadrigeAbstractBean implements BaseReferentialDTO {

    private static final long serialVersionUID = 1L;

    protected String name;

    protected StatusDTO status;

    protected boolean dirty;

    protected boolean readOnly;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void setDirty(boolean dirty) {
        boolean oldValue = isDirty();
        this.dirty = dirty;
        // Example: with dirty false, setDirty(true) fires false to true; a second setDirty(true)
        // fires nothing.
        firePropertyChange(PROPERTY_DIRTY, oldValue, dirty);
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        boolean oldValue = isReadOnly();
        this.readOnly = readOnly;
        firePropertyChange(PROPERTY_READ_ONLY, oldValue, readOnly);
    }

    @Override
    public String toString() {
        return name;
    }
}
