package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * A kind of extraction filter; the id is the filterTypeId of the filters of that kind.
 */
public interface FilterTypeDTO extends QuadrigeBean {

    String PROPERTY_NAME = "name";

    /**
     * Also what the bean's toString returns.
     */
    String getName();

    void setName(String name);

}
