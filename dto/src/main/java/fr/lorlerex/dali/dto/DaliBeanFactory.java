/*
 * Maps each DTO interface of the module to the concrete Bean class that backs it, through pairs of
 * static methods. A typeOf method returns the Bean's Class object under the interface's bound, and
 * the matching new method builds a fresh instance with the Bean's no-argument constructor. Callers
 * can hold only interface types while this one place decides which class backs each of them. The
 * class has no fields and shares no state, so the methods need no setup and can be called in any
 * order. Changing the implementation of a DTO means editing both methods of its pair together.
 */
package fr.lorlerex.dali.dto;

import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.context.ContextDTOBean;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlElementDTOBean;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlFeatureDTOBean;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.ControlRuleDTOBean;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTO;
import fr.lorlerex.dali.dto.configuration.control.PreconditionRuleDTOBean;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.dto.configuration.control.RuleListDTOBean;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.department.DepartmentCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.department.DepartmentCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.location.LocationCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.location.LocationCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.person.PersonCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.person.PersonCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.pmfm.PmfmCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.pmfm.PmfmCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.taxon.TaxonCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.taxon.TaxonCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.filter.taxongroup.TaxonGroupCriteriaDTO;
import fr.lorlerex.dali.dto.configuration.filter.taxongroup.TaxonGroupCriteriaDTOBean;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.AppliedStrategyDTOBean;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTOBean;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgStratDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgStratDTOBean;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTOBean;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.StrategyDTOBean;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTOBean;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.photo.PhotoDTOBean;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTOBean;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTOBean;
import fr.lorlerex.dali.dto.data.survey.OccasionDTO;
import fr.lorlerex.dali.dto.data.survey.OccasionDTOBean;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTOBean;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyFilterDTOBean;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTO;
import fr.lorlerex.dali.dto.referential.AnalysisInstrumentDTOBean;
import fr.lorlerex.dali.dto.referential.CitationDTO;
import fr.lorlerex.dali.dto.referential.CitationDTOBean;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTOBean;
import fr.lorlerex.dali.dto.referential.GroupingDTO;
import fr.lorlerex.dali.dto.referential.GroupingDTOBean;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTO;
import fr.lorlerex.dali.dto.referential.GroupingTypeDTOBean;
import fr.lorlerex.dali.dto.referential.HarbourDTO;
import fr.lorlerex.dali.dto.referential.HarbourDTOBean;
import fr.lorlerex.dali.dto.referential.LevelDTO;
import fr.lorlerex.dali.dto.referential.LevelDTOBean;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.LocationDTOBean;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PersonDTOBean;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTOBean;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTOBean;
import fr.lorlerex.dali.dto.referential.PrivilegeDTO;
import fr.lorlerex.dali.dto.referential.PrivilegeDTOBean;
import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.dali.dto.referential.QualityLevelDTOBean;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTOBean;
import fr.lorlerex.dali.dto.referential.TaxonDTO;
import fr.lorlerex.dali.dto.referential.TaxonDTOBean;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTO;
import fr.lorlerex.dali.dto.referential.TaxonGroupDTOBean;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.dali.dto.referential.TaxonomicLevelDTOBean;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.UnitDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.dali.dto.referential.pmfm.ParameterGroupDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTOBean;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.dali.dto.referential.pmfm.QualitativeValueDTOBean;
import fr.lorlerex.dali.dto.system.QualificationHistoryDTO;
import fr.lorlerex.dali.dto.system.QualificationHistoryDTOBean;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTO;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTOBean;
import fr.lorlerex.dali.dto.system.extraction.ExtractionContextDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionContextDTOBean;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTOBean;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTOBean;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTOBean;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPmfmInfoDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPmfmInfoDTOBean;
import fr.lorlerex.dali.dto.system.extraction.FilterTypeDTO;
import fr.lorlerex.dali.dto.system.extraction.FilterTypeDTOBean;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTO;
import fr.lorlerex.dali.dto.system.extraction.PmfmPresetDTOBean;
import fr.lorlerex.dali.dto.system.synchronization.SynchroChangesDTO;
import fr.lorlerex.dali.dto.system.synchronization.SynchroChangesDTOBean;
import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTO;
import fr.lorlerex.dali.dto.system.synchronization.SynchroRowDTOBean;
import fr.lorlerex.dali.dto.system.synchronization.SynchroTableDTO;
import fr.lorlerex.dali.dto.system.synchronization.SynchroTableDTOBean;

