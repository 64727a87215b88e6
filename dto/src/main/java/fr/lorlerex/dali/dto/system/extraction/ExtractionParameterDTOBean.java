/*
 * Concrete parameter bean with no members beyond those of its abstract parent.
 */
package fr.lorlerex.dali.dto.system.extraction;

/**
 * The extraction parameter bean.
 */
public class ExtractionParameterDTOBean extends AbstractExtractionParameterDTOBean {

    private static final long serialVersionUID = 1292366548724020266L;
}
