/*
 * Concrete quality level bean; it declares nothing but its serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class QualityLevelDTOBean extends AbstractQualityLevelDTOBean {

    /** Constant <code>serialVersionUID=7017797231313957942L</code> */
    private static final long serialVersionUID = 7017797231313957942L;
}
