/*
 * Concrete taxonomic level bean; it declares nothing but its serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class TaxonomicLevelDTOBean extends AbstractTaxonomicLevelDTOBean {

    /** Constant <code>serialVersionUID=7221634369140765026L</code> */
    private static final long serialVersionUID = 7221634369140765026L;
}
