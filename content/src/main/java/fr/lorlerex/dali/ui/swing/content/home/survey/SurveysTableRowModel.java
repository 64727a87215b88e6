/*
 * Makes one survey a table row. The class implements SurveyDTO by forwarding every getter, setter
 * and collection method to the inherited delegateObject, so the actions can treat a row as a
 * survey. A pair of static binders goes to the parent for moving values between a row and a plain
 * SurveyDTO. In the actions, toBean builds the bean sent to the service and fromBean copies the
 * result back. Any abstract member added to SurveyDTO must be forwarded here too, or this class no
 * longer compiles.
 */
package fr.lorlerex.dali.ui.swing.content.home.survey;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.ErrorDTO;
import fr.lorlerex.dali.dto.SynchronizationStatusDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.data.survey.CampaignDTO;
import fr.lorlerex.dali.dto.data.survey.OccasionDTO;
import fr.lorlerex.dali.dto.data.survey.SurveyDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.LocationDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.QualityLevelDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.dto.system.QualificationHistoryDTO;
import fr.lorlerex.dali.dto.system.ValidationHistoryDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the surveys table: a survey.
 */
public class SurveysTableRowModel extends AbstractDaliRowUIModel<SurveyDTO, SurveysTableRowModel> implements SurveyDTO {

    /**
     * Built from SurveyDTO to this row class. Being static, one binder instance serves every row.
     */
    private static final Binder<SurveyDTO, SurveysTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(SurveyDTO.class, SurveysTableRowModel.class);

    /**
     * The reverse direction, from this row class to SurveyDTO; it is also shared by all rows.
     */
    private static final Binder<SurveysTableRowModel, SurveyDTO> TO_BEAN_BINDER = BinderFactory.newBinder(SurveysTableRowModel.class, SurveyDTO.class);

    /**
     * Handing the two binders to the parent is the only setup; the row declares no instance field
     * of its own.
     */
    public SurveysTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected SurveyDTO newBean() {
        return DaliBeanFactory.newSurveyDTO();
    }

    /**
     * Getters here read straight from delegateObject, so the row holds no copy and always shows
     * the delegate's current value.
     */
    @Override
    public Double getBottomDepth() {
        return delegateObject.getBottomDepth();
    }

    /**
     * Setters write through to delegateObject and fire no property change from this class itself.
     */
    @Override
    public void setBottomDepth(Double bottomDepth) {
        delegateObject.setBottomDepth(bottomDepth);
    }

    /**
     * Backs the campaign column, one of the four optional columns of SurveysTableModel.
     */
    @Override
    public CampaignDTO getCampaign() {
        return delegateObject.getCampaign();
    }

    /**
     * Campaign cells are editable in the table model; a value written here lands directly in the
     * delegate.
     */
    @Override
    public void setCampaign(CampaignDTO campaign) {
        delegateObject.setCampaign(campaign);
    }

    /**
     * Backs the comment column. It is separate from the positioning, validation and qualification
     * comments further down.
     */
    @Override
    public String getComment() {
        return delegateObject.getComment();
    }

    @Override
    public void setComment(String comment) {
        delegateObject.setComment(comment);
    }

    /**
     * The control date is kept apart from the validation date; ControlSurveyAction chooses rows by
     * the validation date, not this one.
     */
    @Override
    public Date getControlDate() {
        return delegateObject.getControlDate();
    }

    @Override
    public void setControlDate(Date controlDate) {
        delegateObject.setControlDate(controlDate);
    }

    /**
     * The coordinate is forwarded as one object; its parts are not exposed separately by the row.
     */
    @Override
    public CoordinateDTO getCoordinate() {
        return delegateObject.getCoordinate();
    }

    @Override
    public void setCoordinate(CoordinateDTO coordinate) {
        delegateObject.setCoordinate(coordinate);
    }

    /**
     * Backs the mandatory date column. It is a LocalDate, while the control, qualification,
     * validation and update dates are java.util.Date.
     */
    @Override
    public LocalDate getDate() {
        return delegateObject.getDate();
    }

    @Override
    public void setDate(LocalDate date) {
        delegateObject.setDate(date);
    }

    /**
     * The department is forwarded without any check against the other referential values.
     */
    @Override
    public DepartmentDTO getDepartment() {
        return delegateObject.getDepartment();
    }

