/*
 * Declares the full contract of a survey record. It covers scalar details such as name, day, time
 * and depth; review dates and comments; single links to referential objects such as program,
 * location, campaign and occasion; and several collections of child objects. Each property has a
 * PROPERTY_ constant named after its getter and setter. Every collection shares one family of
 * methods for reading by index, testing, counting, adding, removing and checking membership,
 * besides whole get and set. Review and synchronisation state is carried through dates, a dirty
 * flag, four loaded flags and a synchronisation status.
 */
package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.system.QualificationHistoryDTO;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A survey: a place, a date and a program, with its sampling operations, measurements,
 * photos and observers.
 */
public interface SurveyDTO extends ErrorAware, CommentAware, QuadrigeBean {

    /**
     * Each constant equals the property name of a getter and setter pair below under the JavaBeans
     * rule, so getBottomDepth and setBottomDepth go with bottomDepth. Renaming a method without
     * its constant breaks that match.
     */
    String PROPERTY_NAME = "name";

    String PROPERTY_DATE = "date";

    String PROPERTY_TIME = "time";

    String PROPERTY_BOTTOM_DEPTH = "bottomDepth";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_POSITIONING_COMMENT = "positioningComment";

    String PROPERTY_CONTROL_DATE = "controlDate";

    String PROPERTY_VALIDATION_DATE = "validationDate";

    String PROPERTY_VALIDATION_COMMENT = "validationComment";

    String PROPERTY_QUALIFICATION_DATE = "qualificationDate";

    String PROPERTY_QUALIFICATION_COMMENT = "qualificationComment";

    String PROPERTY_UPDATE_DATE = "updateDate";

    String PROPERTY_DIRTY = "dirty";

    String PROPERTY_SAMPLING_OPERATIONS_LOADED = "samplingOperationsLoaded";

    String PROPERTY_OBSERVERS_LOADED = "observersLoaded";

    String PROPERTY_MEASUREMENTS_LOADED = "measurementsLoaded";

    String PROPERTY_PHOTOS_LOADED = "photosLoaded";

    String PROPERTY_DEPARTMENT = "department";

    String PROPERTY_COORDINATE = "coordinate";

    String PROPERTY_POSITIONING = "positioning";

    String PROPERTY_CAMPAIGN = "campaign";

    String PROPERTY_OCCASION = "occasion";

    String PROPERTY_INDIVIDUAL_PMFMS = "individualPmfms";

    String PROPERTY_PMFMS = "pmfms";

    String PROPERTY_SAMPLING_OPERATIONS = "samplingOperations";

    String PROPERTY_PHOTOS = "photos";

    String PROPERTY_PROGRAM = "program";

    String PROPERTY_MEASUREMENTS = "measurements";

    String PROPERTY_OBSERVERS = "observers";

    String PROPERTY_SYNCHRONIZATION_STATUS = "synchronizationStatus";

    String PROPERTY_ERRORS = "errors";

    String PROPERTY_INDIVIDUAL_MEASUREMENTS = "individualMeasurements";

    String PROPERTY_LOCATION = "location";

    String PROPERTY_QUALITY_LEVEL = "qualityLevel";

    String PROPERTY_PMFM_STRATEGIES = "pmfmStrategies";

    String PROPERTY_VALIDATION_HISTORY = "validationHistory";

    String PROPERTY_QUALIFICATION_HISTORY = "qualificationHistory";

    String getName();

    void setName(String name);

    /**
     * A LocalDate holds only the day, and the time of day is a separate Integer, so a full moment
     * needs both values together.
     */
    LocalDate getDate();

    void setDate(LocalDate date);

    /**
     * Seconds since midnight.
     */
    Integer getTime();

    /**
     * For example, 14:30 is stored as 14 × 3600 + 30 × 60 = 52200. A time within one day runs from
     * 0 to 86399, and because the value is boxed it may also be null.
     */
    void setTime(Integer time);

    /**
     * This is a boxed Double, so a survey may carry no depth at all, and the contract does not fix
     * a unit.
     */
    Double getBottomDepth();

    void setBottomDepth(Double bottomDepth);

    /**
     * Redeclared from CommentAware, so code written against CommentAware reaches this survey
     * comment. The positioning, validation and qualification comments are separate properties.
     */
    @Override
    String getComment();

    @Override
    void setComment(String comment);

    String getPositioningComment();

    void setPositioningComment(String positioningComment);

    /**
     * The control, validation, qualification and update moments are java.util.Date values that
     * include a time, unlike the LocalDate day above.
     */
    Date getControlDate();

