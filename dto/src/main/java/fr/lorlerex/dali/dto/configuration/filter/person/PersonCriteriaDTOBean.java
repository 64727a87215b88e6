package fr.lorlerex.dali.dto.configuration.filter.person;

/**
 * PersonCriteria DTO object.
 */
public class PersonCriteriaDTOBean extends AbstractPersonCriteriaDTOBean {

    /** Constant <code>serialVersionUID=4122535513988412981L</code> */
    private static final long serialVersionUID = 4122535513988412981L;

    /**
     * <p>Constructor for PersonCriteriaDTOBean.</p>
     */
    public PersonCriteriaDTOBean() {
    }
}
