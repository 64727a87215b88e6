package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;

import java.util.List;

/**
 * Programs and their strategies.
 */
public class ProgramStrategyService {

    private final DaliDataStore store;

    public ProgramStrategyService(DaliDataStore store) {
        this.store = store;
    }

    public List<ProgramDTO> getPrograms() {
        return store.getAll(ProgramDTO.class);
    }
}
