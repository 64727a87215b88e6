package fr.lorlerex.dali.dto.configuration.filter.taxon;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;

import java.io.Serializable;

public interface TaxonCriteriaDTO extends FilterCriteriaDTO, Serializable {

	/** Constant <code>PROPERTY_LEVEL="level"</code> */
	String PROPERTY_LEVEL = "level";
	/** Constant <code>PROPERTY_FULL_PROPERTIES="fullProperties"</code> */
	String PROPERTY_FULL_PROPERTIES = "fullProperties";

	/**
	 * <p>Getter for the field <code>level</code>.</p>
	 *
	 * @return a {@link TaxonomicLevelDTO} object.
	 */
	TaxonomicLevelDTO getLevel();

	/**
	 * <p>Setter for the field <code>level</code>.</p>
	 *
	 * @param level a {@link TaxonomicLevelDTO} object.
	 */
	void setLevel(TaxonomicLevelDTO level);

	boolean isFullProperties();

	/**
	 * The parameter is named full here and fullProperties in the bean. The event is fired under
	 * PROPERTY_FULL_PROPERTIES either way.
	 */
	void setFullProperties(boolean full);
		
}
