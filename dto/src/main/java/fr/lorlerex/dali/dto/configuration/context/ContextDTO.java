package fr.lorlerex.dali.dto.configuration.context;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.Collection;
import java.util.List;

/**
 * A context: a named set of filters that, once active, narrows the lists the screens offer.
 */
public interface ContextDTO extends BaseReferentialDTO {

    /**
     * Must match the bean property names, since listeners select events by these strings.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Listeners on this key may receive one filter, a collection, or the whole list, depending on
     * the call.
     */
    String PROPERTY_FILTERS = "filters";

    String getDescription();

    void setDescription(String description);

    /**
     * The filters of the context, at most one per filter type.
     */
    FilterDTO getFilters(int index);

    boolean isFiltersEmpty();

    int sizeFilters();

    /**
     * Appends without looking at the filter type; callers keep the one-per-type rule.
     */
    void addFilters(FilterDTO filters);

    void addAllFilters(Collection<FilterDTO> filters);

    boolean removeFilters(FilterDTO filters);

    boolean removeAllFilters(Collection<FilterDTO> filters);

    boolean containsFilters(FilterDTO filters);

    boolean containsAllFilters(Collection<FilterDTO> filters);

    List<FilterDTO> getFilters();

    void setFilters(List<FilterDTO> filters);

}
