package fr.lorlerex.dali.dto.configuration.filter;

/**
 * FilterCriteria DTO object.
 */
public class FilterCriteriaDTOBean extends AbstractFilterCriteriaDTOBean {

    /** Constant <code>serialVersionUID=7234245758099350068L</code> */
    private static final long serialVersionUID = 7234245758099350068L;

    /**
     * <p>Constructor for FilterCriteriaDTOBean.</p>
     */
    public FilterCriteriaDTOBean() {
    }
}
