/*
 * Concrete, serializable extraction period bean that adds nothing to
 * AbstractExtractionPeriodDTOBean.
 */
package fr.lorlerex.dali.dto.system.extraction;

/**
 * The extraction period bean.
 */
public class ExtractionPeriodDTOBean extends AbstractExtractionPeriodDTOBean {

    private static final long serialVersionUID = 2819322014940875806L;
}
