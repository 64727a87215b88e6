package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.enums.StateValues;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * Surveys with their sampling operations, measurements and photos, which are stored with them.
 */
public class ObservationService {

    private final DaliDataStore store;

    private final ReferentialService referentialService;

    public ObservationService(DaliDataStore store, ReferentialService referentialService) {
        this.store = store;
        this.referentialService = referentialService;
    }

    /** The surveys that match every criterion that the filter gives. */
    public List<SurveyDTO> getSurveys(SurveyFilterDTO filter) {
        return store.getAll(SurveyDTO.class).stream().filter(survey -> matches(survey, filter)).toList();
    }

    public SurveyDTO getSurvey(Integer id) {
        return store.get(SurveyDTO.class, id);
    }

    private boolean matches(SurveyDTO survey, SurveyFilterDTO filter) {
        return (filter.getProgramCode() == null
                || survey.getProgram() != null && filter.getProgramCode().equals(survey.getProgram().getCode()))
                && sameId(filter.getCampaignId(), survey, SurveyDTO::getCampaign)
                && sameId(filter.getLocationId(), survey, SurveyDTO::getLocation)
                && matchesDate(survey.getDate(), filter)
                && (filter.getStateId() == null || getState(survey).getId().equals(filter.getStateId()))
                && (filter.getShareId() == null || survey.getSynchronizationStatus() != null
                && SynchronizationStatusValues.getById(filter.getShareId()).getCode()
                .equals(survey.getSynchronizationStatus().getCode()))
                && contains(survey.getComment(), filter.getComment())
                && contains(survey.getName(), filter.getName());
    }

    private static boolean sameId(Integer id, SurveyDTO survey, Function<SurveyDTO, QuadrigeBean> property) {
        return id == null || property.apply(survey) != null && id.equals(property.apply(survey).getId());
    }

    private static boolean contains(String value, String searched) {
        return searched == null || value != null && value.toLowerCase().contains(searched.toLowerCase());
    }

    /** The date against the filter's date kind: equal to, before or after the first date, or between both. */
    private static boolean matchesDate(LocalDate date, SurveyFilterDTO filter) {
        SearchDateValues kind = SearchDateValues.getById(filter.getSearchDateId());
        LocalDate date1 = filter.getDate1();
        if (kind == null || date1 == null) {
            return true;
        }
        if (date == null) {
            return false;
        }
        return switch (kind) {
            case EQUALS -> date.equals(date1);
            case BEFORE -> date.isBefore(date1);
            case AFTER -> date.isAfter(date1);
            case BETWEEN -> !date.isBefore(date1) && (filter.getDate2() == null || !date.isAfter(filter.getDate2()));
        };
    }

    /** The state of a survey, from the dates of its qualification, validation and control. */
    public static StateValues getState(SurveyDTO survey) {
        if (survey.getQualificationDate() != null) {
            return StateValues.QUALIFIED;
        }
        if (survey.getValidationDate() != null) {
            return StateValues.VALIDATED;
        }
        return survey.getControlDate() != null ? StateValues.CONTROLLED : StateValues.NOT_CONTROLLED;
    }

    /** Stores the surveys with their sampling operations, dated and marked to be synchronised. */
    public void saveSurveys(Collection<? extends SurveyDTO> surveys) throws IOException {
        for (SurveyDTO survey : surveys) {
            for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
                if (operation.getId() == null) {
                    operation.setId(store.newId());
                }
            }
            survey.setUpdateDate(new Date());
            survey.setSynchronizationStatus(referentialService.getSynchronizationStatus(SynchronizationStatusValues.DIRTY));
            survey.setDirty(false);
            store.save(SurveyDTO.class, survey);
        }
    }

    public void deleteSurveys(Collection<Integer> ids) throws IOException {
        for (Integer id : ids) {
            store.delete(SurveyDTO.class, id);
        }
    }

    /**
     * A new, unsaved survey holding a copy of the survey and of its sampling operations, neither
     * controlled, validated nor qualified.
     */
    public SurveyDTO duplicateSurvey(SurveyDTO survey) {
        SurveyDTO copy = DaliDataStore.copy(survey);
        copy.setId(null);
        copy.setControlDate(null);
        copy.setValidationDate(null);
        copy.setValidationComment(null);
        copy.setQualificationDate(null);
        copy.setQualificationComment(null);
        copy.setSynchronizationStatus(referentialService.getSynchronizationStatus(SynchronizationStatusValues.DIRTY));
        for (SamplingOperationDTO operation : copy.getSamplingOperations()) {
            operation.setId(null);
        }
        return copy;
    }
}
