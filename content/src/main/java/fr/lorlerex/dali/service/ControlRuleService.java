/*
 * Defines, as enums, what a rule can check: functions, elements, and features that each carry a
 * value extractor for one element type. These are exposed to the rules table as DTOs numbered
 * ordinal + 1 and matched back by id or by constant name. Rule lists are validated, given ids for
 * everything they hold, and stored whole. To control a survey, getApplicableRules keeps the
 * active, valid rules of the matching active lists. control then sends each rule by its feature's
 * element to check, controlMeasurements or controlPreconditions. All of these judge values through
 * accept and report through newError. A precondition is a pair of IS_AMONG rules whose allowed
 * values are comma-joined qualitative value ids.
 */
package fr.lorlerex.dali.service;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.FunctionDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CodeOnly;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.nuiton.i18n.I18n.t;

/**
 * Rule lists with their control rules, and the control of a survey by the active rules that apply
 * to it.
 */
public class ControlRuleService {

    /** What a rule checks of a value. */
    public enum ControlFunction {
        /**
         * The order of the constants fixes their ids: NOT_EMPTY 1, MIN_MAX 2, IS_AMONG 3,
         * PRECONDITION 4. Stored FunctionDTO ids rely on that order.
         */
        NOT_EMPTY, MIN_MAX, IS_AMONG, PRECONDITION;

        public int getId() {
            return ordinal() + 1;
        }

        public boolean is(FunctionDTO function) {
            // Compares ids only; a null function, or one without an id, never matches.
            return function != null && Integer.valueOf(getId()).equals(function.getId());
        }

        public static ControlFunction of(FunctionDTO function) {
            // Null when no constant has the function's id; isRuleValid then refuses the rule.
            return Stream.of(values()).filter(value -> value.is(function)).findFirst().orElse(null);
        }
    }

    /** What a rule is applied to. */
    public enum ControlElement {
        /**
         * Constants are matched to ControlElementDTO codes by name, so the names are part of the
         * stored rules.
         */
        SURVEY("dali.property.survey"),
        SAMPLING_OPERATION("dali.property.samplingOperation"),
        MEASUREMENT("dali.rule.element.measurement");

        private final String labelKey;

        ControlElement(String labelKey) {
            this.labelKey = labelKey;
        }

        public static ControlElement of(ControlElementDTO element) {
            // Null for a null element or an unknown code.
            return element == null ? null
                    : Stream.of(values()).filter(value -> value.name().equals(element.getCode())).findFirst().orElse(null);
        }
    }

    /** The kinds of values: bounds are numbers or dates. */
    enum Kind { TEXT, NUMBER, DATE, REFERENTIAL }

