/*
 * Concrete control rule bean, adding only a serialization identifier.
 */
package fr.lorlerex.dali.dto.configuration.control;

/**
 * The control rule bean.
 */
public class ControlRuleDTOBean extends AbstractControlRuleDTOBean {

    private static final long serialVersionUID = 3030097846994513681L;
}
