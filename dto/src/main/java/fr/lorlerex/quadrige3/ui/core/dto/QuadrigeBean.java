/*
 * Declares what every bean shares: a nullable Integer id, and listeners registered either for all
 * properties or for one named property. Being Serializable lets beans be written out whole.
 */
package fr.lorlerex.quadrige3.ui.core.dto;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * Base of every bean: an id and property change listeners.
 */
public interface QuadrigeBean extends Serializable {

    String PROPERTY_ID = "id";

    Integer getId();

    void setId(Integer id);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void addPropertyChangeListener(String propertyName, PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(String propertyName, PropertyChangeListener listener);
}
