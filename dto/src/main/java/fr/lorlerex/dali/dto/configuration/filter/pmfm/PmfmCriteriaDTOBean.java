/*
 * Instantiable PMFM criteria bean; all state and change events come from its abstract parent.
 */
package fr.lorlerex.dali.dto.configuration.filter.pmfm;

public class PmfmCriteriaDTOBean extends AbstractPmfmCriteriaDTOBean {
	
	/** Constant <code>serialVersionUID=3919311887247946338L</code> */
	private static final long serialVersionUID = 3919311887247946338L;
	
}
