package fr.lorlerex.dali.dto.configuration.filter.location;

/**
 * LocationCriteria DTO object.
 */
public class LocationCriteriaDTOBean extends AbstractLocationCriteriaDTOBean {

    /** Constant <code>serialVersionUID=7077515881691165284L</code> */
    private static final long serialVersionUID = 7077515881691165284L;

    /**
     * <p>Constructor for LocationCriteriaDTOBean.</p>
     */
    public LocationCriteriaDTOBean() {
    }
}
