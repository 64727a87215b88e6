package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * A control rule function; the id tells the function.
 */
public interface FunctionDTO extends QuadrigeBean {

    /**
     * Must match the "name" bean property so listeners receive its change events.
     */
    String PROPERTY_NAME = "name";

    String getName();

    void setName(String name);
}
