/*
 * Concrete person bean; its body holds only the serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class PersonDTOBean extends AbstractPersonDTOBean {

    /** Constant <code>serialVersionUID=7076897982748176482L</code> */
    private static final long serialVersionUID = 7076897982748176482L;
}