/**
 * Holds only static methods and no fields. Each DTO gets two adjacent methods, typeOf and new. The
 * pairs are not grouped by package, so find a type by its name rather than by section.
 */
public class DaliBeanFactory {

    /**
     * The cast to Class<BeanType> is unchecked: BeanType is inferred from whatever the call site
     * assigns the result to, and generic types are erased, so nothing is tested at runtime here.
     * The returned object is always PhotoTypeDTOBean.class. Every typeOf method below follows this
     * same shape.
     */
    public static <BeanType extends PhotoTypeDTO> Class<BeanType> typeOfPhotoTypeDTO() {
        return (Class<BeanType>) PhotoTypeDTOBean.class;
    }

    /**
     * Builds a new object on each call with the no-argument constructor of PhotoTypeDTOBean, the
     * same class typeOfPhotoTypeDTO returns. The declared return type is the interface, so callers
     * never need to name the Bean class.
     */
    public static PhotoTypeDTO newPhotoTypeDTO() {
        return new PhotoTypeDTOBean();
    }

    /**
     * For example, Class<SurveyDTO> c = typeOfSurveyDTO() gives SurveyDTOBean.class, the same
     * class that newSurveyDTO() instantiates, so code that creates beans reflectively from c gets
     * objects of that class.
     */
    public static <BeanType extends SurveyDTO> Class<BeanType> typeOfSurveyDTO() {
        return (Class<BeanType>) SurveyDTOBean.class;
    }

    /**
     * Two calls never return the same reference, so changes made to one SurveyDTO instance do not
     * show up in another.
     */
    public static SurveyDTO newSurveyDTO() {
        return new SurveyDTOBean();
    }

    /**
     * Must name the same Bean class as newCampaignDTO just below; if only one of the two changes,
     * reflective creation and direct creation produce objects of different classes.
     */
    public static <BeanType extends CampaignDTO> Class<BeanType> typeOfCampaignDTO() {
        return (Class<BeanType>) CampaignDTOBean.class;
    }

    public static CampaignDTO newCampaignDTO() {
        return new CampaignDTOBean();
    }

    /**
     * ExtractionParameterDTOBean comes from the imported system.extraction package, so changing
     * that import changes both the class returned here and the one built by
     * newExtractionParameterDTO.
     */
    public static <BeanType extends ExtractionParameterDTO> Class<BeanType> typeOfExtractionParameterDTO() {
        return (Class<BeanType>) ExtractionParameterDTOBean.class;
    }

    public static ExtractionParameterDTO newExtractionParameterDTO() {
        return new ExtractionParameterDTOBean();
    }

    /**
     * Returns LocationDTOBean.class typed as a Class of whichever LocationDTO subtype the call
     * site expects.
     */
    public static <BeanType extends LocationDTO> Class<BeanType> typeOfLocationDTO() {
        return (Class<BeanType>) LocationDTOBean.class;
    }

    public static LocationDTO newLocationDTO() {
        return new LocationDTOBean();
    }

    /**
     * FilterDTO is a separate type from SurveyFilterDTO and FilterCriteriaDTO, which come from
     * other packages and have their own pairs further down.
     */
    public static <BeanType extends FilterDTO> Class<BeanType> typeOfFilterDTO() {
        return (Class<BeanType>) FilterDTOBean.class;
    }

    public static FilterDTO newFilterDTO() {
        return new FilterDTOBean();
    }

    public static <BeanType extends ExtractionPmfmInfoDTO> Class<BeanType> typeOfExtractionPmfmInfoDTO() {
        return (Class<BeanType>) ExtractionPmfmInfoDTOBean.class;
    }

    public static ExtractionPmfmInfoDTO newExtractionPmfmInfoDTO() {
        return new ExtractionPmfmInfoDTOBean();
    }

