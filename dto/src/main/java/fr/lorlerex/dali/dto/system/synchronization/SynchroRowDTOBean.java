/*
 * Concrete synchronisation row bean that adds only a serial version to its abstract parent.
 */
package fr.lorlerex.dali.dto.system.synchronization;

/**
 * The synchronisation row bean.
 */
public class SynchroRowDTOBean extends AbstractSynchroRowDTOBean {

    private static final long serialVersionUID = 3584087208951937735L;
}
