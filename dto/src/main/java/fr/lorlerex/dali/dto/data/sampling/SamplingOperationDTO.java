/*
 * Declares the bean contract of a sampling operation: single-valued fields with getter and setter
 * pairs, and five child collections that share one family of indexed, size, add, remove and
 * contains methods. PMFMs and measurements each come as a plain and an individual List, and the
 * two measurement lists each have their own loaded flag. Errors stay a plain Collection returned
 * by the ErrorAware override. The PROPERTY_ constants give one change event name per property.
 */
package fr.lorlerex.dali.dto.data.sampling;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.ErrorAware;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LevelDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.quadrige3.ui.core.dto.CommentAware;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * A sampling operation of a survey, with its measurements; individual measurements
 * are kept apart from the others.
 */
public interface SamplingOperationDTO extends ErrorAware, CommentAware, QuadrigeBean {

    String PROPERTY_NAME = "name";

    String PROPERTY_COMMENT = "comment";

    String PROPERTY_TIME = "time";

    /**
     * Names the Double size measured in sizeUnit; it is unrelated to count methods such as
     * sizePmfms.
     */
    String PROPERTY_SIZE = "size";

    String PROPERTY_SIZE_UNIT = "sizeUnit";

    String PROPERTY_DEPTH = "depth";

    String PROPERTY_MIN_DEPTH = "minDepth";

    String PROPERTY_MAX_DEPTH = "maxDepth";

    String PROPERTY_INDIVIDUAL_COUNT = "individualCount";

    String PROPERTY_CONTROL_DATE = "controlDate";

    /**
     * Dirty and both loaded flags are primitive booleans, so they are never null, unlike the boxed
     * numeric fields.
     */
    String PROPERTY_DIRTY = "dirty";

    String PROPERTY_MEASUREMENTS_LOADED = "measurementsLoaded";

    String PROPERTY_INDIVIDUAL_MEASUREMENTS_LOADED = "individualMeasurementsLoaded";

    String PROPERTY_SAMPLING_EQUIPMENT = "samplingEquipment";

    String PROPERTY_POSITIONING = "positioning";

    String PROPERTY_COORDINATE = "coordinate";

    String PROPERTY_DEPTH_LEVEL = "depthLevel";

    String PROPERTY_SAMPLING_DEPARTMENT = "samplingDepartment";

    String PROPERTY_PMFMS = "pmfms";

    String PROPERTY_INDIVIDUAL_PMFMS = "individualPmfms";

    String PROPERTY_MEASUREMENTS = "measurements";

    String PROPERTY_INDIVIDUAL_MEASUREMENTS = "individualMeasurements";

    String PROPERTY_ERRORS = "errors";

    String getName();

    void setName(String name);

    @Override
    String getComment();

    @Override
    void setComment(String comment);

    /**
     * Seconds since midnight.
     */
    Integer getTime();

    /**
     * Boxed, so null means no time; for example 14:30:00 is stored as 14 * 3600 + 30 * 60 = 52200.
     */
    void setTime(Integer time);

    Double getSize();

    /**
     * Only meaningful together with getSizeUnit; the number itself carries no unit.
     */
    void setSize(Double size);

    UnitDTO getSizeUnit();

    void setSizeUnit(UnitDTO sizeUnit);

    /**
     * A single depth beside a min and a max depth; nothing in these signatures makes one depend on
     * the others.
     */
    Double getDepth();

    void setDepth(Double depth);

    Double getMinDepth();

    void setMinDepth(Double minDepth);

    Double getMaxDepth();

    void setMaxDepth(Double maxDepth);

    Integer getIndividualCount();

    /**
     * Boxed Integer, so it may be null; the interface does not link it to the size of the
     * individual measurement list.
     */
    void setIndividualCount(Integer individualCount);

    Date getControlDate();

    void setControlDate(Date controlDate);

    boolean isDirty();

    void setDirty(boolean dirty);

    /**
     * Separate from the individual flag, so one list can be marked loaded while the other is not.
     */
    boolean isMeasurementsLoaded();

    void setMeasurementsLoaded(boolean measurementsLoaded);

    boolean isIndividualMeasurementsLoaded();

    void setIndividualMeasurementsLoaded(boolean individualMeasurementsLoaded);

    SamplingEquipmentDTO getSamplingEquipment();

    void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment);

    PositioningSystemDTO getPositioning();

    void setPositioning(PositioningSystemDTO positioning);

    CoordinateDTO getCoordinate();

    void setCoordinate(CoordinateDTO coordinate);

    LevelDTO getDepthLevel();

    void setDepthLevel(LevelDTO depthLevel);

    DepartmentDTO getSamplingDepartment();

    void setSamplingDepartment(DepartmentDTO samplingDepartment);

    /**
     * Backed by a List, so an index reaches a fixed position, unlike the plain Collection of
     * errors.
     */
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
     * Individual PMFMs form their own list with the same family of methods as the plain ones.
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

    List<PmfmDTO> getIndividualPmfms();

    void setIndividualPmfms(List<PmfmDTO> individualPmfms);

    /**
     * Indexed read into the plain measurement list; individual measurements are reached through
     * getIndividualMeasurements(int) instead.
     */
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

    /**
     * Replaces the whole list; the add and remove methods instead change elements within it.
     */
    void setMeasurements(List<MeasurementDTO> measurements);

    /**
     * Same method family as the plain measurements, with its own loaded flag in
     * isIndividualMeasurementsLoaded.
     */
    MeasurementDTO getIndividualMeasurements(int index);

    boolean isIndividualMeasurementsEmpty();

    int sizeIndividualMeasurements();

    void addIndividualMeasurements(MeasurementDTO individualMeasurements);

    void addAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements);

    boolean removeIndividualMeasurements(MeasurementDTO individualMeasurements);

    boolean removeAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements);

    boolean containsIndividualMeasurements(MeasurementDTO individualMeasurements);

    boolean containsAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements);

    List<MeasurementDTO> getIndividualMeasurements();

    void setIndividualMeasurements(List<MeasurementDTO> individualMeasurements);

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
     * Overrides ErrorAware with the same Collection type, so errors keep Collection rather than
     * List even though the other child collections here are Lists.
     */
    @Override
    Collection<ErrorDTO> getErrors();

    void setErrors(Collection<ErrorDTO> errors);

}
