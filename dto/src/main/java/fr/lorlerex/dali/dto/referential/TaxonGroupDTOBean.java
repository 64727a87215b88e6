/*
 * Concrete taxon group bean; it declares nothing but its serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class TaxonGroupDTOBean extends AbstractTaxonGroupDTOBean {

    /** Constant <code>serialVersionUID=7075827040468154423L</code> */
    private static final long serialVersionUID = 7075827040468154423L;
}