    /** The value of an element that a rule checks. */
    public enum ControlFeature {
        /**
         * Each feature holds its element, label key, the property name put on errors, its kind and
         * an extractor. The extractor casts its argument to the element's class, so it must only
         * receive beans of that element.
         */
        SURVEY_NAME(ControlElement.SURVEY, "dali.property.mnemonic", SurveyDTO.PROPERTY_NAME, Kind.TEXT, b -> ((SurveyDTO) b).getName()),
        SURVEY_DATE(ControlElement.SURVEY, "dali.property.date", SurveyDTO.PROPERTY_DATE, Kind.DATE, b -> ((SurveyDTO) b).getDate()),
        SURVEY_TIME(ControlElement.SURVEY, "dali.rule.feature.time", SurveyDTO.PROPERTY_TIME, Kind.NUMBER, b -> ((SurveyDTO) b).getTime()),
        SURVEY_PROGRAM(ControlElement.SURVEY, "dali.property.program", SurveyDTO.PROPERTY_PROGRAM, Kind.REFERENTIAL, b -> ((SurveyDTO) b).getProgram()),
        SURVEY_LOCATION(ControlElement.SURVEY, "dali.property.location", SurveyDTO.PROPERTY_LOCATION, Kind.REFERENTIAL, b -> ((SurveyDTO) b).getLocation()),
        SURVEY_CAMPAIGN(ControlElement.SURVEY, "dali.property.campaign", SurveyDTO.PROPERTY_CAMPAIGN, Kind.REFERENTIAL, b -> ((SurveyDTO) b).getCampaign()),
        SURVEY_DEPARTMENT(ControlElement.SURVEY, "dali.property.department.recorder", SurveyDTO.PROPERTY_DEPARTMENT, Kind.REFERENTIAL, b -> ((SurveyDTO) b).getDepartment()),
        SURVEY_BOTTOM_DEPTH(ControlElement.SURVEY, "dali.property.depth.bottom", SurveyDTO.PROPERTY_BOTTOM_DEPTH, Kind.NUMBER, b -> ((SurveyDTO) b).getBottomDepth()),
        SURVEY_COMMENT(ControlElement.SURVEY, "dali.property.comment", SurveyDTO.PROPERTY_COMMENT, Kind.TEXT, b -> ((SurveyDTO) b).getComment()),
        OPERATION_NAME(ControlElement.SAMPLING_OPERATION, "dali.property.mnemonic", SamplingOperationDTO.PROPERTY_NAME, Kind.TEXT, b -> ((SamplingOperationDTO) b).getName()),
        OPERATION_TIME(ControlElement.SAMPLING_OPERATION, "dali.rule.feature.time", SamplingOperationDTO.PROPERTY_TIME, Kind.NUMBER, b -> ((SamplingOperationDTO) b).getTime()),
        OPERATION_SAMPLING_EQUIPMENT(ControlElement.SAMPLING_OPERATION, "dali.property.samplingEquipment", SamplingOperationDTO.PROPERTY_SAMPLING_EQUIPMENT, Kind.REFERENTIAL, b -> ((SamplingOperationDTO) b).getSamplingEquipment()),
        OPERATION_DEPTH(ControlElement.SAMPLING_OPERATION, "dali.property.depth", SamplingOperationDTO.PROPERTY_DEPTH, Kind.NUMBER, b -> ((SamplingOperationDTO) b).getDepth()),
        OPERATION_DEPARTMENT(ControlElement.SAMPLING_OPERATION, "dali.property.department", SamplingOperationDTO.PROPERTY_SAMPLING_DEPARTMENT, Kind.REFERENTIAL, b -> ((SamplingOperationDTO) b).getSamplingDepartment()),
        OPERATION_COMMENT(ControlElement.SAMPLING_OPERATION, "dali.property.comment", SamplingOperationDTO.PROPERTY_COMMENT, Kind.TEXT, b -> ((SamplingOperationDTO) b).getComment()),
        /**
         * For PMFM rules the value is the numerical value, or else the qualitative value, even
         * though the kind is NUMBER. isRuleValid uses the PMFM's qualitative flag to refuse bounds
         * on qualitative PMFM.
         */
        MEASUREMENT_PMFM(ControlElement.MEASUREMENT, "dali.property.pmfm", MeasurementDTO.PROPERTY_NUMERICAL_VALUE, Kind.NUMBER, b -> ControlRuleService.valueOf((MeasurementDTO) b)),
        MEASUREMENT_ANALYST(ControlElement.MEASUREMENT, "dali.property.analyst", MeasurementDTO.PROPERTY_ANALYST, Kind.REFERENTIAL, b -> ((MeasurementDTO) b).getAnalyst()),
        MEASUREMENT_TAXON(ControlElement.MEASUREMENT, "dali.rule.feature.taxon", MeasurementDTO.PROPERTY_TAXON, Kind.REFERENTIAL, b -> ((MeasurementDTO) b).getTaxon()),
        MEASUREMENT_TAXON_GROUP(ControlElement.MEASUREMENT, "dali.rule.feature.taxonGroup", MeasurementDTO.PROPERTY_TAXON_GROUP, Kind.REFERENTIAL, b -> ((MeasurementDTO) b).getTaxonGroup());

        private final ControlElement element;
        private final String labelKey;
        private final String propertyName;
        private final Kind kind;
        /**
         * Applied by check to a survey, a sampling operation or a measurement, according to the
         * element.
         */
        private final Function<Object, Object> value;

        ControlFeature(ControlElement element, String labelKey, String propertyName, Kind kind, Function<Object, Object> value) {
            this.element = element;
            this.labelKey = labelKey;
            this.propertyName = propertyName;
            this.kind = kind;
            this.value = value;
        }

        public ControlElement getElement() {
            return element;
        }

        public static ControlFeature of(ControlFeatureDTO feature) {
            // Matched by constant name to the DTO code; null when no constant has that name.
            return feature == null ? null
                    : Stream.of(values()).filter(value -> value.name().equals(feature.getCode())).findFirst().orElse(null);
        }
    }

    private final DaliDataStore store;

    public ControlRuleService(DaliDataStore store) {
        this.store = store;
    }

    /* -- Functions, elements and features, for the rules table -- */

