package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;

import java.util.List;
import java.util.Objects;

/**
 * The user's filters: each keeps elements of one kind of the referential (see FilterTypeValues).
 */
public class FilterService {

    private final DaliDataStore store;

    public FilterService(DaliDataStore store) {
        this.store = store;
    }

    /** The filters of a kind. */
    public List<FilterDTO> getFilters(Integer filterTypeId) {
        return store.getAll(FilterDTO.class).stream()
                .filter(filter -> Objects.equals(filter.getFilterTypeId(), filterTypeId)).toList();
    }
}
