/*
 * Stores a context's description and its ordered list of filters as bound properties.
 * setDescription and setFilters read the previous value through the getter, assign, then fire
 * under the matching constant. The filters list stays null until the getter, an add, a remove or a
 * contains call creates an empty LinkedList; isFiltersEmpty and sizeFilters read the field and
 * leave it null. Adds fire with a null old value; removes fire only when an element actually went.
 */
package fr.lorlerex.dali.dto.configuration.context;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Fields and change events of ContextDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractContextDTOBean extends BaseReferentialDTOBean implements ContextDTO {

    private static final long serialVersionUID = 2709757907592431096L;

    protected String description;

    protected List<FilterDTO> filters;

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public FilterDTO getFilters(int index) {
        // Indexed access is delegated to the inherited getChild, which receives the raw field even
        // while it is null.
        return getChild(filters, index);
    }

    @Override
    public boolean isFiltersEmpty() {
        // Reads the field directly, so asking a fresh context whether it is empty answers true
        // without creating a list.
        return filters == null || filters.isEmpty();
    }

    @Override
    public int sizeFilters() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public void addFilters(FilterDTO filters) {
        getFilters().add(filters);
        // Example: on a new context, addFilters(f) creates the LinkedList, appends f, fires
        // (PROPERTY_FILTERS, null, f), and sizeFilters then returns 1.
        firePropertyChange(PROPERTY_FILTERS, null, filters);
    }

    @Override
    public void addAllFilters(Collection<FilterDTO> filters) {
        getFilters().addAll(filters);
        firePropertyChange(PROPERTY_FILTERS, null, filters);
    }

    @Override
    public boolean removeFilters(FilterDTO filters) {
        boolean removed = getFilters().remove(filters);
        if (removed) {
            firePropertyChange(PROPERTY_FILTERS, filters, null);
        }
        return removed;
    }

    @Override
    public boolean removeAllFilters(Collection<FilterDTO> filters) {
        boolean removed = getFilters().removeAll(filters);
        if (removed) {
            firePropertyChange(PROPERTY_FILTERS, filters, null);
        }
        return removed;
    }

    @Override
    public boolean containsFilters(FilterDTO filters) {
        return getFilters().contains(filters);
    }

    @Override
    public boolean containsAllFilters(Collection<FilterDTO> filters) {
        return getFilters().containsAll(filters);
    }

    @Override
    public List<FilterDTO> getFilters() {
        if (filters == null) {
            filters = new LinkedList<>();
        }
        return filters;
    }

    @Override
    public void setFilters(List<FilterDTO> filters) {
        // The old value comes through the getter, so a never-set field is first given an empty
        // LinkedList and that list is reported instead of null; setFilters(null) clears the field
        // and the next getFilters creates a fresh empty list.
        List<FilterDTO> oldValue = getFilters();
        this.filters = filters;
        firePropertyChange(PROPERTY_FILTERS, oldValue, filters);
    }
}
