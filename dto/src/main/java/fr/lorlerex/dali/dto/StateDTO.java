package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * A state of a survey offered in search combos; the id tells the state.
 */
public interface StateDTO extends QuadrigeBean {

    /**
     * Change events for the name are fired under this exact key.
     */
    String PROPERTY_NAME = "name";

    String getName();

    void setName(String name);
}