    /**
     * ParameterDTO, ParameterGroupDTO and ParameterTypeDTO each have their own pair. Only the
     * first two are imported, from referential.pmfm; ParameterTypeDTO resolves in this package.
     */
    public static <BeanType extends ParameterDTO> Class<BeanType> typeOfParameterDTO() {
        return (Class<BeanType>) ParameterDTOBean.class;
    }

    public static ParameterDTO newParameterDTO() {
        return new ParameterDTOBean();
    }

    /**
     * TaxonCriteriaDTO, from filter.taxon, is kept apart from TaxonDTO and TaxonGroupCriteriaDTO,
     * which each have their own pair.
     */
    public static <BeanType extends TaxonCriteriaDTO> Class<BeanType> typeOfTaxonCriteriaDTO() {
        return (Class<BeanType>) TaxonCriteriaDTOBean.class;
    }

    public static TaxonCriteriaDTO newTaxonCriteriaDTO() {
        return new TaxonCriteriaDTOBean();
    }

    /**
     * DepartmentDTO from the referential package is a different type from DepartmentCriteriaDTO,
     * whose pair appears further down.
     */
    public static <BeanType extends DepartmentDTO> Class<BeanType> typeOfDepartmentDTO() {
        return (Class<BeanType>) DepartmentDTOBean.class;
    }

    public static DepartmentDTO newDepartmentDTO() {
        return new DepartmentDTOBean();
    }

    /**
     * SamplingOperationDTOBean is imported from data.sampling; this method and
     * newSamplingOperationDTO both depend on that import.
     */
    public static <BeanType extends SamplingOperationDTO> Class<BeanType> typeOfSamplingOperationDTO() {
        return (Class<BeanType>) SamplingOperationDTOBean.class;
    }

    public static SamplingOperationDTO newSamplingOperationDTO() {
        return new SamplingOperationDTOBean();
    }

    /**
     * ValidationHistoryDTO and QualificationHistoryDTO both come from the system package, but each
     * is mapped by its own pair.
     */
    public static <BeanType extends ValidationHistoryDTO> Class<BeanType> typeOfValidationHistoryDTO() {
        return (Class<BeanType>) ValidationHistoryDTOBean.class;
    }

    public static ValidationHistoryDTO newValidationHistoryDTO() {
        return new ValidationHistoryDTOBean();
    }

    /**
     * FunctionDTO and FunctionDTOBean have no import, so Java resolves them in this package,
     * fr.lorlerex.dali.dto. Moving them to another package means adding imports here.
     */
    public static <BeanType extends FunctionDTO> Class<BeanType> typeOfFunctionDTO() {
        return (Class<BeanType>) FunctionDTOBean.class;
    }

    /**
     * Instantiates FunctionDTOBean, resolved from this same package, and hands it back typed as
     * FunctionDTO.
     */
    public static FunctionDTO newFunctionDTO() {
        return new FunctionDTOBean();
    }

    /**
     * SearchDateDTO has no import either, so it and SearchDateDTOBean are resolved in
     * fr.lorlerex.dali.dto, as FunctionDTO is; moving them means adding imports here.
     */
    public static <BeanType extends SearchDateDTO> Class<BeanType> typeOfSearchDateDTO() {
        return (Class<BeanType>) SearchDateDTOBean.class;
    }

    public static SearchDateDTO newSearchDateDTO() {
        return new SearchDateDTOBean();
    }

    /**
     * PmfmStrategyDTO comes from programStrategy, not from referential.pmfm where PmfmDTO lives;
     * the two have separate pairs.
     */
    public static <BeanType extends PmfmStrategyDTO> Class<BeanType> typeOfPmfmStrategyDTO() {
        return (Class<BeanType>) PmfmStrategyDTOBean.class;
    }

    public static PmfmStrategyDTO newPmfmStrategyDTO() {
        return new PmfmStrategyDTOBean();
    }

    /**
     * Returns PmfmCriteriaDTOBean.class from filter.pmfm; the cast does not check the type
     * argument chosen by the caller.
     */
    public static <BeanType extends PmfmCriteriaDTO> Class<BeanType> typeOfPmfmCriteriaDTO() {
        return (Class<BeanType>) PmfmCriteriaDTOBean.class;
    }