    public List<FunctionDTO> getFunctions() {
        return Stream.of(ControlFunction.values()).map(function -> {
            FunctionDTO dto = DaliBeanFactory.newFunctionDTO();
            dto.setId(function.getId());
            // Names come from the i18n key "dali.rule.function." followed by the constant name.
            dto.setName(t("dali.rule.function." + function.name()));
            return dto;
        }).toList();
    }

    public List<ControlElementDTO> getControlElements() {
        return Stream.of(ControlElement.values()).map(element -> {
            ControlElementDTO dto = DaliBeanFactory.newControlElementDTO();
            // The id is ordinal + 1, and the code is the constant name that ControlElement.of maps
            // back.
            dto.setId(element.ordinal() + 1);
            dto.setCode(element.name());
            dto.setName(t(element.labelKey));
            return dto;
        }).toList();
    }

    /** The features of an element (all of them when it is null). */
    public List<ControlFeatureDTO> getControlFeatures(ControlElementDTO element) {
        // An element whose code is unknown gives null here. Every feature has an element, so the
        // list is then empty, while a null element keeps every feature.
        ControlElement kept = ControlElement.of(element);
        return Stream.of(ControlFeature.values()).filter(feature -> element == null || feature.element == kept).map(feature -> {
            ControlFeatureDTO dto = DaliBeanFactory.newControlFeatureDTO();
            dto.setId(feature.ordinal() + 1);
            dto.setCode(feature.name());
            dto.setName(t(feature.labelKey));
            return dto;
        }).toList();
    }

    /* -- Rule lists -- */

    public List<RuleListDTO> getRuleLists() {
        return store.getAll(RuleListDTO.class);
    }

    /** The stored rule lists of that code and applied to that program (either may be null: any). */
    public List<RuleListDTO> searchRuleLists(String code, String programCode) {
        // The code must match exactly. The program must be among the list's programs, compared by
        // code.
        return getRuleLists().stream()
                .filter(list -> (code == null || code.equals(list.getCode())) && (programCode == null
                        || list.getPrograms().stream().anyMatch(program -> programCode.equals(program.getCode()))))
                .toList();
    }

    /** Messages for the rule lists that cannot be saved: invalid, or a code that another list has. */
    public List<String> checkRuleLists(Collection<? extends RuleListDTO> lists) {
        List<String> errors = new ArrayList<>();
        Map<String, Integer> codes = new LinkedHashMap<>();
        // Maps each stored code to its list's id, so a list saved again under its own id is not
        // reported. When stored lists share a code, the last one's id is kept.
        getRuleLists().forEach(stored -> codes.put(stored.getCode(), stored.getId()));
        // Catches duplicates inside the batch: the second list with a given code is reported.
        // Invalid lists are not added to seen.
        Set<String> seen = new HashSet<>();
        for (RuleListDTO list : lists) {
            if (!isRuleListValid(list)) {
                errors.add(t("dali.rule.ruleList.save.invalid", Objects.toString(list.getCode(), "")));
            } else if (!seen.add(list.getCode())
                    || codes.containsKey(list.getCode()) && !Objects.equals(codes.get(list.getCode()), list.getId())) {
                // With "RL1" stored under id 5, a list of id 5 and code RL1 passes, while a new
                // list (null id) coded RL1 is reported.
                errors.add(t("dali.rule.ruleList.save.duplicate", list.getCode()));
            }
        }
        return errors;
    }

    /** Stores the rule lists whole, giving ids to what they hold. */
    public void saveRuleLists(Collection<? extends RuleListDTO> lists) throws IOException {
        for (RuleListDTO list : lists) {
            // Rules, rule PMFM and preconditions live inside the stored list instead of as beans
            // of their own, so they draw ids from the store's shared counter. Only missing ids are
            // given, so saving again keeps the old ones.
            for (ControlRuleDTO rule : list.getControlRules()) {
                giveIds(rule);
                for (PreconditionRuleDTO precondition : rule.getPreconditions()) {
                    // A precondition needs its own id, and its base and used rules (and their rule
                    // PMFM) need theirs as well.
                    newId(precondition);
                    giveIds(precondition.getBaseRule());
                    giveIds(precondition.getUsedRule());
                }
            }
            // The flags are cleared before the save, because the store keeps a copy of the list as
            // it is at that moment.
            list.setNewCode(false);
            list.setDirty(false);
            store.save(RuleListDTO.class, list);
        }
    }

