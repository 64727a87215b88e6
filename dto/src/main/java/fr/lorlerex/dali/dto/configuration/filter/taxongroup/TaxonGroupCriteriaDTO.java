package fr.lorlerex.dali.dto.configuration.filter.taxongroup;

import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;

import java.io.Serializable;

/**
 * PROPERTY_LABEL and PROPERTY_PARENT_TAXON_GROUP are the event names fired by the setters. They
 * must stay equal to the getter property names, or name-based listeners miss the updates.
 */
public interface TaxonGroupCriteriaDTO extends FilterCriteriaDTO, Serializable {

	/** Constant <code>PROPERTY_LABEL="label"</code> */
	String PROPERTY_LABEL = "label";
	/** Constant <code>PROPERTY_PARENT_TAXON_GROUP="parentTaxonGroup"</code> */
	String PROPERTY_PARENT_TAXON_GROUP = "parentTaxonGroup";

	/**
	 * <p>getLabel.</p>
	 *
	 * @return a {@link String} object.
	 */
	String getLabel();

	/**
	 * <p>setLabel.</p>
	 *
	 * @param label a {@link String} object.
	 */
	void setLabel(String label);

	/**
	 * <p>Getter for the field <code>parentTaxonGroup</code>.</p>
	 *
	 * @return a {@link TaxonGroupDTO} object.
	 */
	TaxonGroupDTO getParentTaxonGroup();

	/**
	 * <p>Setter for the field <code>parentTaxonGroup</code>.</p>
	 *
	 * @param parentTaxonGroup a {@link TaxonGroupDTO} object.
	 */
	void setParentTaxonGroup(TaxonGroupDTO parentTaxonGroup);
	
}
