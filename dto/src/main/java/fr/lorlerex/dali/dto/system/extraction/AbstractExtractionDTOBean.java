/*
 * Holds a saved extraction on top of the referential fields inherited from BaseReferentialDTOBean:
 * its owner, its filters and its output parameters. Filters are kept as a general Collection,
 * created as an empty LinkedList on the first getFilters() call. The size and emptiness checks
 * read the field directly, so they never create it. Each add, remove or replacement of the filters
 * fires PROPERTY_FILTERS after the collection has changed.
 */
package fr.lorlerex.dali.dto.system.extraction;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Fields and change events of ExtractionDTO. Setters fire old and new values; collections
 * are created as LinkedList on first read.
 */
public abstract class AbstractExtractionDTOBean extends BaseReferentialDTOBean implements ExtractionDTO {

    private static final long serialVersionUID = 1849660563471366617L;

    protected PersonDTO user;

    protected Collection<FilterDTO> filters;

    protected ExtractionParameterDTO parameter;

    @Override
    public PersonDTO getUser() {
        return user;
    }

    @Override
    public void setUser(PersonDTO user) {
        PersonDTO oldValue = getUser();
        this.user = user;
        firePropertyChange(PROPERTY_USER, oldValue, user);
    }

    @Override
    public FilterDTO getFilters(int index) {
        // Passes the raw field, which stays null until the filters are read or set, to getChild.
        return getChild(filters, index);
    }

    @Override
    public boolean isFiltersEmpty() {
        return filters == null || filters.isEmpty();
    }

    @Override
    public int sizeFilters() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public void addFilters(FilterDTO filters) {
        // Appends without looking at the filters already held, so nothing here stops two filters
        // of the same type; with the default LinkedList, the same filter can also be added twice.
        getFilters().add(filters);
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
    public Collection<FilterDTO> getFilters() {
        if (filters == null) {
            filters = new LinkedList<>();
        }
        return filters;
    }

    @Override
    public void setFilters(Collection<FilterDTO> filters) {
        // The old value is read through the getter, so on a fresh bean listeners receive an empty
        // LinkedList created just for this call.
        Collection<FilterDTO> oldValue = getFilters();
        this.filters = filters;
        firePropertyChange(PROPERTY_FILTERS, oldValue, filters);
    }

    @Override
    public ExtractionParameterDTO getParameter() {
        return parameter;
    }

    @Override
    public void setParameter(ExtractionParameterDTO parameter) {
        ExtractionParameterDTO oldValue = getParameter();
        this.parameter = parameter;
        firePropertyChange(PROPERTY_PARAMETER, oldValue, parameter);
    }
}