    private void giveIds(ControlRuleDTO rule) {
        if (rule != null) {
            newId(rule);
            rule.getRulePmfms().forEach(this::newId);
        }
    }

    private void newId(QuadrigeBean bean) {
        if (bean.getId() == null) {
            bean.setId(store.newId());
        }
    }

    public void deleteRuleLists(Collection<Integer> ids) throws IOException {
        for (Integer id : ids) {
            store.delete(RuleListDTO.class, id);
        }
    }

    /** A new, unsaved copy of a rule list and of its rules, whose code is to be given. */
    public RuleListDTO duplicateRuleList(RuleListDTO list) {
        // The deep copy holds nothing shared with the original. Clearing the ids of the list,
        // rules, rule PMFM and preconditions makes saveRuleLists give fresh ones.
        RuleListDTO copy = DaliDataStore.copy(list);
        copy.setId(null);
        copy.setCode(null);
        copy.setNewCode(true);
        copy.setDirty(true);
        for (ControlRuleDTO rule : copy.getControlRules()) {
            rule.setId(null);
            rule.getRulePmfms().forEach(rulePmfm -> rulePmfm.setId(null));
            rule.getPreconditions().forEach(precondition -> precondition.setId(null));
        }
        return copy;
    }

    /* -- Validity -- */

    /** A rule list needs a code, months from 1 to 12 and valid rules of distinct codes. */
    public static boolean isRuleListValid(RuleListDTO list) {
        // Rule codes must be distinct: the number of distinct codes must equal the number of
        // rules. Every rule must also pass isRuleValid.
        return !isBlank(list.getCode()) && isMonth(list.getStartMonth()) && isMonth(list.getEndMonth())
                && list.getControlRules().stream().allMatch(ControlRuleService::isRuleValid)
                && list.getControlRules().stream().map(ControlRuleDTO::getCode).distinct().count() == list.sizeControlRules();
    }

    private static boolean isMonth(Integer month) {
        // A null month leaves that end of the period open.
        return month == null || month >= 1 && month <= 12;
    }

    /**
     * A rule needs a code, a function and a feature of its element; a PMFM feature needs PMFM;
     * bounds (one at least) are numbers or dates as the feature is; allowed values are given; a
     * precondition stands between two qualitative PMFM.
     */
    public static boolean isRuleValid(ControlRuleDTO rule) {
        ControlFunction function = ControlFunction.of(rule.getFunction());
        ControlFeature feature = ControlFeature.of(rule.getControlFeature());
        // The feature must belong to the rule's element. A null or unknown element never matches,
        // since every feature has one.
        if (isBlank(rule.getCode()) || function == null || feature == null
                || feature.element != ControlElement.of(rule.getControlElement())) {
            return false;
        }
        boolean pmfmFeature = feature == ControlFeature.MEASUREMENT_PMFM;
        if (pmfmFeature && rule.isRulePmfmsEmpty()) {
            return false;
        }
        // True when any of the rule's PMFM is qualitative.
        boolean qualitative = pmfms(rule).stream().anyMatch(ObservationService::isQualitative);
        return switch (function) {
            case NOT_EMPTY -> true;
            // Bounds apply to number features without a qualitative PMFM, or to dates. At least
            // one bound is needed, and each filled bound must parse: a SURVEY_DATE rule with min
            // "2020-01-01" and no max is valid, and a SURVEY_TIME rule with min "abc" is not.
            case MIN_MAX -> (feature.kind == Kind.NUMBER && !qualitative || feature.kind == Kind.DATE)
                    && (!isEmpty(rule.getMin()) || !isEmpty(rule.getMax()))
                    && isBound(feature.kind, rule.getMin()) && isBound(feature.kind, rule.getMax());
            // At least one non-blank token must remain after splitting on commas and semicolons; "
            // , ;" gives none.
            case IS_AMONG -> !tokens(rule.getAllowedValues()).isEmpty();
            // Only on the PMFM feature, with exactly two rule PMFM entries, both of them
            // qualitative.
            case PRECONDITION -> pmfmFeature && rule.sizeRulePmfms() == 2
                    && pmfms(rule).stream().allMatch(ObservationService::isQualitative);
        };
    }

    private static boolean isBound(Kind kind, Object bound) {
        if (isEmpty(bound)) {
            return true;
        }
        try {
            if (kind == Kind.DATE) {
                // Dates must be ISO text such as 2021-03-15, and numbers any BigDecimal text such
                // as "1.5" or "2E3".
                LocalDate.parse(bound.toString().trim());
            } else {
                new BigDecimal(bound.toString().trim());
            }
            return true;
        } catch (NumberFormatException | DateTimeParseException e) {
            return false;
        }
    }