    public static PmfmCriteriaDTO newPmfmCriteriaDTO() {
        return new PmfmCriteriaDTOBean();
    }

    /**
     * SynchronizationStatusDTO and its Bean are not imported, so they resolve in this package,
     * unlike SynchroRowDTO, SynchroTableDTO and SynchroChangesDTO, which come from
     * system.synchronization.
     */
    public static <BeanType extends SynchronizationStatusDTO> Class<BeanType> typeOfSynchronizationStatusDTO() {
        return (Class<BeanType>) SynchronizationStatusDTOBean.class;
    }

    public static SynchronizationStatusDTO newSynchronizationStatusDTO() {
        return new SynchronizationStatusDTOBean();
    }

    public static <BeanType extends HarbourDTO> Class<BeanType> typeOfHarbourDTO() {
        return (Class<BeanType>) HarbourDTOBean.class;
    }

    public static HarbourDTO newHarbourDTO() {
        return new HarbourDTOBean();
    }

    /**
     * One of three pairs for the system.synchronization package, together with SynchroChangesDTO
     * and SynchroTableDTO further down.
     */
    public static <BeanType extends SynchroRowDTO> Class<BeanType> typeOfSynchroRowDTO() {
        return (Class<BeanType>) SynchroRowDTOBean.class;
    }

    public static SynchroRowDTO newSynchroRowDTO() {
        return new SynchroRowDTOBean();
    }

    /**
     * ExtractionDTO is the central type of system.extraction; its parts, such as context, period
     * and parameter DTOs, each get their own pair here rather than being built through this one.
     */
    public static <BeanType extends ExtractionDTO> Class<BeanType> typeOfExtractionDTO() {
        return (Class<BeanType>) ExtractionDTOBean.class;
    }

    public static ExtractionDTO newExtractionDTO() {
        return new ExtractionDTOBean();
    }

    /**
     * UnitDTOBean.class is returned as-is; no instance is created by this method.
     */
    public static <BeanType extends UnitDTO> Class<BeanType> typeOfUnitDTO() {
        return (Class<BeanType>) UnitDTOBean.class;
    }

    public static UnitDTO newUnitDTO() {
        return new UnitDTOBean();
    }

    public static <BeanType extends CitationDTO> Class<BeanType> typeOfCitationDTO() {
        return (Class<BeanType>) CitationDTOBean.class;
    }

    public static CitationDTO newCitationDTO() {
        return new CitationDTOBean();
    }

    public static <BeanType extends LevelDTO> Class<BeanType> typeOfLevelDTO() {
        return (Class<BeanType>) LevelDTOBean.class;
    }

    public static LevelDTO newLevelDTO() {
        return new LevelDTOBean();
    }

    /**
     * PmfmDTO has its own pair, separate from the parameter, matrix, fraction and method types of
     * the same referential.pmfm package.
     */
    public static <BeanType extends PmfmDTO> Class<BeanType> typeOfPmfmDTO() {
        return (Class<BeanType>) PmfmDTOBean.class;
    }

    public static PmfmDTO newPmfmDTO() {
        return new PmfmDTOBean();
    }

    /**
     * ControlElementDTO and ControlFeatureDTO from configuration.control have separate pairs;
     * neither is created as part of the other here.
     */
    public static <BeanType extends ControlElementDTO> Class<BeanType> typeOfControlElementDTO() {
        return (Class<BeanType>) ControlElementDTOBean.class;
    }

    public static ControlElementDTO newControlElementDTO() {
        return new ControlElementDTOBean();
    }

    /**
     * FilterCriteriaDTOBean is imported from the configuration.filter package, the same package as
     * FilterDTOBean.
     */
    public static <BeanType extends FilterCriteriaDTO> Class<BeanType> typeOfFilterCriteriaDTO() {
        return (Class<BeanType>) FilterCriteriaDTOBean.class;
    }

    public static FilterCriteriaDTO newFilterCriteriaDTO() {
        return new FilterCriteriaDTOBean();
    }

    public static <BeanType extends FilterTypeDTO> Class<BeanType> typeOfFilterTypeDTO() {
        return (Class<BeanType>) FilterTypeDTOBean.class;
    }

