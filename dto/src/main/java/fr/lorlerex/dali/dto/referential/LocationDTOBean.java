/*
 * Concrete location bean; it adds only a serialization version id to its abstract parent.
 */
package fr.lorlerex.dali.dto.referential;

public class LocationDTOBean extends AbstractLocationDTOBean {

    /** Constant <code>serialVersionUID=7234299651261937712L</code> */
    private static final long serialVersionUID = 7234299651261937712L;
}
