/*
 * Concrete sampling equipment bean; it declares nothing but its serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class SamplingEquipmentDTOBean extends AbstractSamplingEquipmentDTOBean {

    /** Constant <code>serialVersionUID=7003716670643855669L</code> */
    private static final long serialVersionUID = 7003716670643855669L;
}
