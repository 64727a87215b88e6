/*
 * Concrete photo type bean; changing serialVersionUID stops earlier serialized instances from
 * being read back.
 */
package fr.lorlerex.dali.dto.referential;

public class PhotoTypeDTOBean extends AbstractPhotoTypeDTOBean {

    /** Constant <code>serialVersionUID=3616446782891962467L</code> */
    private static final long serialVersionUID = 3616446782891962467L;
}
