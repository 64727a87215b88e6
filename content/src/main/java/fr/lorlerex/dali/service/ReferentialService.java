package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.SearchDateDTO;
import fr.lorlerex.dali.dto.StateDTO;
import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.enums.SearchDateValues;
import fr.lorlerex.dali.dto.enums.StateValues;
import fr.lorlerex.dali.dto.enums.SynchronizationStatusValues;
import fr.lorlerex.dali.dto.configuration.filter.department.DepartmentCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.person.PersonCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.configuration.filter.location.LocationCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.taxon.TaxonCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.taxongroup.TaxonGroupCriteriaDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.configuration.filter.pmfm.PmfmCriteriaDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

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

    /**
     * The quality levels of the qualifications: those stored, else the three usual ones (good,
     * doubtful, bad).
     */
    public List<QualityLevelDTO> getQualityLevels() {
        List<QualityLevelDTO> stored = store.getAll(QualityLevelDTO.class);
        // The three defaults are used only while the store holds no level. They get codes "1" to
        // "3" in the order of labelKeys, have no id, and are built anew on each call.
        if (!stored.isEmpty()) {
            return stored;
        }
        List<QualityLevelDTO> result = new ArrayList<>();
        String[] labelKeys = {"dali.qualityLevel.good", "dali.qualityLevel.doubtful", "dali.qualityLevel.bad"};
        for (int i = 0; i < labelKeys.length; i++) {
            QualityLevelDTO level = DaliBeanFactory.newQualityLevelDTO();
            level.setCode(String.valueOf(i + 1));
            level.setName(t(labelKeys[i]));
            result.add(level);
        }
        return result;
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

    /* -- Entries of the referential: units, sampling equipment, analysis instruments, departments, users -- */

    /** Status code of the entries of the server that are in use. */
    public static final String STATUS_ENABLE = "1";

    /** Status code of the entries of the server that are no longer in use. */
    public static final String STATUS_DISABLE = "0";

    /** Status code of the entries created here: the only ones that can be edited and deleted. */
    public static final String STATUS_LOCAL = "3";

    /** The statuses of the referential entries. */
    public List<StatusDTO> getStatuses() {
        // The order is in use, no longer in use, then local.
        return Stream.of(STATUS_ENABLE, STATUS_DISABLE, STATUS_LOCAL).map(this::getStatus).toList();
    }

    /** The status of that code, named. */
    public StatusDTO getStatus(String code) {
        // The label key is built from the code, for example "dali.referential.status.3" for a
        // local entry. A new StatusDTO is made on each call.
        return new StatusDTO(code, t("dali.referential.status." + code));
    }

    /** Whether an entry was created here, and so can be edited and deleted. */
    public static boolean isLocal(BaseReferentialDTO entry) {
        // An entry with no status is not local, so it is read-only and cannot be saved over or
        // deleted.
        return entry.getStatus() != null && STATUS_LOCAL.equals(entry.getStatus().getCode());
    }

    /** The stored entries of a kind; those that were not created here are read-only. */
    public <B extends BaseReferentialDTO> List<B> getReferentials(Class<B> type) {
        List<B> entries = store.getAll(type);
        // readOnly is set from the status on each call, whatever it held before.
        entries.forEach(entry -> entry.setReadOnly(!isLocal(entry)));
        return entries;
    }

    /** The stored entries of a kind that are the given one and have the status (either may be null: any). */
    public <B extends BaseReferentialDTO> List<B> searchReferentials(Class<B> type, Integer id, StatusDTO status) {
        return getReferentials(type).stream()
                .filter(entry -> (id == null || id.equals(entry.getId())) && hasStatus(entry, status)).toList();
    }

    /** The departments that match every criterion given (texts are searched inside the values). */
    public List<DepartmentDTO> searchDepartments(DepartmentCriteriaDTO criteria) {
        return getReferentials(DepartmentDTO.class).stream()
                .filter(department -> matches(department.getCode(), criteria.getCode(), criteria.isStrictName())
                        && matches(department.getName(), criteria.getName(), criteria.isStrictName())
                        && (criteria.getParentDepartment() == null
                        || is(department.getParentDepartment(), criteria.getParentDepartment().getId()))
                        && hasStatus(department, criteria.getStatus()))
                .toList();
    }

    /** The users that match every criterion given (texts are searched inside the values). */
    public List<PersonDTO> searchUsers(PersonCriteriaDTO criteria) {
        return getReferentials(PersonDTO.class).stream()
                .filter(user -> matches(user.getName(), criteria.getName(), criteria.isStrictName())
                        && matches(user.getFirstName(), criteria.getFirstName(), criteria.isStrictName())
                        && (criteria.getLogin() == null || matches(user.getIntranetLogin(), criteria.getLogin(), false)
                        || matches(user.getExtranetLogin(), criteria.getLogin(), false))
                        && (criteria.getDepartment() == null || is(user.getDepartment(), criteria.getDepartment().getId()))
                        && (criteria.getPrivilege() == null || in(user.getPrivilege(), criteria.getPrivilege().getId()))
                        && hasStatus(user, criteria.getStatus()))
                .toList();
    }

    /**
     * Stores entries created or changed here, with the local status. An entry of the server is
     * refused, and then none is stored.
     */
    public <B extends BaseReferentialDTO> void saveReferentials(Class<B> type, Collection<? extends B> entries)
            throws IOException {
        // Every entry is checked before any is stored, so one refused entry means none is stored.
        // An entry the store returns nothing for is allowed.
        for (B entry : entries) {
            B stored = store.get(type, entry.getId());
            if (stored != null && !isLocal(stored)) {
                throw new IllegalArgumentException(t("dali.referential.save.readOnly", stored.getName()));
            }
        }
        for (B entry : entries) {
            // The local status is forced on each entry, whatever status it came with, so a saved
            // entry can be edited and deleted here afterwards.
            entry.setStatus(getStatus(STATUS_LOCAL));
            entry.setReadOnly(false);
            entry.setDirty(false);
            store.save(type, entry);
        }
    }

    /**
     * Deletes entries created here that no stored data use. An entry of the server or in use is
     * refused, and then none is deleted.
     */
    public void deleteReferentials(Class<? extends BaseReferentialDTO> type, Collection<Integer> ids) throws IOException {
        // As for saving, all ids are checked before any deletion. An id with nothing stored passes
        // the check, and store.delete is still called for it. The same message is used for a
        // server entry and for an entry in use.
        for (Integer id : ids) {
            BaseReferentialDTO stored = store.get(type, id);
            if (stored != null && (!isLocal(stored) || isReferentialUsed(type, id))) {
                throw new IllegalArgumentException(t("dali.referential.delete.used", stored.getName()));
            }
        }
        for (Integer id : ids) {
            store.delete(type, id);
        }
    }

    /**
     * Whether stored data name the entry: a survey (its department, observers, sampling operations
     * and measurements), a program, a campaign, a user, a department, a sampling equipment or a PMFM.
     * No stored data name an analysis instrument.
     */
    public boolean isReferentialUsed(Class<? extends BaseReferentialDTO> type, Integer id) {
        List<SurveyDTO> surveys = store.getAll(SurveyDTO.class);
        // The sampling operations of all surveys are gathered once for every branch below, and a
        // null list counts as empty.
        List<SamplingOperationDTO> operations = surveys.stream().flatMap(survey -> stream(survey.getSamplingOperations())).toList();
        if (UnitDTO.class.equals(type)) {
            return operations.stream().anyMatch(operation -> is(operation.getSizeUnit(), id))
                    || store.getAll(SamplingEquipmentDTO.class).stream().anyMatch(equipment -> is(equipment.getUnit(), id))
                    || store.getAll(PmfmDTO.class).stream().anyMatch(pmfm -> is(pmfm.getUnit(), id));
        }
        if (SamplingEquipmentDTO.class.equals(type)) {
            return operations.stream().anyMatch(operation -> is(operation.getSamplingEquipment(), id));
        }
        if (DepartmentDTO.class.equals(type)) {
            // A stream can be read only once, so it is built in this branch and used once.
            Stream<MeasurementDTO> measurements = measurements(surveys, operations);
            return surveys.stream().anyMatch(survey -> is(survey.getDepartment(), id))
                    || operations.stream().anyMatch(operation -> is(operation.getSamplingDepartment(), id))
                    || measurements.anyMatch(measurement -> is(measurement.getAnalyst(), id))
                    || store.getAll(ProgramDTO.class).stream().anyMatch(program -> in(program.getRecorderDepartments(), id))
                    || store.getAll(PersonDTO.class).stream().anyMatch(user -> is(user.getDepartment(), id))
                    || store.getAll(DepartmentDTO.class).stream().anyMatch(department -> is(department.getParentDepartment(), id));
        }
        if (PersonDTO.class.equals(type)) {
            return surveys.stream().anyMatch(survey -> in(survey.getObservers(), id))
                    || store.getAll(ProgramDTO.class).stream()
                    .anyMatch(program -> in(program.getManagerPersons(), id) || in(program.getRecorderPersons(), id))
                    || store.getAll(CampaignDTO.class).stream().anyMatch(campaign -> is(campaign.getManager(), id));
        }
        if (LocationDTO.class.equals(type)) {
            return surveys.stream().anyMatch(survey -> is(survey.getLocation(), id))
                    || store.getAll(ProgramDTO.class).stream().anyMatch(program -> in(program.getLocations(), id));
        }
        // Taxa and taxon groups share one check, and the flag says which kind is asked about.
        if (TaxonDTO.class.equals(type) || TaxonGroupDTO.class.equals(type)) {
            return isTaxonUsed(TaxonDTO.class.equals(type), id, surveys, operations);
        }
        // Every other type ends here. The PMFM check answers for parameters, matrices, fractions,
        // methods and PMFM, and answers false for any other type, such as analysis instruments.
        if (isPmfmReferentialUsed(type, id)) {
            return true;
        }
        return false;
    }

    private static boolean hasStatus(BaseReferentialDTO entry, StatusDTO status) {
        return status == null || status.equals(entry.getStatus());
    }

    private static boolean matches(String value, String searched, boolean strict) {
        // A null search text matches anything; otherwise a null value never matches. Strict
        // compares the whole value ignoring case, while non-strict searches inside it ignoring
        // case, so "bre" matches "Brest". An empty text matches any non-null value unless strict.
        return searched == null || value != null
                && (strict ? value.equalsIgnoreCase(searched) : value.toLowerCase().contains(searched.toLowerCase()));
    }

    private static boolean is(QuadrigeBean reference, Integer id) {
        // A null id never matches, not even a reference whose id is null.
        return reference != null && id != null && id.equals(reference.getId());
    }

    private static boolean in(Collection<? extends QuadrigeBean> references, Integer id) {
        // A null collection holds nothing.
        return stream(references).anyMatch(reference -> is(reference, id));
    }

    /** The measurements, individual ones included, of the surveys and of the sampling operations. */
    private static Stream<MeasurementDTO> measurements(List<SurveyDTO> surveys, List<SamplingOperationDTO> operations) {
        // The result is a stream that can be read only once, so each caller builds its own.
        return Stream.concat(
                surveys.stream().flatMap(survey -> Stream.concat(stream(survey.getMeasurements()), stream(survey.getIndividualMeasurements()))),
                operations.stream().flatMap(operation -> Stream.concat(stream(operation.getMeasurements()),
                        stream(operation.getIndividualMeasurements()))));
    }

    private static <T> Stream<T> stream(Collection<T> collection) {
        return collection == null ? Stream.empty() : collection.stream();
    }

    /* -- Locations, taxa, taxon groups -- */

    /** The stored grouping types of the locations, each with its groupings. */
    public List<GroupingTypeDTO> getGroupingTypes() {
        return store.getAll(GroupingTypeDTO.class);
    }

    /** The groupings of a type, or those of every stored type when none is given. */
    public List<GroupingDTO> getGroupings(GroupingTypeDTO groupingType) {
        // distinct drops groupings found under more than one type, as equals counts them.
        return (groupingType == null ? getGroupingTypes().stream() : Stream.of(groupingType))
                .flatMap(type -> stream(type.getGroupings())).distinct().toList();
    }

    /**
     * The locations that match every criterion given (texts are searched inside the values): a
     * grouping type keeps the locations in one of its groupings, a program those it is applied on.
     */
    public List<LocationDTO> searchLocations(LocationCriteriaDTO criteria) {
        // The groupings are gathered once, not per location. With a grouping type given, a
        // location without a grouping is left out.
        List<GroupingDTO> groupings = criteria.getGroupingType() == null ? null : getGroupings(criteria.getGroupingType());
        return getReferentials(LocationDTO.class).stream()
                .filter(location -> matches(location.getLabel(), criteria.getLabel(), criteria.isStrictName())
                        && matches(location.getName(), criteria.getName(), criteria.isStrictName())
                        && (groupings == null || location.getGrouping() != null && in(groupings, location.getGrouping().getId()))
                        && (criteria.getGrouping() == null || is(location.getGrouping(), criteria.getGrouping().getId()))
                        && (criteria.getProgram() == null || in(criteria.getProgram().getLocations(), location.getId()))
                        && hasStatus(location, criteria.getStatus()))
                .toList();
    }

    /** The taxa that match every criterion given: name (searched inside), taxonomic level, status. */
    public List<TaxonDTO> searchTaxons(TaxonCriteriaDTO criteria) {
        return getReferentials(TaxonDTO.class).stream()
                .filter(taxon -> matches(taxon.getName(), criteria.getName(), criteria.isStrictName())
                        && (criteria.getLevel() == null || is(taxon.getLevel(), criteria.getLevel().getId()))
                        && hasStatus(taxon, criteria.getStatus()))
                .toList();
    }

    /** The taxon groups that match every criterion given: label and name (searched inside), parent, status. */
    public List<TaxonGroupDTO> searchTaxonGroups(TaxonGroupCriteriaDTO criteria) {
        return getReferentials(TaxonGroupDTO.class).stream()
                .filter(group -> matches(group.getLabel(), criteria.getLabel(), criteria.isStrictName())
                        && matches(group.getName(), criteria.getName(), criteria.isStrictName())
                        && (criteria.getParentTaxonGroup() == null
                        || is(group.getParentTaxonGroup(), criteria.getParentTaxonGroup().getId()))
                        && hasStatus(group, criteria.getStatus()))
                .toList();
    }

    /**
     * Whether a measurement names the taxon (or taxon group), or another entry does: a taxon is
     * held by a group or is the parent or reference of another taxon; a group is the parent of
     * another group or is listed by a taxon.
     */
    private boolean isTaxonUsed(boolean taxon, Integer id, List<SurveyDTO> surveys, List<SamplingOperationDTO> operations) {
        Stream<MeasurementDTO> measurements = measurements(surveys, operations);
        if (measurements.anyMatch(measurement -> is(taxon ? measurement.getTaxon() : measurement.getTaxonGroup(), id))) {
            return true;
        }
        // Taxa with this id are left out, so a taxon naming itself as parent or reference does not
        // count as used. id must not be null here, or equals throws.
        List<TaxonDTO> others = store.getAll(TaxonDTO.class).stream().filter(other -> !id.equals(other.getId())).toList();
        List<TaxonGroupDTO> groups = store.getAll(TaxonGroupDTO.class);
        if (taxon) {
            return groups.stream().anyMatch(group -> in(group.getTaxons(), id))
                    || others.stream().anyMatch(other -> is(other.getParentTaxon(), id) || is(other.getReferenceTaxon(), id));
        }
        return groups.stream().anyMatch(group -> is(group.getParentTaxonGroup(), id))
                || others.stream().anyMatch(other -> in(other.getTaxonGroups(), id));
    }

    /* -- PMFM referential: parameters, matrices, fractions, methods, PMFM -- */

    /** The parameters that are the given one, of the group and with the status (each may be null: any). */
    public List<ParameterDTO> searchParameters(ParameterDTO parameter, ParameterGroupDTO group, StatusDTO status) {
        // Id and status are filtered first, then the group. A parameter without a group is kept
        // only when no group is given.
        return searchReferentials(ParameterDTO.class, parameter == null ? null : parameter.getId(), status).stream()
                .filter(found -> group == null || is(found.getParameterGroup(), group.getId())).toList();
    }

    /** A new local qualitative value of that name, with an id of its own (it is stored with its parameter). */
    public QualitativeValueDTO newQualitativeValue(String name) {
        QualitativeValueDTO value = DaliBeanFactory.newQualitativeValueDTO();
        // The id is taken when the value is made, so it is fixed even if the value is never
        // stored.
        value.setId(store.newId());
        value.setName(name);
        value.setStatus(getStatus(STATUS_LOCAL));
        return value;
    }

    /** The fractions that are the given one and have the status (either may be null: any), each with the matrices that allow it. */
    public List<FractionDTO> searchFractions(Integer id, StatusDTO status) {
        List<MatrixDTO> matrices = store.getAll(MatrixDTO.class);
        List<FractionDTO> fractions = searchReferentials(FractionDTO.class, id, status);
        // A fraction's matrices are rebuilt on each read from the matrices that list it. They are
        // held as references without their own fractions.
        fractions.forEach(fraction -> fraction.setMatrices(new ArrayList<>(matrices.stream()
                .filter(matrix -> in(matrix.getFractions(), fraction.getId())).map(ReferentialService::reference).toList())));
        return fractions;
    }

    /**
     * Stores fractions created or changed here (as {@link #saveReferentials}) and puts each one in
     * the fractions of the matrices that it names, and only of those. The matrices hold the link.
     */
    public void saveFractions(Collection<FractionDTO> fractions) throws IOException {
        // The matrices hold the link, so each fraction is stored with an empty list. The lists are
        // taken in iteration order and given back in the same order in finally, so the caller's
        // fractions keep them even when the save is refused. This relies on the collection
        // iterating in the same order both times.
        List<List<MatrixDTO>> matrices = fractions.stream().map(FractionDTO::getMatrices).toList();
        fractions.forEach(fraction -> fraction.setMatrices(new ArrayList<>()));
        try {
            saveReferentials(FractionDTO.class, fractions);
        } finally {
            int i = 0;
            for (FractionDTO fraction : fractions) {
                fraction.setMatrices(matrices.get(i++));
            }
        }
        // This is reached only when the save went through. Each stored matrix loses every
        // reference to a saved fraction and gets one back only if the fraction names it. A
        // fraction is thus held at most once per matrix and is dropped from the matrices it no
        // longer names. Only matrices that changed are saved, and a removal followed by an
        // addition counts as a change.
        for (MatrixDTO matrix : store.getAll(MatrixDTO.class)) {
            boolean changed = false;
            for (FractionDTO fraction : fractions) {
                changed |= matrix.getFractions().removeIf(held -> is(held, fraction.getId()));
                if (in(fraction.getMatrices(), matrix.getId())) {
                    matrix.getFractions().add(reference(fraction));
                    changed = true;
                }
            }
            if (changed) {
                store.save(MatrixDTO.class, matrix);
            }
        }
    }

    /** The PMFM that match every criterion given (the name is searched inside the names). */
    public List<PmfmDTO> searchPmfms(PmfmCriteriaDTO criteria) {
        return getReferentials(PmfmDTO.class).stream()
                .filter(pmfm -> matches(pmfm.getName(), criteria.getName(), criteria.isStrictName())
                        && (criteria.getParameter() == null || is(pmfm.getParameter(), criteria.getParameter().getId()))
                        && (criteria.getMatrix() == null || is(pmfm.getMatrix(), criteria.getMatrix().getId()))
                        && (criteria.getFraction() == null || is(pmfm.getFraction(), criteria.getFraction().getId()))
                        && (criteria.getMethod() == null || is(pmfm.getMethod(), criteria.getMethod().getId()))
                        && (criteria.getUnit() == null || is(pmfm.getUnit(), criteria.getUnit().getId()))
                        && hasStatus(pmfm, criteria.getStatus()))
                .toList();
    }

    /** Whether another stored PMFM has the same parameter, matrix, fraction, method and unit. */
    public boolean isPmfmDuplicated(PmfmDTO pmfm) {
        // The PMFM's own stored entry is skipped by id, so editing a stored PMFM does not find
        // itself. A PMFM with a null id is compared with all of them. Stored PMFM must have an id,
        // as getId().equals is called on them.
        return store.getAll(PmfmDTO.class).stream().anyMatch(other -> !other.getId().equals(pmfm.getId()) && isSamePmfm(other, pmfm));
    }

    /** Whether two PMFM have the same parameter, matrix, fraction, method and unit. */
    public static boolean isSamePmfm(PmfmDTO a, PmfmDTO b) {
        // Two PMFM with no fraction and the same other four parts count as the same.
        return sameId(a.getParameter(), b.getParameter()) && sameId(a.getMatrix(), b.getMatrix())
                && sameId(a.getFraction(), b.getFraction()) && sameId(a.getMethod(), b.getMethod()) && sameId(a.getUnit(), b.getUnit());
    }

    /**
     * Whether stored data name a parameter, matrix, fraction or method (a PMFM; a matrix for a
     * fraction), or a PMFM (a survey or a sampling operation, their measurements, a strategy).
     */
    private boolean isPmfmReferentialUsed(Class<? extends BaseReferentialDTO> type, Integer id) {
        List<PmfmDTO> pmfms = store.getAll(PmfmDTO.class);
        if (ParameterDTO.class.equals(type)) {
            return pmfms.stream().anyMatch(pmfm -> is(pmfm.getParameter(), id));
        }
        if (MatrixDTO.class.equals(type)) {
            return pmfms.stream().anyMatch(pmfm -> is(pmfm.getMatrix(), id));
        }
        if (FractionDTO.class.equals(type)) {
            return pmfms.stream().anyMatch(pmfm -> is(pmfm.getFraction(), id))
                    || store.getAll(MatrixDTO.class).stream().anyMatch(matrix -> in(matrix.getFractions(), id));
        }
        if (MethodDTO.class.equals(type)) {
            return pmfms.stream().anyMatch(pmfm -> is(pmfm.getMethod(), id));
        }
        // Any type not named above is never counted as used by this check.
        if (!PmfmDTO.class.equals(type)) {
            return false;
        }
        List<SurveyDTO> surveys = store.getAll(SurveyDTO.class);
        List<SamplingOperationDTO> operations = surveys.stream().flatMap(survey -> stream(survey.getSamplingOperations())).toList();
        Stream<MeasurementDTO> measurements = measurements(surveys, operations);
        return measurements.anyMatch(measurement -> is(measurement.getPmfm(), id))
                || surveys.stream().anyMatch(survey -> in(survey.getPmfms(), id) || in(survey.getIndividualPmfms(), id))
                || operations.stream().anyMatch(operation -> in(operation.getPmfms(), id) || in(operation.getIndividualPmfms(), id))
                || store.getAll(ProgramDTO.class).stream().flatMap(program -> stream(program.getStrategies()))
                .flatMap(strategy -> stream(strategy.getPmfmStrategies())).anyMatch(pmfmStrategy -> is(pmfmStrategy.getPmfm(), id));
    }

    /** A copy of a matrix or fraction to be held by the other one, without the links it holds itself. */
    private static <B extends BaseReferentialDTO> B reference(B entry) {
        // The copy's link list is replaced by an empty one, so a matrix held by a fraction does
        // not carry fractions back in a cycle.
        B copy = DaliDataStore.copy(entry);
        if (copy instanceof MatrixDTO matrix) {
            matrix.setFractions(new ArrayList<>());
        } else if (copy instanceof FractionDTO fraction) {
            fraction.setMatrices(new ArrayList<>());
        }
        return copy;
    }

    private static boolean sameId(QuadrigeBean a, QuadrigeBean b) {
        // Two missing references count as the same, but one missing does not. Two references with
        // null ids are also the same.
        return a == null ? b == null : b != null && Objects.equals(a.getId(), b.getId());
    }
}
