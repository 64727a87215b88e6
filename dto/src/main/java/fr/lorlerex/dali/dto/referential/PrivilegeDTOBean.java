/*
 * Concrete privilege bean; its body only fixes the serialization version id.
 */
package fr.lorlerex.dali.dto.referential;

public class PrivilegeDTOBean extends AbstractPrivilegeDTOBean {

    /** Constant <code>serialVersionUID=3918474965639456309L</code> */
    private static final long serialVersionUID = 3918474965639456309L;
}