    /** Whether a rule of that feature needs PMFM. */
    public static boolean isPmfmFeature(ControlFeatureDTO feature) {
        return ControlFeature.of(feature) == ControlFeature.MEASUREMENT_PMFM;
    }

    /** Whether a feature belongs to an element. */
    public static boolean isFeatureOf(ControlFeatureDTO feature, ControlElementDTO element) {
        ControlFeature controlFeature = ControlFeature.of(feature);
        return controlFeature != null && controlFeature.element == ControlElement.of(element);
    }

    /* -- Preconditions -- */

    /**
     * A precondition of a rule between two qualitative PMFM: when the base PMFM takes the base
     * value, the used PMFM takes one of the used values.
     */
    public static PreconditionRuleDTO newPrecondition(PmfmDTO basePmfm, QualitativeValueDTO baseValue, PmfmDTO usedPmfm,
                                                      Collection<QualitativeValueDTO> usedValues) {
        PreconditionRuleDTO precondition = DaliBeanFactory.newPreconditionRuleDTO();
        precondition.setActive(true);
        // The base rule allows the base value only. Both rules are IS_AMONG rules on one PMFM
        // each.
        precondition.setBaseRule(amongRule(basePmfm, List.of(baseValue)));
        precondition.setUsedRule(amongRule(usedPmfm, usedValues));
        return precondition;
    }

    private static ControlRuleDTO amongRule(PmfmDTO pmfm, Collection<QualitativeValueDTO> values) {
        ControlRuleDTO rule = DaliBeanFactory.newControlRuleDTO();
        rule.setActive(true);
        rule.setCode(ControlFunction.IS_AMONG.name());
        FunctionDTO function = DaliBeanFactory.newFunctionDTO();
        function.setId(ControlFunction.IS_AMONG.getId());
        rule.setFunction(function);
        RulePmfmDTO rulePmfm = DaliBeanFactory.newRulePmfmDTO();
        rulePmfm.setPmfm(pmfm);
        rule.addRulePmfms(rulePmfm);
        // Allowed values are the qualitative value ids joined by commas, e.g. "12,15";
        // getPreconditionValues and among read them back.
        rule.setAllowedValues(values.stream().map(value -> String.valueOf(value.getId())).collect(Collectors.joining(",")));
        return rule;
    }

    /** The used values that preconditions allow, by base value id. */
    public static Map<Integer, List<Integer>> getPreconditionValues(Collection<PreconditionRuleDTO> preconditions) {
        Map<Integer, List<Integer>> values = new LinkedHashMap<>();
        for (PreconditionRuleDTO precondition : preconditions) {
            if (precondition.getBaseRule() != null && precondition.getUsedRule() != null) {
                List<Integer> used = ids(precondition.getUsedRule().getAllowedValues());
                // Each base id maps to the same used list, and a later precondition with the same
                // base id replaces the earlier one. Example: base "3" with used "7,8" gives {3=[7,
                // 8]}.
                ids(precondition.getBaseRule().getAllowedValues()).forEach(base -> values.put(base, used));
            }
        }
        return values;
    }

    private static List<Integer> ids(String allowedValues) {
        // Only all-digit tokens are kept, so "abc" or "-1" are dropped.
        return tokens(allowedValues).stream().filter(token -> token.matches("\\d+")).map(Integer::valueOf).toList();
    }

    /* -- Control of the surveys -- */

    /**
     * The errors that the active rules applying to the survey find in it, in its sampling
     * operations and in its measurements; null when no stored rule applies to it.
     */
    public List<ErrorDTO> controlSurvey(SurveyDTO survey) {
        List<ControlRuleDTO> rules = getApplicableRules(survey);
        // Null tells that no rule applies, and an empty list tells that rules applied and found
        // nothing.
        if (rules.isEmpty()) {
            return null;
        }
        List<ErrorDTO> errors = new ArrayList<>();
        // Errors come in the order of the rules, and within a rule in the order the elements were
        // visited.
        rules.forEach(rule -> errors.addAll(control(rule, survey)));
        return errors;
    }

    /** The active and valid rules of the active rule lists whose programs, departments and months match the survey. */
    public List<ControlRuleDTO> getApplicableRules(SurveyDTO survey) {
        // Invalid rules, and the rules of inactive or unmatched lists, are skipped without any
        // message.
        return getRuleLists().stream().filter(list -> applies(list, survey))
                .flatMap(list -> list.getControlRules().stream())
                .filter(rule -> rule.isActive() && isRuleValid(rule)).toList();
    }

