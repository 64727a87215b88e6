/*
 * Concrete precondition rule bean, adding only a serialization identifier to its parent.
 */
package fr.lorlerex.dali.dto.configuration.control;

/**
 * The precondition rule bean.
 */
public class PreconditionRuleDTOBean extends AbstractPreconditionRuleDTOBean {

    private static final long serialVersionUID = 4302106288846307266L;
}
