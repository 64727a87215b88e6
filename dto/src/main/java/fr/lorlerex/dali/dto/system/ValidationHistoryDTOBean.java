/*
 * Concrete validation history bean; it adds nothing to the fields and events of its abstract
 * parent.
 */
package fr.lorlerex.dali.dto.system;

/**
 * The validation history bean.
 */
public class ValidationHistoryDTOBean extends AbstractValidationHistoryDTOBean {

    private static final long serialVersionUID = 2157897392496429821L;
}
