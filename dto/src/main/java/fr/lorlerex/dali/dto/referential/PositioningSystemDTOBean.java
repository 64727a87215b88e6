/*
 * Concrete positioning system bean; it declares nothing but its serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class PositioningSystemDTOBean extends AbstractPositioningSystemDTOBean {

    /** Constant <code>serialVersionUID=3544671797735928885L</code> */
    private static final long serialVersionUID = 3544671797735928885L;
}
