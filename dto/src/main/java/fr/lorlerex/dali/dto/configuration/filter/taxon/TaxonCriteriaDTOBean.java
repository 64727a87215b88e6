/*
 * Instantiable taxon criteria bean; its level and flag handling are inherited unchanged.
 */
package fr.lorlerex.dali.dto.configuration.filter.taxon;

public class TaxonCriteriaDTOBean extends AbstractTaxonCriteriaDTOBean {
	
	/** Constant <code>serialVersionUID=3846463735004935013L</code> */
	private static final long serialVersionUID = 3846463735004935013L;
	
}