    /** An empty list of programs or of departments, or no period, matches any survey. */
    static boolean applies(RuleListDTO list, SurveyDTO survey) {
        // Programs are compared by code and departments by id. A list naming programs never
        // applies to a survey without a program, and the same goes for departments.
        return list.isActive()
                && (list.isProgramsEmpty() || survey.getProgram() != null && list.getPrograms().stream()
                .anyMatch(program -> Objects.equals(program.getCode(), survey.getProgram().getCode())))
                && (list.isDepartmentsEmpty() || survey.getDepartment() != null && list.getDepartments().stream()
                .anyMatch(department -> Objects.equals(department.getId(), survey.getDepartment().getId())))
                && inPeriod(list.getStartMonth(), list.getEndMonth(), survey.getDate());
    }

    /** Whether the month of a date is in a period of months, which may run over the new year. */
    static boolean inPeriod(Integer startMonth, Integer endMonth, LocalDate date) {
        // With no period at all, any survey matches, even one without a date.
        if (startMonth == null && endMonth == null) {
            return true;
        }
        if (date == null) {
            return false;
        }
        // A missing bound defaults to January or December, leaving that end open.
        int start = startMonth == null ? 1 : startMonth;
        int end = endMonth == null ? 12 : endMonth;
        int month = date.getMonthValue();
        // A start after the end wraps over the new year: with start 11 and end 2, month 12 matches
        // and month 3 does not.
        return start <= end ? month >= start && month <= end : month >= start || month <= end;
    }

    /** The errors that a rule finds in a survey. */
    static List<ErrorDTO> control(ControlRuleDTO rule, SurveyDTO survey) {
        // The rule must have passed isRuleValid, as getApplicableRules ensures; its feature is
        // then not null.
        ControlFeature feature = ControlFeature.of(rule.getControlFeature());
        List<ErrorDTO> errors = new ArrayList<>();
        switch (feature.element) {
            case SURVEY -> check(rule, feature, survey, null, errors);
            // Each sampling operation is checked on its own, giving one error per failing
            // operation.
            case SAMPLING_OPERATION -> survey.getSamplingOperations().forEach(operation -> check(rule, feature, operation, null, errors));
            case MEASUREMENT -> {
                // Precondition rules judge pairs of values within groups of measurements instead
                // of single values.
                if (ControlFunction.PRECONDITION.is(rule.getFunction())) {
                    controlPreconditions(rule, survey, errors);
                } else {
                    controlMeasurements(rule, feature, survey, errors);
                }
            }
        }
        return errors;
    }

    private static void check(ControlRuleDTO rule, ControlFeature feature, Object bean, MeasurementDTO measurement,
                              List<ErrorDTO> errors) {
        // The extractor's value goes through accept. The measurement only supplies the PMFM and
        // individual of the error.
        if (!accept(rule, feature.value.apply(bean))) {
            errors.add(newError(rule, feature, measurement == null ? null : measurement.getPmfm(), measurement));
        }
    }

    /**
     * The measurements of the rule's PMFM (of any PMFM when it has none) are checked; a PMFM that
     * must be filled must also be measured somewhere in the survey.
     */
    private static void controlMeasurements(ControlRuleDTO rule, ControlFeature feature, SurveyDTO survey, List<ErrorDTO> errors) {
        // A rule without PMFM (analyst or taxon features, for instance) checks every measurement
        // of the survey.
        Set<Integer> pmfmIds = pmfms(rule).stream().map(PmfmDTO::getId).collect(Collectors.toSet());
        List<MeasurementDTO> measurements = measurementGroups(survey).stream().flatMap(List::stream)
                .filter(measurement -> pmfmIds.isEmpty() || measurement.getPmfm() != null && pmfmIds.contains(measurement.getPmfm().getId()))
                .toList();
        measurements.forEach(measurement -> check(rule, feature, measurement, measurement, errors));
        // A NOT_EMPTY PMFM rule also reports each of its PMFM that no measurement carries, with an
        // error that has the PMFM but no measurement.
        if (feature == ControlFeature.MEASUREMENT_PMFM && ControlFunction.NOT_EMPTY.is(rule.getFunction())) {
            for (PmfmDTO pmfm : pmfms(rule)) {
                // The rule has PMFM here, so the filter above kept only measurements with a PMFM,
                // and getPmfm() is not null.
                if (measurements.stream().noneMatch(measurement -> Objects.equals(measurement.getPmfm().getId(), pmfm.getId()))) {
                    errors.add(newError(rule, feature, pmfm, null));
                }
            }
        }
    }

