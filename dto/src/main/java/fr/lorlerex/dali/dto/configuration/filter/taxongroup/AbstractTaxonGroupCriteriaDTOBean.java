/*
 * Adds a free-text label and a parent taxon group to the common filter criteria bean. Each setter
 * announces its change under the TaxonGroupCriteriaDTO constant, with old and new value.
 */
package fr.lorlerex.dali.dto.configuration.filter.taxongroup;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;

public abstract class AbstractTaxonGroupCriteriaDTOBean extends FilterCriteriaDTOBean implements TaxonGroupCriteriaDTO {

	/** Constant <code>serialVersionUID=3918752227222829153L</code> */
	private static final long serialVersionUID = 3918752227222829153L;
	
	/**
	 * Stored exactly as given: no trimming or case change is applied here, and null is accepted.
	 */
	protected String label;
	
	protected TaxonGroupDTO parentTaxonGroup;

	/** {@inheritDoc} */
	@Override
	public String getLabel() {
		return label;
	}

	/** {@inheritDoc} */
	@Override
	public void setLabel(String label) {
		String oldValue = getLabel();
		this.label = label;
		firePropertyChange(TaxonGroupCriteriaDTO.PROPERTY_LABEL, oldValue, label);
	}

	/** {@inheritDoc} */
	@Override
	public TaxonGroupDTO getParentTaxonGroup() {
		return parentTaxonGroup;
	}

	/** {@inheritDoc} */
	@Override
	public void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup) {
		// Captured before the field is replaced so listeners receive the prior parent.
		TaxonGroupDTO oldValue = getParentTaxonGroup();
		this.parentTaxonGroup = parentTaxonGroup;
		firePropertyChange(TaxonGroupCriteriaDTO.PROPERTY_PARENT_TAXON_GROUP, oldValue, parentTaxonGroup);
	}
	
}
