/*
 * Concrete control feature bean, adding only a serialization identifier to its parent.
 */
package fr.lorlerex.dali.dto.configuration.control;

/**
 * The control feature bean.
 */
public class ControlFeatureDTOBean extends AbstractControlFeatureDTOBean {

    private static final long serialVersionUID = 2556097115647466038L;
}
