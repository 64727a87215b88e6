package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;

import java.util.List;

/**
 * Contexts and their filters.
 */
public class ContextService {

    private final DaliDataStore store;

    public ContextService(DaliDataStore store) {
        this.store = store;
    }

    public List<ContextDTO> getContexts() {
        return store.getAll(ContextDTO.class);
    }
}