    @Override
    public void setDepartment(DepartmentDTO department) {
        delegateObject.setDepartment(department);
    }

    /**
     * Read by the edit, delete and state-change actions. A dirty row blocks editing and state
     * changes, and keeps the table marked modified after a delete.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    /**
     * AbstractChangeSurveysStateAction calls this with false after copying the saved survey back,
     * which lets the table drop its modified flag.
     */
    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    /**
     * The errors group forwards every operation unchanged; duplicate handling and ordering are
     * whatever the delegate does.
     */
    @Override
    public void addAllErrors(Collection<ErrorDTO> errors) {
        delegateObject.addAllErrors(errors);
    }

    @Override
    public void addErrors(ErrorDTO errors) {
        delegateObject.addErrors(errors);
    }

    @Override
    public boolean containsAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.containsAllErrors(errors);
    }

    @Override
    public boolean containsErrors(ErrorDTO errors) {
        return delegateObject.containsErrors(errors);
    }

    /**
     * This is a Collection. ControlSurveyAction counts a survey as failed when any element has
     * isError true, so a survey holding only non-error entries counts as passed yet still has its
     * messages listed.
     */
    @Override
    public Collection<ErrorDTO> getErrors() {
        return delegateObject.getErrors();
    }

    /**
     * Index access is left to the delegate, including what happens on an index out of range.
     */
    @Override
    public ErrorDTO getErrors(int index) {
        return delegateObject.getErrors(index);
    }

    @Override
    public boolean removeAllErrors(Collection<ErrorDTO> errors) {
        return delegateObject.removeAllErrors(errors);
    }

    @Override
    public boolean removeErrors(ErrorDTO errors) {
        return delegateObject.removeErrors(errors);
    }

    /**
     * Replacing the errors goes through the delegate; the row does not merge the new list with the
     * old one.
     */
    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
        delegateObject.setErrors(errors);
    }

    @Override
    public int sizeErrors() {
        return delegateObject.sizeErrors();
    }

    /**
     * ControlSurveyAction lists messages only for surveys where this returns false.
     */
    @Override
    public boolean isErrorsEmpty() {
        return delegateObject.isErrorsEmpty();
    }

    /**
     * Individual measurements form their own list, apart from the measurements group below; each
     * call passes straight through.
     */
    @Override
    public void addAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
        delegateObject.addAllIndividualMeasurements(individualMeasurements);
    }

    @Override
    public void addIndividualMeasurements(MeasurementDTO individualMeasurements) {
        delegateObject.addIndividualMeasurements(individualMeasurements);
    }

    @Override
    public boolean containsAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
        return delegateObject.containsAllIndividualMeasurements(individualMeasurements);
    }

    @Override
    public boolean containsIndividualMeasurements(MeasurementDTO individualMeasurements) {
        return delegateObject.containsIndividualMeasurements(individualMeasurements);
    }

    /**
     * Returned as a List, unlike errors, observers, pmfm strategies and sampling operations, which
     * come back as Collections.
     */
    @Override
    public List<MeasurementDTO> getIndividualMeasurements() {
        return delegateObject.getIndividualMeasurements();
    }

    @Override
    public MeasurementDTO getIndividualMeasurements(int index) {
        return delegateObject.getIndividualMeasurements(index);
    }

    @Override
    public boolean removeAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
        return delegateObject.removeAllIndividualMeasurements(individualMeasurements);
    }

    @Override
    public boolean removeIndividualMeasurements(MeasurementDTO individualMeasurements) {
        return delegateObject.removeIndividualMeasurements(individualMeasurements);
    }

    /**
     * Setting replaces the whole individual measurement list held by the delegate.
     */
    @Override
    public void setIndividualMeasurements(List<MeasurementDTO> individualMeasurements) {
        delegateObject.setIndividualMeasurements(individualMeasurements);
    }

    @Override
    public int sizeIndividualMeasurements() {
        return delegateObject.sizeIndividualMeasurements();
    }

    @Override
    public boolean isIndividualMeasurementsEmpty() {
        return delegateObject.isIndividualMeasurementsEmpty();
    }

    /**
     * Individual pmfms form a group separate from the pmfms group below, with the same set of
     * forwarded operations.
     */
    @Override
    public void addAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
        delegateObject.addAllIndividualPmfms(individualPmfms);
    }

    @Override
    public void addIndividualPmfms(PmfmDTO individualPmfms) {
        delegateObject.addIndividualPmfms(individualPmfms);
    }

    @Override
    public boolean containsAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
        return delegateObject.containsAllIndividualPmfms(individualPmfms);
    }

    @Override
    public boolean containsIndividualPmfms(PmfmDTO individualPmfms) {
        return delegateObject.containsIndividualPmfms(individualPmfms);
    }

    /**
     * Returned as a List, read directly from the delegate.
     */
    @Override
    public List<PmfmDTO> getIndividualPmfms() {
        return delegateObject.getIndividualPmfms();
    }

    @Override
    public PmfmDTO getIndividualPmfms(int index) {
        return delegateObject.getIndividualPmfms(index);
    }

    @Override
    public boolean removeAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
        return delegateObject.removeAllIndividualPmfms(individualPmfms);
    }

    @Override
    public boolean removeIndividualPmfms(PmfmDTO individualPmfms) {
        return delegateObject.removeIndividualPmfms(individualPmfms);
    }

    @Override
    public void setIndividualPmfms(List<PmfmDTO> individualPmfms) {
        delegateObject.setIndividualPmfms(individualPmfms);
    }

    @Override
    public int sizeIndividualPmfms() {
        return delegateObject.sizeIndividualPmfms();
    }

    @Override
    public boolean isIndividualPmfmsEmpty() {
        return delegateObject.isIndividualPmfmsEmpty();
    }

    /**
     * Backs the mandatory location column.
     */
    @Override
    public LocationDTO getLocation() {
        return delegateObject.getLocation();
    }

    @Override
    public void setLocation(LocationDTO location) {
        delegateObject.setLocation(location);
    }

    /**
     * The measurements group has its own loaded flag, read and set further down.
     */
    @Override
    public void addAllMeasurements(Collection<MeasurementDTO> measurements) {
        delegateObject.addAllMeasurements(measurements);
    }

    @Override
    public void addMeasurements(MeasurementDTO measurements) {
        delegateObject.addMeasurements(measurements);
    }

    @Override
    public boolean containsAllMeasurements(Collection<MeasurementDTO> measurements) {
        return delegateObject.containsAllMeasurements(measurements);
    }

    @Override
    public boolean containsMeasurements(MeasurementDTO measurements) {
        return delegateObject.containsMeasurements(measurements);
    }

    /**
     * Returned as a List straight from the delegate, with no loading triggered by the row.
     */
    @Override
    public List<MeasurementDTO> getMeasurements() {
        return delegateObject.getMeasurements();
    }

    @Override
    public MeasurementDTO getMeasurements(int index) {
        return delegateObject.getMeasurements(index);
    }

    @Override
    public boolean removeAllMeasurements(Collection<MeasurementDTO> measurements) {
        return delegateObject.removeAllMeasurements(measurements);
    }

    @Override
    public boolean removeMeasurements(MeasurementDTO measurements) {
        return delegateObject.removeMeasurements(measurements);
    }

    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
        delegateObject.setMeasurements(measurements);
    }

    @Override
    public int sizeMeasurements() {
        return delegateObject.sizeMeasurements();
    }

    @Override
    public boolean isMeasurementsEmpty() {
        return delegateObject.isMeasurementsEmpty();
    }

    /**
     * A loaded flag sits beside the measurements, observers, photos and sampling operations. The
     * row only forwards these flags and never sets one on its own.
     */
    @Override
    public boolean isMeasurementsLoaded() {
        return delegateObject.isMeasurementsLoaded();
    }

    @Override
    public void setMeasurementsLoaded(boolean measurementsLoaded) {
        delegateObject.setMeasurementsLoaded(measurementsLoaded);
    }

    /**
     * Backs the name column, shown under the mnemonic label key.
     */
    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    /**
     * Observers are people; the group forwards add, contains, remove, size and emptiness checks
     * unchanged.
     */
    @Override
    public void addAllObservers(Collection<PersonDTO> observers) {
        delegateObject.addAllObservers(observers);
    }

    @Override
    public void addObservers(PersonDTO observers) {
        delegateObject.addObservers(observers);
    }

    @Override
    public boolean containsAllObservers(Collection<PersonDTO> observers) {
        return delegateObject.containsAllObservers(observers);
    }

    @Override
    public boolean containsObservers(PersonDTO observers) {
        return delegateObject.containsObservers(observers);
    }

    /**
     * Returned as a Collection, although an index read is also forwarded just below.
     */
    @Override
    public Collection<PersonDTO> getObservers() {
        return delegateObject.getObservers();
    }

    @Override
    public PersonDTO getObservers(int index) {
        return delegateObject.getObservers(index);
    }

    @Override
    public boolean removeAllObservers(Collection<PersonDTO> observers) {
        return delegateObject.removeAllObservers(observers);
    }

    @Override
    public boolean removeObservers(PersonDTO observers) {
        return delegateObject.removeObservers(observers);
    }

    @Override
    public void setObservers(Collection<PersonDTO> observers) {
        delegateObject.setObservers(observers);
    }

    @Override
    public int sizeObservers() {
        return delegateObject.sizeObservers();
    }

    @Override
    public boolean isObserversEmpty() {
        return delegateObject.isObserversEmpty();
    }

    /**
     * Observers loaded flag, forwarded like the others.
     */
    @Override
    public boolean isObserversLoaded() {
        return delegateObject.isObserversLoaded();
    }

    @Override
    public void setObserversLoaded(boolean observersLoaded) {
        delegateObject.setObserversLoaded(observersLoaded);
    }

    /**
     * The occasion is a single value, forwarded without checks.
     */
    @Override
    public OccasionDTO getOccasion() {
        return delegateObject.getOccasion();
    }

    @Override
    public void setOccasion(OccasionDTO occasion) {
        delegateObject.setOccasion(occasion);
    }

    /**
     * The photos group is reached from the home table; EditSurveyPhotosAction opens the
     * observation screen on its photos tab.
     */
    @Override
    public void addAllPhotos(Collection<PhotoDTO> photos) {
        delegateObject.addAllPhotos(photos);
    }

    @Override
    public void addPhotos(PhotoDTO photos) {
        delegateObject.addPhotos(photos);
    }

    @Override
    public boolean containsAllPhotos(Collection<PhotoDTO> photos) {
        return delegateObject.containsAllPhotos(photos);
    }

    @Override
    public boolean containsPhotos(PhotoDTO photos) {
        return delegateObject.containsPhotos(photos);
    }

    /**
     * Returned as a List straight from the delegate.
     */
    @Override
    public List<PhotoDTO> getPhotos() {
        return delegateObject.getPhotos();
    }

    @Override
    public PhotoDTO getPhotos(int index) {
        return delegateObject.getPhotos(index);
    }

    @Override
    public boolean removeAllPhotos(Collection<PhotoDTO> photos) {
        return delegateObject.removeAllPhotos(photos);
    }

    @Override
    public boolean removePhotos(PhotoDTO photos) {
        return delegateObject.removePhotos(photos);
    }

    @Override
    public void setPhotos(List<PhotoDTO> photos) {
        delegateObject.setPhotos(photos);
    }

    @Override
    public int sizePhotos() {
        return delegateObject.sizePhotos();
    }

    @Override
    public boolean isPhotosEmpty() {
        return delegateObject.isPhotosEmpty();
    }

    /**
     * Photos loaded flag, forwarded like the others.
     */
    @Override
    public boolean isPhotosLoaded() {
        return delegateObject.isPhotosLoaded();
    }

    @Override
    public void setPhotosLoaded(boolean photosLoaded) {
        delegateObject.setPhotosLoaded(photosLoaded);
    }

    /**
     * Pmfm strategies form a Collection-typed group, separate from the pmfms list.
     */
    @Override
    public void addAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        delegateObject.addAllPmfmStrategies(pmfmStrategies);
    }

    @Override
    public void addPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        delegateObject.addPmfmStrategies(pmfmStrategies);
    }

    @Override
    public boolean containsAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        return delegateObject.containsAllPmfmStrategies(pmfmStrategies);
    }

    @Override
    public boolean containsPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        return delegateObject.containsPmfmStrategies(pmfmStrategies);
    }

    /**
     * Returned as a Collection; the index read below is left to the delegate.
     */
    @Override
    public Collection<PmfmStrategyDTO> getPmfmStrategies() {
        return delegateObject.getPmfmStrategies();
    }

    @Override
    public PmfmStrategyDTO getPmfmStrategies(int index) {
        return delegateObject.getPmfmStrategies(index);
    }

    @Override
    public boolean removeAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        return delegateObject.removeAllPmfmStrategies(pmfmStrategies);
    }

    @Override
    public boolean removePmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        return delegateObject.removePmfmStrategies(pmfmStrategies);
    }

    @Override
    public void setPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
        delegateObject.setPmfmStrategies(pmfmStrategies);
    }

    @Override
    public int sizePmfmStrategies() {
        return delegateObject.sizePmfmStrategies();
    }

    @Override
    public boolean isPmfmStrategiesEmpty() {
        return delegateObject.isPmfmStrategiesEmpty();
    }

    /**
     * Pmfms form a List-typed group, separate from the individual pmfms above.
     */
    @Override
    public void addAllPmfms(Collection<PmfmDTO> pmfms) {
        delegateObject.addAllPmfms(pmfms);
    }

    @Override
    public void addPmfms(PmfmDTO pmfms) {
        delegateObject.addPmfms(pmfms);
    }

    @Override
    public boolean containsAllPmfms(Collection<PmfmDTO> pmfms) {
        return delegateObject.containsAllPmfms(pmfms);
    }

    @Override
    public boolean containsPmfms(PmfmDTO pmfms) {
        return delegateObject.containsPmfms(pmfms);
    }

    /**
     * Returned as a List from the delegate.
     */
    @Override
    public List<PmfmDTO> getPmfms() {
        return delegateObject.getPmfms();
    }

    @Override
    public PmfmDTO getPmfms(int index) {
        return delegateObject.getPmfms(index);
    }

    @Override
    public boolean removeAllPmfms(Collection<PmfmDTO> pmfms) {
        return delegateObject.removeAllPmfms(pmfms);
    }

    @Override
    public boolean removePmfms(PmfmDTO pmfms) {
        return delegateObject.removePmfms(pmfms);
    }

    @Override
    public void setPmfms(List<PmfmDTO> pmfms) {
        delegateObject.setPmfms(pmfms);
    }

    @Override
    public int sizePmfms() {
        return delegateObject.sizePmfms();
    }

    @Override
    public boolean isPmfmsEmpty() {
        return delegateObject.isPmfmsEmpty();
    }

    /**
     * The positioning system and its comment are two separate forwarded values.
     */
    @Override
    public PositioningSystemDTO getPositioning() {
        return delegateObject.getPositioning();
    }

    @Override
    public void setPositioning(PositioningSystemDTO positioning) {
        delegateObject.setPositioning(positioning);
    }

    /**
     * The positioning comment is distinct from the row's main comment column.
     */
    @Override
    public String getPositioningComment() {
        return delegateObject.getPositioningComment();
    }

    @Override
    public void setPositioningComment(String positioningComment) {
        delegateObject.setPositioningComment(positioningComment);
    }

    /**
     * Backs the mandatory program column.
     */
    @Override
    public ProgramDTO getProgram() {
        return delegateObject.getProgram();
    }

    @Override
    public void setProgram(ProgramDTO program) {
        delegateObject.setProgram(program);
    }

    /**
     * QualifySurveyAction passes its comment to the service instead of writing it here; the saved
     * value returns through fromBean.
     */
    @Override
    public String getQualificationComment() {
        return delegateObject.getQualificationComment();
    }

    @Override
    public void setQualificationComment(String qualificationComment) {
        delegateObject.setQualificationComment(qualificationComment);
    }

    /**
     * The qualification date is forwarded like the other java.util.Date values.
     */
    @Override
    public Date getQualificationDate() {
        return delegateObject.getQualificationDate();
    }

    @Override
    public void setQualificationDate(Date qualificationDate) {
        delegateObject.setQualificationDate(qualificationDate);
    }

    /**
     * QualifySurveyAction gives its chosen level to the service rather than to this setter.
     */
    @Override
    public QualityLevelDTO getQualityLevel() {
        return delegateObject.getQualityLevel();
    }

    @Override
    public void setQualityLevel(QualityLevelDTO qualityLevel) {
        delegateObject.setQualityLevel(qualityLevel);
    }

    /**
     * DuplicateSurveyAction sends toBean of the selected row to the service. What is copied from
     * this group is decided there.
     */
    @Override
    public void addAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
        delegateObject.addAllSamplingOperations(samplingOperations);
    }

    @Override
    public void addSamplingOperations(SamplingOperationDTO samplingOperations) {
        delegateObject.addSamplingOperations(samplingOperations);
    }

    @Override
    public boolean containsAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
        return delegateObject.containsAllSamplingOperations(samplingOperations);
    }

    @Override
    public boolean containsSamplingOperations(SamplingOperationDTO samplingOperations) {
        return delegateObject.containsSamplingOperations(samplingOperations);
    }

    /**
     * Returned as a Collection; the index read below goes to the delegate.
     */
    @Override
    public Collection<SamplingOperationDTO> getSamplingOperations() {
        return delegateObject.getSamplingOperations();
    }

    @Override
    public SamplingOperationDTO getSamplingOperations(int index) {
        return delegateObject.getSamplingOperations(index);
    }

    @Override
    public boolean removeAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
        return delegateObject.removeAllSamplingOperations(samplingOperations);
    }

    @Override
    public boolean removeSamplingOperations(SamplingOperationDTO samplingOperations) {
        return delegateObject.removeSamplingOperations(samplingOperations);
    }

    @Override
    public void setSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
        delegateObject.setSamplingOperations(samplingOperations);
    }

    @Override
    public int sizeSamplingOperations() {
        return delegateObject.sizeSamplingOperations();
    }

    @Override
    public boolean isSamplingOperationsEmpty() {
        return delegateObject.isSamplingOperationsEmpty();
    }

    /**
     * Sampling operations loaded flag, forwarded like the others.
     */
    @Override
    public boolean isSamplingOperationsLoaded() {
        return delegateObject.isSamplingOperationsLoaded();
    }

    @Override
    public void setSamplingOperationsLoaded(boolean samplingOperationsLoaded) {
        delegateObject.setSamplingOperationsLoaded(samplingOperationsLoaded);
    }

    /**
     * Backs the only column the table model makes read-only.
     */
    @Override
    public SynchronizationStatusDTO getSynchronizationStatus() {
        return delegateObject.getSynchronizationStatus();
    }

    @Override
    public void setSynchronizationStatus(SynchronizationStatusDTO synchronizationStatus) {
        delegateObject.setSynchronizationStatus(synchronizationStatus);
    }

    /**
     * The time is an Integer held apart from the LocalDate date.
     */
    @Override
    public Integer getTime() {
        return delegateObject.getTime();
    }

    @Override
    public void setTime(Integer time) {
        delegateObject.setTime(time);
    }

    /**
     * The update date is forwarded; nothing in the row sets it.
     */
    @Override
    public Date getUpdateDate() {
        return delegateObject.getUpdateDate();
    }

    @Override
    public void setUpdateDate(Date updateDate) {
        delegateObject.setUpdateDate(updateDate);
    }

    @Override
    public String getValidationComment() {
        return delegateObject.getValidationComment();
    }

    @Override
    public void setValidationComment(String validationComment) {
        delegateObject.setValidationComment(validationComment);
    }

    /**
     * This decides which state actions accept the row: ControlSurveyAction takes rows where it is
     * null, QualifySurveyAction rows where it is set.
     */
    @Override
    public Date getValidationDate() {
        return delegateObject.getValidationDate();
    }

    @Override
    public void setValidationDate(Date validationDate) {
        delegateObject.setValidationDate(validationDate);
    }

    /**
     * Only get and set are forwarded for the two history lists, so changing one means replacing
     * the whole list.
     */
    @Override
    public List<ValidationHistoryDTO> getValidationHistory() {
        return delegateObject.getValidationHistory();
    }

    @Override
    public void setValidationHistory(List<ValidationHistoryDTO> validationHistory) {
        delegateObject.setValidationHistory(validationHistory);
    }

    @Override
    public List<QualificationHistoryDTO> getQualificationHistory() {
        return delegateObject.getQualificationHistory();
    }

    /**
     * This is the last forwarded member; together the methods above cover the SurveyDTO members
     * this class implements.
     */
    @Override
    public void setQualificationHistory(List<QualificationHistoryDTO> qualificationHistory) {
        delegateObject.setQualificationHistory(qualificationHistory);
    }
}
