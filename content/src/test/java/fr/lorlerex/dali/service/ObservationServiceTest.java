/*
 * Checks the survey search of ObservationService on a store in a temporary folder. The store holds
 * two surveys: Alpha, dated 2020-01-01 with a program, campaign, location, comment and control
 * date, and Beta, dated 2021-01-01 with none of these. Each test fills a fresh filter through a
 * callback and compares the names of the surveys found, in the order the search returns them.
 */
package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.enums.StateValues;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.ui.swing.RunDali;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

/**
 * The rules of the survey search: each criterion, the date kinds.
 */
public class ObservationServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ObservationService service;

    @Before
    public void setUp() throws Exception {
        RunDali.initI18n();
        DaliDataStore store = DaliDataStore.open(folder.getRoot());
        service = new ObservationService(store, new ReferentialService(store), () -> null);
        ProgramDTO program = DaliBeanFactory.newProgramDTO();
        program.setCode("P1");
        // The later criteria look for campaign id 1 and location id 2, so they depend on the ids
        // the store hands out to these two saves, in this order.
        CampaignDTO campaign = store.save(CampaignDTO.class, DaliBeanFactory.newCampaignDTO());
        LocationDTO location = store.save(LocationDTO.class, DaliBeanFactory.newLocationDTO());
        SurveyDTO a = DaliBeanFactory.newSurveyDTO();
        a.setName("Alpha");
        a.setComment("North beach");
        a.setDate(LocalDate.of(2020, 1, 1));
        a.setProgram(program);
        a.setCampaign(campaign);
        a.setLocation(location);
        // Only Alpha has a control date, and the state criteria below find Alpha as controlled and
        // Beta as not controlled.
        a.setControlDate(new Date());
        SurveyDTO b = DaliBeanFactory.newSurveyDTO();
        b.setName("Beta");
        b.setDate(LocalDate.of(2021, 1, 1));
        service.saveSurveys(List.of(a, b));
    }

    /**
     * The filter starts empty, so a callback that sets nothing matches every survey, as the first
     * assertion shows.
     */
    private List<String> search(Consumer<SurveyFilterDTO> criteria) {
        SurveyFilterDTO filter = DaliBeanFactory.newSurveyFilterDTO();
        criteria.accept(filter);
        return service.getSurveys(filter).stream().map(SurveyDTO::getName).toList();
    }

    /**
     * Sets the date kind by its id together with both bounds; date2 may be null.
     */
    private List<String> searchDate(SearchDateValues kind, LocalDate date1, LocalDate date2) {
        return search(f -> {
            f.setSearchDateId(kind.getId());
            f.setDate1(date1);
            f.setDate2(date2);
        });
    }

    @Test
    public void eachCriterionKeepsTheMatchingSurveys() {
        assertEquals(List.of("Alpha", "Beta"), search(f -> { }));
        assertEquals(List.of("Alpha"), search(f -> f.setProgramCode("P1")));
        assertEquals(List.of(), search(f -> f.setProgramCode("P2")));
        assertEquals(List.of("Alpha"), search(f -> f.setCampaignId(1)));
        assertEquals(List.of("Alpha"), search(f -> f.setLocationId(2)));
        assertEquals(List.of("Alpha"), search(f -> f.setStateId(StateValues.CONTROLLED.getId())));
        assertEquals(List.of("Beta"), search(f -> f.setStateId(StateValues.NOT_CONTROLLED.getId())));
        // Both newly saved surveys are found under the dirty share status and neither is found
        // under the synchronized one.
        assertEquals(List.of("Alpha", "Beta"), search(f -> f.setShareId(SynchronizationStatusValues.DIRTY.getId())));
        assertEquals(List.of(), search(f -> f.setShareId(SynchronizationStatusValues.SYNCHRONIZED.getId())));
        // Text criteria match a part of the text regardless of case: BEACH finds the comment North
        // beach, and et finds Beta but not Alpha.
        assertEquals(List.of("Alpha"), search(f -> f.setComment("BEACH")));
        assertEquals(List.of("Beta"), search(f -> f.setName("et")));
    }

    @Test
    public void dateKinds() {
        LocalDate first = LocalDate.of(2020, 1, 1);
        LocalDate second = LocalDate.of(2021, 1, 1);
        // EQUALS matches the day itself: only the 2020-01-01 survey.
        assertEquals(List.of("Alpha"), searchDate(SearchDateValues.EQUALS, first, null));
        // BEFORE excludes its own day: before 2021-01-01 keeps Alpha only, not Beta dated that
        // day.
        assertEquals(List.of("Alpha"), searchDate(SearchDateValues.BEFORE, second, null));
        // AFTER also excludes its own day, so Alpha, dated 2020-01-01, is left out.
        assertEquals(List.of("Beta"), searchDate(SearchDateValues.AFTER, first, null));
        // BETWEEN includes both bounds: 2020-01-01 to 2021-01-01 keeps both surveys.
        assertEquals(List.of("Alpha", "Beta"), searchDate(SearchDateValues.BETWEEN, first, second));
        // A null second bound leaves BETWEEN open at the top: from 2020-01-02 on keeps only Beta.
        assertEquals(List.of("Beta"), searchDate(SearchDateValues.BETWEEN, first.plusDays(1), null));
        // With both bounds null, BETWEEN applies no date limit.
        assertEquals(List.of("Alpha", "Beta"), searchDate(SearchDateValues.BETWEEN, null, null));
    }
}