    public static FilterTypeDTO newFilterTypeDTO() {
        return new FilterTypeDTOBean();
    }

    public static <BeanType extends GroupingTypeDTO> Class<BeanType> typeOfGroupingTypeDTO() {
        return (Class<BeanType>) GroupingTypeDTOBean.class;
    }

    public static GroupingTypeDTO newGroupingTypeDTO() {
        return new GroupingTypeDTOBean();
    }

    /**
     * ExtractionContextDTOBean.class is typed to the caller's chosen ExtractionContextDTO subtype
     * without a runtime check.
     */
    public static <BeanType extends ExtractionContextDTO> Class<BeanType> typeOfExtractionContextDTO() {
        return (Class<BeanType>) ExtractionContextDTOBean.class;
    }

    public static ExtractionContextDTO newExtractionContextDTO() {
        return new ExtractionContextDTOBean();
    }

    public static <BeanType extends MatrixDTO> Class<BeanType> typeOfMatrixDTO() {
        return (Class<BeanType>) MatrixDTOBean.class;
    }

    public static MatrixDTO newMatrixDTO() {
        return new MatrixDTOBean();
    }

    /**
     * SamplingEquipmentDTO comes from the referential package, not from data.sampling where
     * SamplingOperationDTO lives.
     */
    public static <BeanType extends SamplingEquipmentDTO> Class<BeanType> typeOfSamplingEquipmentDTO() {
        return (Class<BeanType>) SamplingEquipmentDTOBean.class;
    }

    public static SamplingEquipmentDTO newSamplingEquipmentDTO() {
        return new SamplingEquipmentDTOBean();
    }

    public static <BeanType extends QualityLevelDTO> Class<BeanType> typeOfQualityLevelDTO() {
        return (Class<BeanType>) QualityLevelDTOBean.class;
    }

    public static QualityLevelDTO newQualityLevelDTO() {
        return new QualityLevelDTOBean();
    }

    public static <BeanType extends ControlFeatureDTO> Class<BeanType> typeOfControlFeatureDTO() {
        return (Class<BeanType>) ControlFeatureDTOBean.class;
    }

    public static ControlFeatureDTO newControlFeatureDTO() {
        return new ControlFeatureDTOBean();
    }

    /**
     * ErrorDTO and ErrorDTOBean are not imported, so like FunctionDTO they must stay in this
     * package or gain imports here.
     */
    public static <BeanType extends ErrorDTO> Class<BeanType> typeOfErrorDTO() {
        return (Class<BeanType>) ErrorDTOBean.class;
    }

    /**
     * Builds a fresh ErrorDTOBean on each call, typed as ErrorDTO.
     */
    public static ErrorDTO newErrorDTO() {
        return new ErrorDTOBean();
    }

    public static <BeanType extends TaxonDTO> Class<BeanType> typeOfTaxonDTO() {
        return (Class<BeanType>) TaxonDTOBean.class;
    }

    public static TaxonDTO newTaxonDTO() {
        return new TaxonDTOBean();
    }

    /**
     * Returns SynchroChangesDTOBean.class; newSynchroChangesDTO just below builds instances of
     * that same class.
     */
    public static <BeanType extends SynchroChangesDTO> Class<BeanType> typeOfSynchroChangesDTO() {
        return (Class<BeanType>) SynchroChangesDTOBean.class;
    }

    public static SynchroChangesDTO newSynchroChangesDTO() {
        return new SynchroChangesDTOBean();
    }

    public static <BeanType extends DepartmentCriteriaDTO> Class<BeanType> typeOfDepartmentCriteriaDTO() {
        return (Class<BeanType>) DepartmentCriteriaDTOBean.class;
    }

    public static DepartmentCriteriaDTO newDepartmentCriteriaDTO() {
        return new DepartmentCriteriaDTOBean();
    }

    public static <BeanType extends SynchroTableDTO> Class<BeanType> typeOfSynchroTableDTO() {
        return (Class<BeanType>) SynchroTableDTOBean.class;
    }

    public static SynchroTableDTO newSynchroTableDTO() {
        return new SynchroTableDTOBean();
    }

