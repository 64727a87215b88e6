package fr.lorlerex.dali.dto;

import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * The synchronisation status of a data bean, known by its code.
 */
public interface SynchronizationStatusDTO extends CodeOnly, QuadrigeBean {

    String PROPERTY_CODE = "code";

    String PROPERTY_NAME = "name";

    /**
     * Declared by CodeOnly as well, and redeclared here next to its setter.
     */
    @Override
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);
}