    /**
     * In each set of measurements taken together (of the survey, of a sampling operation, of an
     * individual), a used PMFM whose base PMFM takes a value of a precondition must take one of
     * the values that it allows (or none).
     */
    private static void controlPreconditions(ControlRuleDTO rule, SurveyDTO survey, List<ErrorDTO> errors) {
        for (List<MeasurementDTO> group : measurementGroups(survey)) {
            for (PreconditionRuleDTO precondition : rule.getPreconditions()) {
                // Inactive preconditions, and those missing a base or used rule, are passed over.
                if (!precondition.isActive() || precondition.getBaseRule() == null || precondition.getUsedRule() == null) {
                    continue;
                }
                MeasurementDTO base = find(group, precondition.getBaseRule());
                MeasurementDTO used = find(group, precondition.getUsedRule());
                // An error needs a base value among the base rule's allowed values and a used
                // value that fails the used rule. accept lets an empty used value pass, which
                // allows "none".
                if (base != null && used != null && !isEmpty(valueOf(base))
                        && among(valueOf(base), precondition.getBaseRule().getAllowedValues())
                        && !accept(precondition.getUsedRule(), valueOf(used))) {
                    // The error points at the used measurement under the PMFM feature, whatever
                    // feature the rule has.
                    errors.add(newError(rule, ControlFeature.MEASUREMENT_PMFM, used.getPmfm(), used));
                }
            }
        }
    }

    private static MeasurementDTO find(List<MeasurementDTO> group, ControlRuleDTO rule) {
        // Takes the first measurement of the group whose PMFM is one of the rule's.
        Set<Integer> ids = pmfms(rule).stream().map(PmfmDTO::getId).collect(Collectors.toSet());
        return group.stream().filter(measurement -> measurement.getPmfm() != null && ids.contains(measurement.getPmfm().getId()))
                .findFirst().orElse(null);
    }

    /** The measurements of the survey, of each sampling operation, and of each of their individuals. */
    private static List<List<MeasurementDTO>> measurementGroups(SurveyDTO survey) {
        List<List<MeasurementDTO>> groups = new ArrayList<>();
        // The survey's own measurements form one group, and its individual measurements form one
        // group per individual.
        addGroups(groups, survey.getMeasurements(), survey.getIndividualMeasurements());
        for (SamplingOperationDTO operation : survey.getSamplingOperations()) {
            addGroups(groups, operation.getMeasurements(), operation.getIndividualMeasurements());
        }
        return groups;
    }

    private static void addGroups(List<List<MeasurementDTO>> groups, List<MeasurementDTO> measurements,
                                  List<MeasurementDTO> individualMeasurements) {
        // Null measurements still add an empty group, so the survey and each operation always have
        // one.
        groups.add(measurements == null ? List.of() : measurements);
        if (individualMeasurements != null) {
            groups.addAll(individualMeasurements.stream()
                    .collect(Collectors.groupingBy(measurement -> Objects.toString(measurement.getIndividualId()),
                            LinkedHashMap::new, Collectors.toList())).values());
        }
    }

    /* -- Functions -- */

    /**
     * Whether a value passes a rule: filled for "not empty"; otherwise an empty value passes (being
     * filled is another rule), a number or a date lies within the bounds, a value is among the
     * allowed ones (by id, code or name); every element of a collection must pass.
     */
    static boolean accept(ControlRuleDTO rule, Object value) {
        ControlFunction function = ControlFunction.of(rule.getFunction());
        // NOT_EMPTY is the only function under which an empty value fails.
        if (function == ControlFunction.NOT_EMPTY) {
            return !isEmpty(value);
        }
        if (isEmpty(value)) {
            return true;
        }
        // Each element of a collection must pass; an empty collection has already passed above.
        if (value instanceof Collection<?> values) {
            return values.stream().allMatch(element -> accept(rule, element));
        }
        return switch (function) {
            case MIN_MAX -> (isEmpty(rule.getMin()) || compare(value, rule.getMin()) >= 0)
                    && (isEmpty(rule.getMax()) || compare(value, rule.getMax()) <= 0);
            case IS_AMONG -> among(value, rule.getAllowedValues());
            // PRECONDITION values pass here, since controlPreconditions judges those pairs itself.
            default -> true;
        };
    }