    /**
     * PhotoDTO, from data.photo, is a different type from PhotoTypeDTO at the top of the class.
     */
    public static <BeanType extends PhotoDTO> Class<BeanType> typeOfPhotoDTO() {
        return (Class<BeanType>) PhotoDTOBean.class;
    }

    public static PhotoDTO newPhotoDTO() {
        return new PhotoDTOBean();
    }

    public static <BeanType extends TaxonomicLevelDTO> Class<BeanType> typeOfTaxonomicLevelDTO() {
        return (Class<BeanType>) TaxonomicLevelDTOBean.class;
    }

    public static TaxonomicLevelDTO newTaxonomicLevelDTO() {
        return new TaxonomicLevelDTOBean();
    }

    /**
     * ProgramDTO, StrategyDTO, AppliedStrategyDTO, PmfmStrategyDTO and ProgStratDTO all come from
     * configuration.programStrategy, and each has its own pair.
     */
    public static <BeanType extends ProgramDTO> Class<BeanType> typeOfProgramDTO() {
        return (Class<BeanType>) ProgramDTOBean.class;
    }

    public static ProgramDTO newProgramDTO() {
        return new ProgramDTOBean();
    }

    public static <BeanType extends AppliedStrategyDTO> Class<BeanType> typeOfAppliedStrategyDTO() {
        return (Class<BeanType>) AppliedStrategyDTOBean.class;
    }

    public static AppliedStrategyDTO newAppliedStrategyDTO() {
        return new AppliedStrategyDTOBean();
    }

    /**
     * Returns ExtractionPeriodDTOBean.class; like the other typeOf methods it never instantiates
     * anything.
     */
    public static <BeanType extends ExtractionPeriodDTO> Class<BeanType> typeOfExtractionPeriodDTO() {
        return (Class<BeanType>) ExtractionPeriodDTOBean.class;
    }

    public static ExtractionPeriodDTO newExtractionPeriodDTO() {
        return new ExtractionPeriodDTOBean();
    }

    public static <BeanType extends FractionDTO> Class<BeanType> typeOfFractionDTO() {
        return (Class<BeanType>) FractionDTOBean.class;
    }

    public static FractionDTO newFractionDTO() {
        return new FractionDTOBean();
    }

    /**
     * ContextDTOBean is imported from configuration.context.
     */
    public static <BeanType extends ContextDTO> Class<BeanType> typeOfContextDTO() {
        return (Class<BeanType>) ContextDTOBean.class;
    }

    public static ContextDTO newContextDTO() {
        return new ContextDTOBean();
    }

    /**
     * MeasurementDTOBean comes from data.measurement; this method and newMeasurementDTO must keep
     * naming the same class.
     */
    public static <BeanType extends MeasurementDTO> Class<BeanType> typeOfMeasurementDTO() {
        return (Class<BeanType>) MeasurementDTOBean.class;
    }

    public static MeasurementDTO newMeasurementDTO() {
        return new MeasurementDTOBean();
    }

    public static <BeanType extends PrivilegeDTO> Class<BeanType> typeOfPrivilegeDTO() {
        return (Class<BeanType>) PrivilegeDTOBean.class;
    }

    public static PrivilegeDTO newPrivilegeDTO() {
        return new PrivilegeDTOBean();
    }

    /**
     * CoordinateDTO has no import, so it and CoordinateDTOBean are resolved in
     * fr.lorlerex.dali.dto.
     */
    public static <BeanType extends CoordinateDTO> Class<BeanType> typeOfCoordinateDTO() {
        return (Class<BeanType>) CoordinateDTOBean.class;
    }

    /**
     * Builds a new CoordinateDTOBean, typed as CoordinateDTO, on each call.
     */
    public static CoordinateDTO newCoordinateDTO() {
        return new CoordinateDTOBean();
    }

    public static <BeanType extends PmfmPresetDTO> Class<BeanType> typeOfPmfmPresetDTO() {
        return (Class<BeanType>) PmfmPresetDTOBean.class;
    }

    public static PmfmPresetDTO newPmfmPresetDTO() {
        return new PmfmPresetDTOBean();
    }

