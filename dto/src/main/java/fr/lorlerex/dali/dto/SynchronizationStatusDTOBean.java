package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link SynchronizationStatusDTO}.
 */
public class SynchronizationStatusDTOBean extends AbstractSynchronizationStatusDTOBean {

    /**
     * Fixed so serialized beans stay readable across builds.
     */
    private static final long serialVersionUID = 4221517850968908042L;
}
