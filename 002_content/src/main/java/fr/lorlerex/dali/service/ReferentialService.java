package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.StateDTO;
import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.enums.StateValues;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.dali.dto.referential.LocationDTO;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * The referential: the entries stored locally, and the fixed value lists.
 */
public class ReferentialService {

    private final DaliDataStore store;

    public ReferentialService(DaliDataStore store) {
        this.store = store;
    }

    public List<LocationDTO> getLocations() {
        return store.getAll(LocationDTO.class);
    }

    public List<SearchDateDTO> getSearchDates() {
        List<SearchDateDTO> result = new ArrayList<>();
        for (SearchDateValues value : SearchDateValues.values()) {
            SearchDateDTO dto = DaliBeanFactory.newSearchDateDTO();
            dto.setId(value.getId());
            dto.setName(t(value.getLabelKey()));
            result.add(dto);
        }
        return result;
    }

    public List<StateDTO> getStates() {
        List<StateDTO> result = new ArrayList<>();
        for (StateValues value : StateValues.values()) {
            result.add(getState(value));
        }
        return result;
    }

    public StateDTO getState(StateValues value) {
        StateDTO dto = DaliBeanFactory.newStateDTO();
        dto.setId(value.getId());
        dto.setName(t(value.getLabelKey()));
        return dto;
    }

    public List<SynchronizationStatusDTO> getSynchronizationStatuses() {
        List<SynchronizationStatusDTO> result = new ArrayList<>();
        for (SynchronizationStatusValues value : SynchronizationStatusValues.values()) {
            result.add(getSynchronizationStatus(value));
        }
        return result;
    }

    public SynchronizationStatusDTO getSynchronizationStatus(SynchronizationStatusValues value) {
        SynchronizationStatusDTO dto = DaliBeanFactory.newSynchronizationStatusDTO();
        dto.setId(value.getId());
        dto.setCode(value.getCode());
        dto.setName(t(value.getLabelKey()));
        return dto;
    }
}