    /**
     * GroupingDTO and GroupingTypeDTO, both from referential, have separate pairs.
     */
    public static <BeanType extends GroupingDTO> Class<BeanType> typeOfGroupingDTO() {
        return (Class<BeanType>) GroupingDTOBean.class;
    }

    public static GroupingDTO newGroupingDTO() {
        return new GroupingDTOBean();
    }

    public static <BeanType extends TaxonGroupCriteriaDTO> Class<BeanType> typeOfTaxonGroupCriteriaDTO() {
        return (Class<BeanType>) TaxonGroupCriteriaDTOBean.class;
    }

    public static TaxonGroupCriteriaDTO newTaxonGroupCriteriaDTO() {
        return new TaxonGroupCriteriaDTOBean();
    }

    public static <BeanType extends TaxonGroupDTO> Class<BeanType> typeOfTaxonGroupDTO() {
        return (Class<BeanType>) TaxonGroupDTOBean.class;
    }

    public static TaxonGroupDTO newTaxonGroupDTO() {
        return new TaxonGroupDTOBean();
    }

    /**
     * StateDTO is another type without an import; it and StateDTOBean come from this package.
     */
    public static <BeanType extends StateDTO> Class<BeanType> typeOfStateDTO() {
        return (Class<BeanType>) StateDTOBean.class;
    }

    /**
     * Returns a fresh StateDTOBean typed as StateDTO.
     */
    public static StateDTO newStateDTO() {
        return new StateDTOBean();
    }

    /**
     * ControlRuleDTO, PreconditionRuleDTO, RulePmfmDTO and RuleListDTO, all from
     * configuration.control, each have their own pair.
     */
    public static <BeanType extends ControlRuleDTO> Class<BeanType> typeOfControlRuleDTO() {
        return (Class<BeanType>) ControlRuleDTOBean.class;
    }

    public static ControlRuleDTO newControlRuleDTO() {
        return new ControlRuleDTOBean();
    }

    /**
     * OccasionDTO shares the data.survey package with SurveyDTO, CampaignDTO and SurveyFilterDTO.
     */
    public static <BeanType extends OccasionDTO> Class<BeanType> typeOfOccasionDTO() {
        return (Class<BeanType>) OccasionDTOBean.class;
    }

    public static OccasionDTO newOccasionDTO() {
        return new OccasionDTOBean();
    }

    public static <BeanType extends MethodDTO> Class<BeanType> typeOfMethodDTO() {
        return (Class<BeanType>) MethodDTOBean.class;
    }

    public static MethodDTO newMethodDTO() {
        return new MethodDTOBean();
    }

    public static <BeanType extends PositioningSystemDTO> Class<BeanType> typeOfPositioningSystemDTO() {
        return (Class<BeanType>) PositioningSystemDTOBean.class;
    }

    public static PositioningSystemDTO newPositioningSystemDTO() {
        return new PositioningSystemDTOBean();
    }

    /**
     * PersonDTOBean.class is typed to the caller's chosen PersonDTO subtype; generics are erased,
     * so that choice is not checked here.
     */
    public static <BeanType extends PersonDTO> Class<BeanType> typeOfPersonDTO() {
        return (Class<BeanType>) PersonDTOBean.class;
    }

    public static PersonDTO newPersonDTO() {
        return new PersonDTOBean();
    }

    /**
     * QualificationHistoryDTOBean is imported from the system package, next to
     * ValidationHistoryDTOBean.
     */
    public static <BeanType extends QualificationHistoryDTO> Class<BeanType> typeOfQualificationHistoryDTO() {
        return (Class<BeanType>) QualificationHistoryDTOBean.class;
    }

    public static QualificationHistoryDTO newQualificationHistoryDTO() {
        return new QualificationHistoryDTOBean();
    }

    public static <BeanType extends AnalysisInstrumentDTO> Class<BeanType> typeOfAnalysisInstrumentDTO() {
        return (Class<BeanType>) AnalysisInstrumentDTOBean.class;
    }

    public static AnalysisInstrumentDTO newAnalysisInstrumentDTO() {
        return new AnalysisInstrumentDTOBean();
    }

    public static <BeanType extends RulePmfmDTO> Class<BeanType> typeOfRulePmfmDTO() {
        return (Class<BeanType>) RulePmfmDTOBean.class;
    }