    private static int compare(Object value, Object bound) {
        String text = bound.toString().trim();
        if (value instanceof Number number) {
            // Numbers are compared as BigDecimal values, which ignores scale: 12 passes a max of
            // "12.0", and 2.50 equals "2.5".
            return new BigDecimal(number.toString()).compareTo(new BigDecimal(text));
        }
        if (value instanceof LocalDate date) {
            // Dates are compared to ISO bound text, e.g. "2020-06-01".
            return date.compareTo(LocalDate.parse(text));
        }
        // Other values are compared to the bound as text, ignoring case.
        return value.toString().compareToIgnoreCase(text);
    }

    private static boolean among(Object value, String allowedValues) {
        List<String> allowed = tokens(allowedValues);
        if (value instanceof Number number) {
            BigDecimal decimal = new BigDecimal(number.toString());
            // Numbers match numeric tokens by value only, so 3.0 matches "3", while a token such
            // as "1e3" never matches.
            return allowed.stream().anyMatch(token -> token.matches("-?\\d+(\\.\\d+)?") && new BigDecimal(token).compareTo(decimal) == 0);
        }
        List<String> texts = new ArrayList<>();
        // A bean matches by id, code, location label or name, all without case: a program coded
        // "REPHY" passes "rephy; SOMLIT".
        if (value instanceof QuadrigeBean bean && bean.getId() != null) {
            texts.add(String.valueOf(bean.getId()));
        }
        if (value instanceof CodeOnly code) {
            texts.add(code.getCode());
        }
        if (value instanceof LocationDTO location) {
            texts.add(location.getLabel());
        }
        if (value instanceof BaseReferentialDTO referential) {
            texts.add(referential.getName());
        }
        // Non-bean values, such as text or dates, are matched by their text.
        if (!(value instanceof QuadrigeBean)) {
            texts.add(value.toString());
        }
        return allowed.stream().anyMatch(token -> texts.stream().anyMatch(token::equalsIgnoreCase));
    }

    private static List<String> tokens(String allowedValues) {
        // Tokens are split on commas or semicolons, trimmed, and blank tokens dropped; null gives
        // none.
        return allowedValues == null ? List.of()
                : Arrays.stream(allowedValues.split("[,;]")).map(String::trim).filter(token -> !token.isEmpty()).toList();
    }

    private static Object valueOf(MeasurementDTO measurement) {
        // When both are set, the numerical value is used.
        return measurement.getNumericalValue() != null ? measurement.getNumericalValue() : measurement.getQualitativeValue();
    }

    private static List<PmfmDTO> pmfms(ControlRuleDTO rule) {
        // Rule PMFM entries without a PMFM are left out.
        return rule.getRulePmfms().stream().map(RulePmfmDTO::getPmfm).filter(Objects::nonNull).toList();
    }

    private static boolean isEmpty(Object value) {
        // Blank text and empty collections count as empty, as well as null.
        return value == null || value instanceof String text && text.isBlank()
                || value instanceof Collection<?> values && values.isEmpty();
    }

    private static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }

    /** An error, or a warning when the rule does not block: the rule's message, else one of its own. */
    private static ErrorDTO newError(ControlRuleDTO rule, ControlFeature feature, PmfmDTO pmfm, MeasurementDTO measurement) {
        ErrorDTO error = DaliBeanFactory.newErrorDTO();
        // A blocking rule gives an error and any other rule a warning, never both.
        error.setError(rule.isBlocking());
        error.setWarning(!rule.isBlocking());
        // The label is the PMFM's name when known, else the feature's label.
        String label = pmfm != null && pmfm.getName() != null ? pmfm.getName() : t(feature.labelKey);
        // The rule's own message wins; otherwise NOT_EMPTY rules get a "required" message and
        // other rules a failure message naming the rule code.
        error.setMessage(!isBlank(rule.getMessage()) ? rule.getMessage()
                : ControlFunction.NOT_EMPTY.is(rule.getFunction()) ? t("dali.control.required", label)
                : t("dali.control.rule.failed", label, rule.getCode()));
        error.setControlElementCode(feature.element.name());
        error.addPropertyName(feature.propertyName);
        if (pmfm != null) {
            error.setPmfmId(pmfm.getId());
        }
        if (measurement != null) {
            error.setIndividualId(measurement.getIndividualId());
        }
        return error;
    }
}
