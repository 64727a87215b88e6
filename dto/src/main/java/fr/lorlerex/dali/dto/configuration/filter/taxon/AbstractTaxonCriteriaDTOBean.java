/*
 * Adds a taxonomic level selection and a full-properties flag to the common filter criteria bean.
 * Both setters fire changes named by the TaxonCriteriaDTO constants, carrying the old and new
 * value.
 */
package fr.lorlerex.dali.dto.configuration.filter.taxon;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;

public abstract class AbstractTaxonCriteriaDTOBean extends FilterCriteriaDTOBean implements TaxonCriteriaDTO {

	/** Constant <code>serialVersionUID=3846463735004935013L</code> */
	private static final long serialVersionUID = 3846463735004935013L;
	
	protected TaxonomicLevelDTO level;
	
	/**
	 * Primitive flag, so it starts false and never holds null.
	 */
	protected boolean fullProperties;

	/** {@inheritDoc} */
	@Override
	public TaxonomicLevelDTO getLevel() {
		return level;
	}

	/** {@inheritDoc} */
	@Override
	public void setLevel(TaxonomicLevelDTO level) {
		TaxonomicLevelDTO oldValue = getLevel();
		this.level = level;
		firePropertyChange(TaxonCriteriaDTO.PROPERTY_LEVEL, oldValue, level);
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean isFullProperties() {
		return fullProperties;
	}

	/** {@inheritDoc} */
	@Override
	public void setFullProperties(boolean fullProperties) {
		// Read before assignment so the event carries the previous flag.
		boolean oldValue = isFullProperties();
		this.fullProperties = fullProperties;
		firePropertyChange(TaxonCriteriaDTO.PROPERTY_FULL_PROPERTIES, oldValue, fullProperties);
	}

}