    public static RulePmfmDTO newRulePmfmDTO() {
        return new RulePmfmDTOBean();
    }

    /**
     * LocationCriteriaDTO from filter.location is kept apart from LocationDTO in referential.
     */
    public static <BeanType extends LocationCriteriaDTO> Class<BeanType> typeOfLocationCriteriaDTO() {
        return (Class<BeanType>) LocationCriteriaDTOBean.class;
    }

    public static LocationCriteriaDTO newLocationCriteriaDTO() {
        return new LocationCriteriaDTOBean();
    }

    public static <BeanType extends PreconditionRuleDTO> Class<BeanType> typeOfPreconditionRuleDTO() {
        return (Class<BeanType>) PreconditionRuleDTOBean.class;
    }

    public static PreconditionRuleDTO newPreconditionRuleDTO() {
        return new PreconditionRuleDTOBean();
    }

    /**
     * SurveyFilterDTO lives in data.survey, not in configuration.filter with FilterDTO.
     */
    public static <BeanType extends SurveyFilterDTO> Class<BeanType> typeOfSurveyFilterDTO() {
        return (Class<BeanType>) SurveyFilterDTOBean.class;
    }

    public static SurveyFilterDTO newSurveyFilterDTO() {
        return new SurveyFilterDTOBean();
    }

    /**
     * ProgStratDTOBean is imported from configuration.programStrategy.
     */
    public static <BeanType extends ProgStratDTO> Class<BeanType> typeOfProgStratDTO() {
        return (Class<BeanType>) ProgStratDTOBean.class;
    }

    public static ProgStratDTO newProgStratDTO() {
        return new ProgStratDTOBean();
    }

    public static <BeanType extends RuleListDTO> Class<BeanType> typeOfRuleListDTO() {
        return (Class<BeanType>) RuleListDTOBean.class;
    }

    public static RuleListDTO newRuleListDTO() {
        return new RuleListDTOBean();
    }

    /**
     * QualitativeValueDTOBean comes from referential.pmfm.
     */
    public static <BeanType extends QualitativeValueDTO> Class<BeanType> typeOfQualitativeValueDTO() {
        return (Class<BeanType>) QualitativeValueDTOBean.class;
    }

    public static QualitativeValueDTO newQualitativeValueDTO() {
        return new QualitativeValueDTOBean();
    }

    public static <BeanType extends PersonCriteriaDTO> Class<BeanType> typeOfPersonCriteriaDTO() {
        return (Class<BeanType>) PersonCriteriaDTOBean.class;
    }

    public static PersonCriteriaDTO newPersonCriteriaDTO() {
        return new PersonCriteriaDTOBean();
    }

    /**
     * ParameterTypeDTO and ParameterTypeDTOBean have no import, so they resolve in this package,
     * unlike ParameterDTO and ParameterGroupDTO.
     */
    public static <BeanType extends ParameterTypeDTO> Class<BeanType> typeOfParameterTypeDTO() {
        return (Class<BeanType>) ParameterTypeDTOBean.class;
    }

    /**
     * Returns a new ParameterTypeDTOBean typed as ParameterTypeDTO.
     */
    public static ParameterTypeDTO newParameterTypeDTO() {
        return new ParameterTypeDTOBean();
    }

    public static <BeanType extends StrategyDTO> Class<BeanType> typeOfStrategyDTO() {
        return (Class<BeanType>) StrategyDTOBean.class;
    }

    public static StrategyDTO newStrategyDTO() {
        return new StrategyDTOBean();
    }

    /**
     * ParameterGroupDTOBean comes from referential.pmfm, like ParameterDTOBean.
     */
    public static <BeanType extends ParameterGroupDTO> Class<BeanType> typeOfParameterGroupDTO() {
        return (Class<BeanType>) ParameterGroupDTOBean.class;
    }

    /**
     * To add a DTO, add a typeOf and new method in this same form, plus imports when its package
     * is not fr.lorlerex.dali.dto.
     */
    public static ParameterGroupDTO newParameterGroupDTO() {
        return new ParameterGroupDTOBean();
    }
}
