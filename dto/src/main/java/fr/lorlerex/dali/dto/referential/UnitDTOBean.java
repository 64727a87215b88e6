/*
 * Concrete unit bean; its body holds only the serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class UnitDTOBean extends AbstractUnitDTOBean {

	/** Constant <code>serialVersionUID=3545566766646439984L</code> */
	private static final long serialVersionUID = 3545566766646439984L;

}