    void setControlDate(Date controlDate);

    Date getValidationDate();

    void setValidationDate(Date validationDate);

    String getValidationComment();

    void setValidationComment(String validationComment);

    Date getQualificationDate();

    void setQualificationDate(Date qualificationDate);

    String getQualificationComment();

    void setQualificationComment(String qualificationComment);

    Date getUpdateDate();

    void setUpdateDate(Date updateDate);

    /**
     * These are primitive booleans, so unlike the boxed properties they can never be null. The
     * four loaded flags match the sampling operation, observer, measurement and photo collections
     * by name only.
     */
    boolean isDirty();

    void setDirty(boolean dirty);

    boolean isSamplingOperationsLoaded();

    void setSamplingOperationsLoaded(boolean samplingOperationsLoaded);

    boolean isObserversLoaded();

    void setObserversLoaded(boolean observersLoaded);

    boolean isMeasurementsLoaded();

    void setMeasurementsLoaded(boolean measurementsLoaded);

    boolean isPhotosLoaded();

    void setPhotosLoaded(boolean photosLoaded);

    DepartmentDTO getDepartment();

    void setDepartment(DepartmentDTO department);

    CoordinateDTO getCoordinate();

    void setCoordinate(CoordinateDTO coordinate);

    PositioningSystemDTO getPositioning();

    void setPositioning(PositioningSystemDTO positioning);

    CampaignDTO getCampaign();

    void setCampaign(CampaignDTO campaign);

    OccasionDTO getOccasion();

    void setOccasion(OccasionDTO occasion);

    /**
     * Each collection property has the same family of methods: get by index, isEmpty, size, add,
     * addAll, remove and removeAll returning a boolean, contains and containsAll, plus whole get
     * and set. All of them share the one PROPERTY_ name of that collection.
     */
    PmfmDTO getIndividualPmfms(int index);

    boolean isIndividualPmfmsEmpty();

    int sizeIndividualPmfms();

    void addIndividualPmfms(PmfmDTO individualPmfms);

    void addAllIndividualPmfms(Collection<PmfmDTO> individualPmfms);

    boolean removeIndividualPmfms(PmfmDTO individualPmfms);

    boolean removeAllIndividualPmfms(Collection<PmfmDTO> individualPmfms);

    boolean containsIndividualPmfms(PmfmDTO individualPmfms);

    boolean containsAllIndividualPmfms(Collection<PmfmDTO> individualPmfms);

    /**
     * Individual pmfms and pmfms are two separate lists of the same PmfmDTO type. Nothing in this
     * contract keeps one a subset of the other.
     */
    List<PmfmDTO> getIndividualPmfms();

    void setIndividualPmfms(List<PmfmDTO> individualPmfms);

    PmfmDTO getPmfms(int index);

    boolean isPmfmsEmpty();

    int sizePmfms();

    void addPmfms(PmfmDTO pmfms);

    void addAllPmfms(Collection<PmfmDTO> pmfms);

    boolean removePmfms(PmfmDTO pmfms);

    boolean removeAllPmfms(Collection<PmfmDTO> pmfms);

    boolean containsPmfms(PmfmDTO pmfms);

    boolean containsAllPmfms(Collection<PmfmDTO> pmfms);

    List<PmfmDTO> getPmfms();

    void setPmfms(List<PmfmDTO> pmfms);

    /**
     * Sampling operations, observers, errors and pmfm strategies are typed as Collection rather
     * than List, yet they still offer access by index. An implementation therefore needs a stable
     * order for the index getters to return consistent elements.
     */
    SamplingOperationDTO getSamplingOperations(int index);

    boolean isSamplingOperationsEmpty();

    int sizeSamplingOperations();

    void addSamplingOperations(SamplingOperationDTO samplingOperations);

