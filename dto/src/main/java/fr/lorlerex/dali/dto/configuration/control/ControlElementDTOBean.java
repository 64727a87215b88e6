/*
 * Concrete control element bean; adds nothing but a serialization identifier.
 */
package fr.lorlerex.dali.dto.configuration.control;

/**
 * The control element bean.
 */
public class ControlElementDTOBean extends AbstractControlElementDTOBean {

    private static final long serialVersionUID = 1231967926700740301L;
}
