package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;

/**
 * A saved extraction: its filters (periods, programs, locations...) and its output parameters.
 */
public interface ExtractionDTO extends BaseReferentialDTO {

    String PROPERTY_USER = "user";

    String PROPERTY_FILTERS = "filters";

    String PROPERTY_PARAMETER = "parameter";

    /**
     * The person who owns the extraction.
     */
    PersonDTO getUser();

    void setUser(PersonDTO user);

    /**
     * At most one filter per filter type.
     */
    FilterDTO getFilters(int index);

    boolean isFiltersEmpty();

    int sizeFilters();

    void addFilters(FilterDTO filters);

    void addAllFilters(Collection<FilterDTO> filters);

    boolean removeFilters(FilterDTO filters);

    boolean removeAllFilters(Collection<FilterDTO> filters);

    boolean containsFilters(FilterDTO filters);

    boolean containsAllFilters(Collection<FilterDTO> filters);

    /**
     * Typed as a Collection, so a position passed to getFilters(int) only has meaning in its
     * iteration order.
     */
    Collection<FilterDTO> getFilters();

    void setFilters(Collection<FilterDTO> filters);

    ExtractionParameterDTO getParameter();

    void setParameter(ExtractionParameterDTO parameter);

}
