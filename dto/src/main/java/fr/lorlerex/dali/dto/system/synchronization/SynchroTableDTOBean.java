/*
 * Concrete synchronisation table bean that adds only a serial version to its abstract parent.
 */
package fr.lorlerex.dali.dto.system.synchronization;

/**
 * The synchronisation table bean.
 */
public class SynchroTableDTOBean extends AbstractSynchroTableDTOBean {

    private static final long serialVersionUID = 2247901842886993540L;
}
