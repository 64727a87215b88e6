/*
 * Concrete extraction bean, adding nothing to its abstract parent.
 */
package fr.lorlerex.dali.dto.system.extraction;

/**
 * The extraction bean.
 */
public class ExtractionDTOBean extends AbstractExtractionDTOBean {

    private static final long serialVersionUID = 3129688581793508728L;
}