    void addAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations);

    boolean removeSamplingOperations(SamplingOperationDTO samplingOperations);

    boolean removeAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations);

    boolean containsSamplingOperations(SamplingOperationDTO samplingOperations);

    boolean containsAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations);

    Collection<SamplingOperationDTO> getSamplingOperations();

    void setSamplingOperations(Collection<SamplingOperationDTO> samplingOperations);

    PhotoDTO getPhotos(int index);

    boolean isPhotosEmpty();

    int sizePhotos();

    void addPhotos(PhotoDTO photos);

    void addAllPhotos(Collection<PhotoDTO> photos);

    boolean removePhotos(PhotoDTO photos);

    boolean removeAllPhotos(Collection<PhotoDTO> photos);

    boolean containsPhotos(PhotoDTO photos);

    boolean containsAllPhotos(Collection<PhotoDTO> photos);

    List<PhotoDTO> getPhotos();

    void setPhotos(List<PhotoDTO> photos);

    ProgramDTO getProgram();

    void setProgram(ProgramDTO program);

    MeasurementDTO getMeasurements(int index);

    boolean isMeasurementsEmpty();

    int sizeMeasurements();

    void addMeasurements(MeasurementDTO measurements);

    void addAllMeasurements(Collection<MeasurementDTO> measurements);

    boolean removeMeasurements(MeasurementDTO measurements);

    boolean removeAllMeasurements(Collection<MeasurementDTO> measurements);

    boolean containsMeasurements(MeasurementDTO measurements);

    boolean containsAllMeasurements(Collection<MeasurementDTO> measurements);

    List<MeasurementDTO> getMeasurements();

    void setMeasurements(List<MeasurementDTO> measurements);

    PersonDTO getObservers(int index);

    boolean isObserversEmpty();

    int sizeObservers();

    void addObservers(PersonDTO observers);

    void addAllObservers(Collection<PersonDTO> observers);

    boolean removeObservers(PersonDTO observers);

    boolean removeAllObservers(Collection<PersonDTO> observers);

    boolean containsObservers(PersonDTO observers);

    boolean containsAllObservers(Collection<PersonDTO> observers);

    Collection<PersonDTO> getObservers();

    void setObservers(Collection<PersonDTO> observers);

    /**
     * Holds a single SynchronizationStatusDTO object, whereas SynchronizationStatusValues numbers
     * the statuses 1 to 3 with the codes DIRTY, READY_TO_SYNC and SYNC.
     */
    SynchronizationStatusDTO getSynchronizationStatus();

    void setSynchronizationStatus(SynchronizationStatusDTO synchronizationStatus);

    ErrorDTO getErrors(int index);

    boolean isErrorsEmpty();

    int sizeErrors();

    void addErrors(ErrorDTO errors);

    void addAllErrors(Collection<ErrorDTO> errors);

    boolean removeErrors(ErrorDTO errors);

    boolean removeAllErrors(Collection<ErrorDTO> errors);

    boolean containsErrors(ErrorDTO errors);

    boolean containsAllErrors(Collection<ErrorDTO> errors);

    /**
     * Overrides the ErrorAware getter. The per-element add, remove and contains methods around it
     * are declared in this interface.
     */
    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

    MeasurementDTO getIndividualMeasurements(int index);

    boolean isIndividualMeasurementsEmpty();

    int sizeIndividualMeasurements();

    void addIndividualMeasurements(MeasurementDTO individualMeasurements);

    void addAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements);

    boolean removeIndividualMeasurements(MeasurementDTO individualMeasurements);

    boolean removeAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements);

    boolean containsIndividualMeasurements(MeasurementDTO individualMeasurements);

    boolean containsAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements);

    /**
     * Individual measurements form a list kept apart from measurements, both of type
     * MeasurementDTO, which mirrors the pmfm pair above.
     */
    List<MeasurementDTO> getIndividualMeasurements();

    void setIndividualMeasurements(List<MeasurementDTO> individualMeasurements);

    LocationDTO getLocation();

    void setLocation(LocationDTO location);

    QualityLevelDTO getQualityLevel();

    void setQualityLevel(QualityLevelDTO qualityLevel);

    PmfmStrategyDTO getPmfmStrategies(int index);

    boolean isPmfmStrategiesEmpty();

    int sizePmfmStrategies();

    void addPmfmStrategies(PmfmStrategyDTO pmfmStrategies);

    void addAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    boolean removePmfmStrategies(PmfmStrategyDTO pmfmStrategies);

    boolean removeAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    boolean containsPmfmStrategies(PmfmStrategyDTO pmfmStrategies);

    boolean containsAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    Collection<PmfmStrategyDTO> getPmfmStrategies();

    void setPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies);

    /**
     * The validations and cancelled validations of the survey, oldest first.
     */
    List<ValidationHistoryDTO> getValidationHistory();

    /**
     * The validation and qualification histories have only whole get and set, with none of the
     * per-element methods, so adding one entry means working on the whole list.
     */
    void setValidationHistory(List<ValidationHistoryDTO> validationHistory);

    /**
     * The qualifications of the survey, oldest first.
     */
    List<QualificationHistoryDTO> getQualificationHistory();

    void setQualificationHistory(List<QualificationHistoryDTO> qualificationHistory);

}
