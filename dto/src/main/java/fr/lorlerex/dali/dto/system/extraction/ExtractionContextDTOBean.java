/*
 * Concrete context bean with no members beyond those of its abstract parent.
 */
package fr.lorlerex.dali.dto.system.extraction;

/**
 * The extraction context bean.
 */
public class ExtractionContextDTOBean extends AbstractExtractionContextDTOBean {

    private static final long serialVersionUID = 3756722862548998101L;
}
