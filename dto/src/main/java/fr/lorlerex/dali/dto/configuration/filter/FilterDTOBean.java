package fr.lorlerex.dali.dto.configuration.filter;

/**
 * Filter DTO object.
 */
public class FilterDTOBean extends AbstractFilterDTOBean {

    /** Constant <code>serialVersionUID=7089005799623176291L</code> */
    private static final long serialVersionUID = 7089005799623176291L;

    /**
     * <p>Constructor for FilterDTOBean.</p>
     */
    public FilterDTOBean() {
    }
}
