/*
 * Concrete taxon bean; its body holds only the serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class TaxonDTOBean extends AbstractTaxonDTOBean {

    /** Constant <code>serialVersionUID=7306303369249895522L</code> */
    private static final long serialVersionUID = 7306303369249895522L;
}
