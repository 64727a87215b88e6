package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * A kind of date comparison offered in search combos; the id tells the kind.
 */
public interface SearchDateDTO extends QuadrigeBean {

    /**
     * Must stay equal to the getter's property name, "name".
     */
    String PROPERTY_NAME = "name";

    String getName();

    void setName(String name);
}
