/*
 * Concrete synchronisation changes bean that adds only a serial version to its abstract parent.
 */
package fr.lorlerex.dali.dto.system.synchronization;

/**
 * The synchronisation changes bean.
 */
public class SynchroChangesDTOBean extends AbstractSynchroChangesDTOBean {

    private static final long serialVersionUID = 1203065423504627844L;
}
