/*
 * Holds a row's four text fields with plain getters. Each setter reads the old value through its
 * getter, stores the new one, then fires under that field's property name. PropertyChangeSupport
 * skips the event when old and new are equal non-null strings. No event leaves before a listener
 * has been added, since the base class creates its change support only then.
 */
package fr.lorlerex.dali.dto.system.synchronization;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * Fields and change events of SynchroRowDTO. Setters fire old and new values.
 */
public abstract class AbstractSynchroRowDTOBean extends QuadrigeAbstractBean implements SynchroRowDTO {

    private static final long serialVersionUID = 2869797230611583954L;

    protected String pk;

    protected String name;

    protected String operationType;

    protected String strategy;

    @Override
    public String getPk() {
        return pk;
    }

    @Override
    public void setPk(String pk) {
        // Reading the old value before the assignment is what lets the event carry both values.
        String oldValue = getPk();
        this.pk = pk;
        firePropertyChange(PROPERTY_PK, oldValue, pk);
    }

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
    public String getOperationType() {
        return operationType;
    }

    @Override
    public void setOperationType(String operationType) {
        String oldValue = getOperationType();
        this.operationType = operationType;
        firePropertyChange(PROPERTY_OPERATION_TYPE, oldValue, operationType);
    }

    @Override
    public String getStrategy() {
        return strategy;
    }

    @Override
    public void setStrategy(String strategy) {
        String oldValue = getStrategy();
        this.strategy = strategy;
        firePropertyChange(PROPERTY_STRATEGY, oldValue, strategy);
    }
}
