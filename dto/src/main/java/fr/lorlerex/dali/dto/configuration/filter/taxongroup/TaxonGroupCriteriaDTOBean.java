/*
 * Instantiable taxon group criteria bean; label and parent group come from its abstract parent.
 */
package fr.lorlerex.dali.dto.configuration.filter.taxongroup;

public class TaxonGroupCriteriaDTOBean extends AbstractTaxonGroupCriteriaDTOBean {
	
	/** Constant <code>serialVersionUID=3918752227222829153L</code> */
	private static final long serialVersionUID = 3918752227222829153L;
	
}
