package fr.lorlerex.dali.dto;

/**
 * Default implementation of {@link CoordinateDTO}.
 */
public class CoordinateDTOBean extends AbstractCoordinateDTOBean {

    /**
     * Keeps serialized instances readable; changing it breaks reading older streams.
     */
    private static final long serialVersionUID = 1815441481266329313L;
}
