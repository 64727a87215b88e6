package fr.lorlerex.dali.dto;

import java.util.Collection;

/**
 * A bean that carries the errors and warnings found by the controls. Implementations narrow the
 * element type to ErrorDTO and add the collection accessors.
 */
public interface ErrorAware {

    /**
     * The wildcard lets implementations return a collection of a narrower ErrorDTO type.
     */
    Collection<? extends ErrorDTO> getErrors();
}
