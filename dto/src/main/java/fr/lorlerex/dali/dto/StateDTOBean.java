package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link StateDTO}.
 */
public class StateDTOBean extends AbstractStateDTOBean {

    /**
     * Keeps earlier serialized instances readable; do not change it.
     */
    private static final long serialVersionUID = 4577377630047063320L;
}
