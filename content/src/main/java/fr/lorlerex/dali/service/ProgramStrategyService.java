package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgStratDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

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

    /** The program of that code, or null. */
    public ProgramDTO getProgramByCode(String code) {
        // Objects.equals lets a null code match a program whose code is null. The first match in
        // store order wins.
        return getPrograms().stream().filter(program -> Objects.equals(code, program.getCode())).findFirst().orElse(null);
    }

    /** The programs that a search keeps: the one of that code, or all of them without code. */
    public List<ProgramDTO> searchPrograms(String code) {
        // A null code keeps every program; otherwise the match is exact and case-sensitive.
        return getPrograms().stream().filter(program -> code == null || code.equals(program.getCode())).toList();
    }

    /** A program can be saved when it has a code and a name, and each of its strategies can. */
    public static boolean isProgramValid(ProgramDTO program) {
        return !isBlank(program.getCode()) && !isBlank(program.getName())
                && program.getStrategies().stream().allMatch(ProgramStrategyService::isStrategyValid);
    }

    /**
     * A strategy can be saved when it has a name, each of its periods is right and each of its PMFM
     * strategies names its PMFM.
     */
    public static boolean isStrategyValid(StrategyDTO strategy) {
        return !isBlank(strategy.getName())
                && strategy.getAppliedStrategies().stream().allMatch(ProgramStrategyService::isPeriodValid)
                && strategy.getPmfmStrategies().stream().allMatch(pmfmStrategy -> pmfmStrategy.getPmfm() != null);
    }

    /**
     * The period of a location in a strategy is right when it has both dates, the end not before
     * the start, or neither date and no department (the location is not applied then).
     */
    public static boolean isPeriodValid(AppliedStrategyDTO applied) {
        // One date without the other is never valid. With neither date, a department that is set
        // also makes the period invalid.
        if (applied.getStartDate() == null || applied.getEndDate() == null) {
            return applied.getStartDate() == null && applied.getEndDate() == null && applied.getSamplingDepartment() == null;
        }
        // The end may equal the start, so a one-day period is valid.
        return !applied.getEndDate().isBefore(applied.getStartDate());
    }

    private static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    /**
     * Why the programs cannot be saved (empty when they can): a code that another program has, or
     * a location applied by two strategies of a program at dates that overlap.
     */
    public List<String> checkPrograms(Collection<? extends ProgramDTO> programs) {
        List<String> errors = new ArrayList<>();
        // The stored programs are replaced, by id, with the ones being checked. A program is then
        // compared under its new code, not its stored one, and the programs of the batch are
        // compared with each other too.
        List<ProgramDTO> others = new ArrayList<>(getPrograms());
        others.removeIf(stored -> programs.stream().anyMatch(program -> Objects.equals(program.getId(), stored.getId())));
        others.addAll(programs);
        for (ProgramDTO program : programs) {
            // Identity, not id, keeps a program from matching itself. Two programs of the batch
            // that share a code each get the error.
            if (others.stream().anyMatch(other -> other != program && Objects.equals(other.getCode(), program.getCode()))) {
                errors.add(t("dali.program.save.codeUsed", program.getCode()));
            }
            List<StrategyDTO> strategies = new ArrayList<>(program.getStrategies());
            for (int i = 0; i < strategies.size(); i++) {
                for (int j = i + 1; j < strategies.size(); j++) {
                    for (AppliedStrategyDTO applied : strategies.get(i).getAppliedStrategies()) {
                        for (AppliedStrategyDTO other : strategies.get(j).getAppliedStrategies()) {
                            // The id of an applied strategy is the id of its location, so this
                            // pairs the same location in two strategies. Each pair of strategies
                            // is looked at once, since j starts after i, and each overlapping pair
                            // adds its own error.
                            if (Objects.equals(applied.getId(), other.getId()) && overlap(applied, other)) {
                                errors.add(t("dali.program.save.periodOverlap", program.getCode(), applied.getName()));
                            }
                        }
                    }
                }
            }
        }
        return errors;
    }

    /**
     * Both periods include their end days, so one ending on the day the other starts overlaps.
     * Only the starts are checked for null, so this relies on isPeriodValid, where a start always
     * comes with an end. A location without a period never overlaps.
     */
    private static boolean overlap(AppliedStrategyDTO a, AppliedStrategyDTO b) {
        return a.getStartDate() != null && b.getStartDate() != null
                && !a.getStartDate().isAfter(b.getEndDate()) && !b.getStartDate().isAfter(a.getEndDate());
    }

    /**
     * Stores the programs whole, with their strategies: new strategies, periods and PMFM strategies
     * get ids, the PMFM strategies are ranked in their order, and only the locations with a period
     * stay applied.
     */
    public void savePrograms(Collection<? extends ProgramDTO> programs) throws IOException {
        for (ProgramDTO program : programs) {
            for (StrategyDTO strategy : program.getStrategies()) {
                if (strategy.getId() == null) {
                    strategy.setId(store.newId());
                }
                List<AppliedStrategyDTO> applied = new ArrayList<>(strategy.getAppliedStrategies());
                // A location with no start date is not applied, so it is dropped from what is
                // stored. The strategy gets the filtered copy in place of its own list.
                applied.removeIf(period -> period.getStartDate() == null);
                for (AppliedStrategyDTO period : applied) {
                    if (period.getAppliedStrategyId() == null) {
                        period.setAppliedStrategyId(store.newId());
                    }
                }
                strategy.setAppliedStrategies(applied);
                // Ranks run from 1 to n in list order and are renumbered on every save, so a
                // reordered list is stored in its new order and existing ranks are overwritten.
                int rank = 1;
                for (PmfmStrategyDTO pmfmStrategy : strategy.getPmfmStrategies()) {
                    if (pmfmStrategy.getId() == null) {
                        pmfmStrategy.setId(store.newId());
                    }
                    pmfmStrategy.setRankOrder(rank++);
                }
            }
            // The flags are reset before store.save, so the program is stored in its saved state
            // with strategies and locations counted as loaded.
            program.setNewCode(false);
            program.setDirty(false);
            program.setStrategiesLoaded(true);
            program.setLocationsLoaded(true);
            store.save(ProgramDTO.class, program);
        }
    }

    /**
     * A new, unsaved strategy named after the strategy, holding copies of its PMFM strategies; it
     * applies at no location until periods are given.
     */
    public StrategyDTO duplicateStrategy(StrategyDTO strategy) {
        StrategyDTO copy = DaliBeanFactory.newStrategyDTO();
        copy.setName(t("dali.program.strategy.duplicate.name", strategy.getName()));
        copy.setComment(strategy.getComment());
        List<PmfmStrategyDTO> pmfmStrategies = new ArrayList<>();
        for (PmfmStrategyDTO pmfmStrategy : strategy.getPmfmStrategies()) {
            PmfmStrategyDTO pmfmCopy = DaliDataStore.copy(pmfmStrategy);
            // A null id makes savePrograms give the copy a new id, so it does not share the
            // original's. Its rank order is renumbered there too.
            pmfmCopy.setId(null);
            pmfmStrategies.add(pmfmCopy);
        }
        copy.setPmfmStrategies(pmfmStrategies);
        return copy;
    }

    /** The strategies of the stored programs applied at that location, with their periods and departments. */
    public List<ProgStratDTO> getStrategiesOfLocation(Integer locationId) {
        List<ProgStratDTO> result = new ArrayList<>();
        for (ProgramDTO program : getPrograms()) {
            for (StrategyDTO strategy : program.getStrategies()) {
                for (AppliedStrategyDTO applied : strategy.getAppliedStrategies()) {
                    // applied.getId() is the location, while the period's own id is
                    // getAppliedStrategyId. There is one result per matching applied entry, and a
                    // null locationId matches only entries whose location id is null.
                    if (Objects.equals(locationId, applied.getId())) {
                        ProgStratDTO progStrat = DaliBeanFactory.newProgStratDTO();
                        progStrat.setId(strategy.getId());
                        progStrat.setName(strategy.getName());
                        progStrat.setProgram(program);
                        progStrat.setAppliedStrategyId(applied.getAppliedStrategyId());
                        progStrat.setStartDate(applied.getStartDate());
                        progStrat.setEndDate(applied.getEndDate());
                        progStrat.setDepartment(applied.getSamplingDepartment());
                        result.add(progStrat);
                    }
                }
            }
        }
        return result;
    }
}
