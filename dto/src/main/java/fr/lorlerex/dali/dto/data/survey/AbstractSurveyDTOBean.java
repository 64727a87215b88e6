/*
 * Holds one survey's editable state as bound bean properties. These are scalar values such as
 * name, date, depth and review dates; references to program, location, campaign and similar
 * records; and several child collections (pmfms, measurements, sampling operations, photos,
 * observers, errors, strategies, histories). Every setter reads the old value through its getter,
 * stores the new one and passes both to the inherited firePropertyChange, so each assignment made
 * through a setter is reported as a named property change. Collection fields start null and become
 * empty LinkedLists the first time their getter runs, while the isXEmpty and sizeX helpers read
 * the field directly and allocate nothing. The add and remove helpers fire an event naming the
 * changed element or argument collection, while edits made directly on a returned collection fire
 * nothing.
 */
package fr.lorlerex.dali.dto.data.survey;

import fr.lorlerex.dali.dto.CoordinateDTO;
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
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Abstract AbstractSurveyDTOBean class.</p>
 *
 */
public abstract class AbstractSurveyDTOBean extends QuadrigeAbstractBean implements SurveyDTO {

	/**
	 * Fixed serialization version identifier; changing it makes instances serialized with the
	 * previous value fail to deserialize against this class.
	 */
	private static final long serialVersionUID = 3775768435904362296L;

	/** {@inheritDoc} */
	@Override
	public String getName() {
		return name;
	}

	/** {@inheritDoc} */
	@Override
	public void setName(String name) {
		// The old value is read through getName() rather than the field, so a subclass overriding
		// the getter decides what is reported as the previous value; every setter in this class
		// follows the same read, assign, fire order.
		String oldValue = getName();
		this.name = name;
        firePropertyChange("name", oldValue, name);
	}

	/**
	 * Protected, so subclasses may assign it directly; such writes bypass setName and therefore
	 * produce no property change event.
	 */
	protected String name;

	/** {@inheritDoc} */
	@Override
	public LocalDate getDate() {
		return date;
	}

	/** {@inheritDoc} */
	@Override
	public void setDate(LocalDate date) {
		// Unlike controlDate, validationDate, qualificationDate and updateDate, which are
		// java.util.Date, this value is a LocalDate with no time-of-day or time-zone part.
		LocalDate oldValue = getDate();
		this.date = date;
        firePropertyChange("date", oldValue, date);
	}

	protected LocalDate date;

	/** {@inheritDoc} */
	@Override
	public java.lang.Integer getTime() {
		return time;
	}

	/** {@inheritDoc} */
	@Override
	public void setTime(java.lang.Integer time) {
		java.lang.Integer oldValue = getTime();
		this.time = time;
        firePropertyChange("time", oldValue, time);
	}

	/**
	 * Boxed Integer, so it can hold null as well as zero; callers unboxing it into an int must
	 * check for null first or get a NullPointerException.
	 */
	protected java.lang.Integer time;

	/** {@inheritDoc} */
	@Override
	public java.lang.Double getBottomDepth() {
		return bottomDepth;
	}

	/** {@inheritDoc} */
	@Override
	public void setBottomDepth(java.lang.Double bottomDepth) {
		java.lang.Double oldValue = getBottomDepth();
		this.bottomDepth = bottomDepth;
        firePropertyChange("bottomDepth", oldValue, bottomDepth);
	}

	/**
	 * Boxed Double, so an unset depth is null rather than 0.0, and auto-unboxing a null value here
	 * throws NullPointerException.
	 */
	protected java.lang.Double bottomDepth;

	/** {@inheritDoc} */
	@Override
	public String getComment() {
		return comment;
	}

	/** {@inheritDoc} */
	@Override
	public void setComment(String comment) {
		String oldValue = getComment();
		this.comment = comment;
        firePropertyChange("comment", oldValue, comment);
	}

	protected String comment;

	/** {@inheritDoc} */
	@Override
	public String getPositioningComment() {
		return positioningComment;
	}

	/** {@inheritDoc} */
	@Override
	public void setPositioningComment(String positioningComment) {
		String oldValue = getPositioningComment();
		this.positioningComment = positioningComment;
        firePropertyChange("positioningComment", oldValue, positioningComment);
	}

	protected String positioningComment;

	/** {@inheritDoc} */
	@Override
	public Date getControlDate() {
		return controlDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setControlDate(Date controlDate) {
		Date oldValue = getControlDate();
		// java.util.Date is mutable and the setter keeps the caller's instance, so changing that
		// Date object afterwards alters this bean's value without any property change being fired.
		this.controlDate = controlDate;
        firePropertyChange("controlDate", oldValue, controlDate);
	}

	protected Date controlDate;

	/** {@inheritDoc} */
	@Override
	public Date getValidationDate() {
		return validationDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setValidationDate(Date validationDate) {
		Date oldValue = getValidationDate();
		this.validationDate = validationDate;
        firePropertyChange("validationDate", oldValue, validationDate);
	}

	/**
	 * The same mutable Date handling as controlDate applies here and to qualificationDate and
	 * updateDate below.
	 */
	protected Date validationDate;

	/** {@inheritDoc} */
	@Override
	public String getValidationComment() {
		return validationComment;
	}

	/** {@inheritDoc} */
	@Override
	public void setValidationComment(String validationComment) {
		String oldValue = getValidationComment();
		this.validationComment = validationComment;
        firePropertyChange("validationComment", oldValue, validationComment);
	}

	protected String validationComment;

	/** {@inheritDoc} */
	@Override
	public Date getQualificationDate() {
		return qualificationDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setQualificationDate(Date qualificationDate) {
		Date oldValue = getQualificationDate();
		this.qualificationDate = qualificationDate;
        firePropertyChange("qualificationDate", oldValue, qualificationDate);
	}

	protected Date qualificationDate;

	/** {@inheritDoc} */
	@Override
	public String getQualificationComment() {
		return qualificationComment;
	}

	/** {@inheritDoc} */
	@Override
	public void setQualificationComment(String qualificationComment) {
		String oldValue = getQualificationComment();
		this.qualificationComment = qualificationComment;
        firePropertyChange("qualificationComment", oldValue, qualificationComment);
	}

	protected String qualificationComment;

	/** {@inheritDoc} */
	@Override
	public Date getUpdateDate() {
		return updateDate;
	}

	/** {@inheritDoc} */
	@Override
	public void setUpdateDate(Date updateDate) {
		Date oldValue = getUpdateDate();
		this.updateDate = updateDate;
        firePropertyChange("updateDate", oldValue, updateDate);
	}

	protected Date updateDate;

	/** {@inheritDoc} */
	@Override
	public boolean isDirty() {
		return dirty;
	}

	/** {@inheritDoc} */
	@Override
	public void setDirty(boolean dirty) {
		boolean oldValue = isDirty();
		this.dirty = dirty;
        firePropertyChange("dirty", oldValue, dirty);
	}

	/**
	 * Defaults to false on a new instance; no method in this class sets it when other properties
	 * change, so callers must raise it themselves after edits and clear it themselves after
	 * saving.
	 */
	protected boolean dirty;

	/** {@inheritDoc} */
	@Override
	public boolean isSamplingOperationsLoaded() {
		return samplingOperationsLoaded;
	}

	/** {@inheritDoc} */
	@Override
	public void setSamplingOperationsLoaded(boolean samplingOperationsLoaded) {
		boolean oldValue = isSamplingOperationsLoaded();
		this.samplingOperationsLoaded = samplingOperationsLoaded;
        firePropertyChange("samplingOperationsLoaded", oldValue, samplingOperationsLoaded);
	}

	/**
	 * Defaults to false and is independent of the samplingOperations field: adding, removing or
	 * replacing sampling operations here never touches this flag, so the flag and the content
	 * agree only if callers update both.
	 */
	protected boolean samplingOperationsLoaded;

	/** {@inheritDoc} */
	@Override
	public boolean isObserversLoaded() {
		return observersLoaded;
	}

	/** {@inheritDoc} */
	@Override
	public void setObserversLoaded(boolean observersLoaded) {
		boolean oldValue = isObserversLoaded();
		this.observersLoaded = observersLoaded;
        firePropertyChange("observersLoaded", oldValue, observersLoaded);
	}

	/**
	 * As with samplingOperationsLoaded, no observer add, remove or set method changes this flag.
	 */
	protected boolean observersLoaded;

	/** {@inheritDoc} */
	@Override
	public boolean isMeasurementsLoaded() {
		return measurementsLoaded;
	}

	/** {@inheritDoc} */
	@Override
	public void setMeasurementsLoaded(boolean measurementsLoaded) {
		boolean oldValue = isMeasurementsLoaded();
		this.measurementsLoaded = measurementsLoaded;
        firePropertyChange("measurementsLoaded", oldValue, measurementsLoaded);
	}

	/**
	 * None of the measurement or individual measurement helpers change this flag, so it must be
	 * set by whatever code fills those lists.
	 */
	protected boolean measurementsLoaded;

	/** {@inheritDoc} */
	@Override
	public boolean isPhotosLoaded() {
		return photosLoaded;
	}

	/** {@inheritDoc} */
	@Override
	public void setPhotosLoaded(boolean photosLoaded) {
		boolean oldValue = isPhotosLoaded();
		this.photosLoaded = photosLoaded;
        firePropertyChange("photosLoaded", oldValue, photosLoaded);
	}

	/**
	 * Photo add, remove and set methods leave this flag unchanged; it starts false on every new
	 * instance.
	 */
	protected boolean photosLoaded;

	/** {@inheritDoc} */
	@Override
	public DepartmentDTO getDepartment() {
		return department;
	}

	/** {@inheritDoc} */
	@Override
	public void setDepartment(DepartmentDTO department) {
		DepartmentDTO oldValue = getDepartment();
		this.department = department;
        firePropertyChange("department", oldValue, department);
	}

	/**
	 * The setter keeps the given DepartmentDTO instance itself, so later edits made inside that
	 * object change what this bean holds without firing an event on this bean.
	 */
	protected DepartmentDTO department;

	/** {@inheritDoc} */
	@Override
	public CoordinateDTO getCoordinate() {
		return coordinate;
	}

	/** {@inheritDoc} */
	@Override
	public void setCoordinate(CoordinateDTO coordinate) {
		CoordinateDTO oldValue = getCoordinate();
		this.coordinate = coordinate;
        firePropertyChange("coordinate", oldValue, coordinate);
	}

	/**
	 * Held as a single CoordinateDTO object: replacing it goes through setCoordinate and fires,
	 * but changing fields inside the same CoordinateDTO produces no event here.
	 */
	protected CoordinateDTO coordinate;

	/** {@inheritDoc} */
	@Override
	public PositioningSystemDTO getPositioning() {
		return positioning;
	}

	/** {@inheritDoc} */
	@Override
	public void setPositioning(PositioningSystemDTO positioning) {
		PositioningSystemDTO oldValue = getPositioning();
		this.positioning = positioning;
        firePropertyChange("positioning", oldValue, positioning);
	}

	protected PositioningSystemDTO positioning;

	/** {@inheritDoc} */
	@Override
	public CampaignDTO getCampaign() {
		return campaign;
	}

	/** {@inheritDoc} */
	@Override
	public void setCampaign(CampaignDTO campaign) {
		CampaignDTO oldValue = getCampaign();
		this.campaign = campaign;
        firePropertyChange("campaign", oldValue, campaign);
	}

	protected CampaignDTO campaign;

	/** {@inheritDoc} */
	@Override
	public OccasionDTO getOccasion() {
		// Reference getters such as this one return the field as is, with no lazy creation, so a
		// new bean answers null here, unlike the collection getters below.
		return occasion;
	}

	/** {@inheritDoc} */
	@Override
	public void setOccasion(OccasionDTO occasion) {
		OccasionDTO oldValue = getOccasion();
		this.occasion = occasion;
        firePropertyChange("occasion", oldValue, occasion);
	}

	protected OccasionDTO occasion;

	/** {@inheritDoc} */
	@Override
	public PmfmDTO getIndividualPmfms(int index) {
		// Passes the raw field, which may still be null, to the inherited getChild without going
		// through getIndividualPmfms(), so an indexed read never creates the list.
		PmfmDTO o = getChild(individualPmfms, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isIndividualPmfmsEmpty() {
		// Reads the field directly so checking emptiness never allocates a list; a null field and
		// an empty list both answer true.
		return individualPmfms == null || individualPmfms.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeIndividualPmfms() {
		// A null field counts as size 0. For example, a new bean gives 0 here while its
		// individualPmfms field stays null until getIndividualPmfms() is called.
		return individualPmfms == null ? 0 : individualPmfms.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addIndividualPmfms(PmfmDTO individualPmfms) {
        // getIndividualPmfms() creates the list if needed, so adding to a new bean works. The
        // event carries null as old value and the added PmfmDTO, not the list, as new value.
        // LinkedList accepts duplicates and null, so adding the same PmfmDTO twice stores it
        // twice.
        getIndividualPmfms().add(individualPmfms);
        firePropertyChange("individualPmfms", null, individualPmfms);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
	    // Fires even when the argument is empty and nothing was added, and the new value reported
	    // is the argument collection itself; a null argument makes LinkedList.addAll throw
	    // NullPointerException before any event is fired.
	    getIndividualPmfms().addAll(individualPmfms);
        firePropertyChange("individualPmfms", null, individualPmfms);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeIndividualPmfms(PmfmDTO individualPmfms) {
		// remove(Object) drops only the first element equal to the argument: with [a, b, a],
		// removing a leaves [b, a], returns true and fires with a as old value; removing an absent
		// c changes nothing, returns false and fires nothing.
		boolean removed = getIndividualPmfms().remove(individualPmfms);
        if (removed) {
            firePropertyChange("individualPmfms", individualPmfms, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
		// removeAll drops every occurrence of each argument element, so [a, b, a] with argument
		// [a] becomes [b]; the event's old value is the argument collection, not the removed
		// elements or the previous list.
		boolean removed = getIndividualPmfms().removeAll(individualPmfms);
        if (removed) {
            firePropertyChange("individualPmfms", individualPmfms, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsIndividualPmfms(PmfmDTO individualPmfms) {
		// Goes through the getter, so unlike isIndividualPmfmsEmpty() this call creates an empty
		// list on a bean whose field is still null.
		boolean contains = getIndividualPmfms().contains(individualPmfms);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllIndividualPmfms(Collection<PmfmDTO> individualPmfms) {
		// An empty argument yields true even when the bean's list is empty; a null argument throws
		// NullPointerException.
		boolean contains = getIndividualPmfms().containsAll(individualPmfms);
		return contains;
	}

	/**
     * <p>Getter for the field <code>individualPmfms</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    @Override
    public List<PmfmDTO> getIndividualPmfms() {
		// Lazily creates the list, so this getter never returns null, even after
		// setIndividualPmfms(null). The returned list is the live field: adding to it directly
		// changes the bean but fires no event, unlike addIndividualPmfms.
		if (individualPmfms == null) {
			individualPmfms = new LinkedList<>();
		}
		return individualPmfms;
	}

	/**
     * <p>Setter for the field <code>individualPmfms</code>.</p>
     *
     * @param individualPmfms a {@link java.util.List} object.
     */
    @Override
    public void setIndividualPmfms(List<PmfmDTO> individualPmfms) {
		// Calling the getter for the old value creates an empty list when the field is null, so
		// the reported old value is never null: on a new bean, setIndividualPmfms(x) fires with an
		// empty list as old value and x as new value.
		List<PmfmDTO> oldValue = getIndividualPmfms();
		// Stores the caller's list itself, not a copy, so later edits through the caller's
		// reference change this bean silently; null is accepted and the next getter call replaces
		// it with a new empty list.
		this.individualPmfms = individualPmfms;
        firePropertyChange("individualPmfms", oldValue, individualPmfms);
	}

	protected List<PmfmDTO> individualPmfms;

	/** {@inheritDoc} */
	@Override
	public PmfmDTO getPmfms(int index) {
		PmfmDTO o = getChild(pmfms, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isPmfmsEmpty() {
		return pmfms == null || pmfms.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizePmfms() {
		return pmfms == null ? 0 : pmfms.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addPmfms(PmfmDTO pmfms) {
        // Same add, event and lazy-creation rules as the individualPmfms helpers; the two PmfmDTO
        // lists are separate and nothing here keeps them in step, so adding a PmfmDTO to one does
        // not add it to the other.
        getPmfms().add(pmfms);
        firePropertyChange("pmfms", null, pmfms);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllPmfms(Collection<PmfmDTO> pmfms) {
	    getPmfms().addAll(pmfms);
        firePropertyChange("pmfms", null, pmfms);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removePmfms(PmfmDTO pmfms) {
		boolean removed = getPmfms().remove(pmfms);
        if (removed) {
            firePropertyChange("pmfms", pmfms, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllPmfms(Collection<PmfmDTO> pmfms) {
		boolean removed = getPmfms().removeAll(pmfms);
        if (removed) {
            firePropertyChange("pmfms", pmfms, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsPmfms(PmfmDTO pmfms) {
		boolean contains = getPmfms().contains(pmfms);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllPmfms(Collection<PmfmDTO> pmfms) {
		boolean contains = getPmfms().containsAll(pmfms);
		return contains;
	}

	/**
     * <p>Getter for the field <code>pmfms</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    @Override
    public List<PmfmDTO> getPmfms() {
		if (pmfms == null) {
			pmfms = new LinkedList<>();
		}
		return pmfms;
	}

	/**
     * <p>Setter for the field <code>pmfms</code>.</p>
     *
     * @param pmfms a {@link java.util.List} object.
     */
    @Override
    public void setPmfms(List<PmfmDTO> pmfms) {
		List<PmfmDTO> oldValue = getPmfms();
		this.pmfms = pmfms;
        firePropertyChange("pmfms", oldValue, pmfms);
	}

	protected List<PmfmDTO> pmfms;

	/** {@inheritDoc} */
	@Override
	public SamplingOperationDTO getSamplingOperations(int index) {
		// getChild receives the Collection field as is, which may be null or whatever Collection
		// type was installed through setSamplingOperations.
		SamplingOperationDTO o = getChild(samplingOperations, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSamplingOperationsEmpty() {
		return samplingOperations == null || samplingOperations.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeSamplingOperations() {
		return samplingOperations == null ? 0 : samplingOperations.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addSamplingOperations(SamplingOperationDTO samplingOperations) {
        getSamplingOperations().add(samplingOperations);
        firePropertyChange("samplingOperations", null, samplingOperations);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
	    getSamplingOperations().addAll(samplingOperations);
        firePropertyChange("samplingOperations", null, samplingOperations);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeSamplingOperations(SamplingOperationDTO samplingOperations) {
		boolean removed = getSamplingOperations().remove(samplingOperations);
        if (removed) {
            firePropertyChange("samplingOperations", samplingOperations, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
		boolean removed = getSamplingOperations().removeAll(samplingOperations);
        if (removed) {
            firePropertyChange("samplingOperations", samplingOperations, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsSamplingOperations(SamplingOperationDTO samplingOperations) {
		boolean contains = getSamplingOperations().contains(samplingOperations);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
		boolean contains = getSamplingOperations().containsAll(samplingOperations);
		return contains;
	}

	/**
     * <p>Getter for the field <code>samplingOperations</code>.</p>
     *
     * @return a {@link java.util.Collection} object.
     */
    @Override
    public Collection<SamplingOperationDTO> getSamplingOperations() {
		// Declared as Collection rather than List, so callers get no positional methods. The lazy
		// default is a LinkedList, but setSamplingOperations may install any Collection type, and
		// then duplicate handling and iteration order follow that type. For example, a Set passed
		// in makes a repeated add leave one copy while still firing an event.
		if (samplingOperations == null) {
			samplingOperations = new LinkedList<>();
		}
		return samplingOperations;
	}

	/**
     * <p>Setter for the field <code>samplingOperations</code>.</p>
     *
     * @param samplingOperations a {@link java.util.Collection} object.
     */
    @Override
    public void setSamplingOperations(Collection<SamplingOperationDTO> samplingOperations) {
		Collection<SamplingOperationDTO> oldValue = getSamplingOperations();
		this.samplingOperations = samplingOperations;
        firePropertyChange("samplingOperations", oldValue, samplingOperations);
	}

	protected Collection<SamplingOperationDTO> samplingOperations;

	/** {@inheritDoc} */
	@Override
	public PhotoDTO getPhotos(int index) {
		PhotoDTO o = getChild(photos, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isPhotosEmpty() {
		return photos == null || photos.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizePhotos() {
		return photos == null ? 0 : photos.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addPhotos(PhotoDTO photos) {
        // Each single add fires its own event, so adding three photos one by one fires three
        // events, while addAllPhotos fires one event for the whole batch.
        getPhotos().add(photos);
        firePropertyChange("photos", null, photos);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllPhotos(Collection<PhotoDTO> photos) {
	    getPhotos().addAll(photos);
        firePropertyChange("photos", null, photos);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removePhotos(PhotoDTO photos) {
		boolean removed = getPhotos().remove(photos);
        if (removed) {
            firePropertyChange("photos", photos, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllPhotos(Collection<PhotoDTO> photos) {
		// Returns true when at least one element was removed, so removing [p1, p9] from [p1, p2]
		// returns true, leaves [p2] and fires with [p1, p9] as old value.
		boolean removed = getPhotos().removeAll(photos);
        if (removed) {
            firePropertyChange("photos", photos, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsPhotos(PhotoDTO photos) {
		boolean contains = getPhotos().contains(photos);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllPhotos(Collection<PhotoDTO> photos) {
		boolean contains = getPhotos().containsAll(photos);
		return contains;
	}

	/**
     * <p>Getter for the field <code>photos</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    @Override
    public List<PhotoDTO> getPhotos() {
		if (photos == null) {
			photos = new LinkedList<>();
		}
		return photos;
	}

	/**
     * <p>Setter for the field <code>photos</code>.</p>
     *
     * @param photos a {@link java.util.List} object.
     */
    @Override
    public void setPhotos(List<PhotoDTO> photos) {
		List<PhotoDTO> oldValue = getPhotos();
		this.photos = photos;
        firePropertyChange("photos", oldValue, photos);
	}

	protected List<PhotoDTO> photos;

	/** {@inheritDoc} */
	@Override
	public ProgramDTO getProgram() {
		return program;
	}

	/** {@inheritDoc} */
	@Override
	public void setProgram(ProgramDTO program) {
		ProgramDTO oldValue = getProgram();
		this.program = program;
        firePropertyChange("program", oldValue, program);
	}

	protected ProgramDTO program;

	/** {@inheritDoc} */
	@Override
	public MeasurementDTO getMeasurements(int index) {
		MeasurementDTO o = getChild(measurements, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isMeasurementsEmpty() {
		return measurements == null || measurements.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeMeasurements() {
		return measurements == null ? 0 : measurements.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addMeasurements(MeasurementDTO measurements) {
        getMeasurements().add(measurements);
        firePropertyChange("measurements", null, measurements);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllMeasurements(Collection<MeasurementDTO> measurements) {
	    getMeasurements().addAll(measurements);
        firePropertyChange("measurements", null, measurements);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeMeasurements(MeasurementDTO measurements) {
		boolean removed = getMeasurements().remove(measurements);
        if (removed) {
            firePropertyChange("measurements", measurements, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllMeasurements(Collection<MeasurementDTO> measurements) {
		boolean removed = getMeasurements().removeAll(measurements);
        if (removed) {
            firePropertyChange("measurements", measurements, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsMeasurements(MeasurementDTO measurements) {
		boolean contains = getMeasurements().contains(measurements);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllMeasurements(Collection<MeasurementDTO> measurements) {
		boolean contains = getMeasurements().containsAll(measurements);
		return contains;
	}

	/**
     * <p>Getter for the field <code>measurements</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    @Override
    public List<MeasurementDTO> getMeasurements() {
		if (measurements == null) {
			measurements = new LinkedList<>();
		}
		return measurements;
	}

	/**
     * <p>Setter for the field <code>measurements</code>.</p>
     *
     * @param measurements a {@link java.util.List} object.
     */
    @Override
    public void setMeasurements(List<MeasurementDTO> measurements) {
		List<MeasurementDTO> oldValue = getMeasurements();
		this.measurements = measurements;
        firePropertyChange("measurements", oldValue, measurements);
	}

	/**
	 * Kept apart from individualMeasurements: no method here moves entries between the two lists,
	 * and each fires events under its own property name.
	 */
	protected List<MeasurementDTO> measurements;

	/** {@inheritDoc} */
	@Override
	public PersonDTO getObservers(int index) {
		PersonDTO o = getChild(observers, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isObserversEmpty() {
		return observers == null || observers.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeObservers() {
		return observers == null ? 0 : observers.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addObservers(PersonDTO observers) {
        // Duplicates are not filtered, so the same PersonDTO can appear twice unless the caller
        // checks containsObservers first.
        getObservers().add(observers);
        firePropertyChange("observers", null, observers);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllObservers(Collection<PersonDTO> observers) {
	    getObservers().addAll(observers);
        firePropertyChange("observers", null, observers);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeObservers(PersonDTO observers) {
		boolean removed = getObservers().remove(observers);
        if (removed) {
            firePropertyChange("observers", observers, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllObservers(Collection<PersonDTO> observers) {
		boolean removed = getObservers().removeAll(observers);
        if (removed) {
            firePropertyChange("observers", observers, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsObservers(PersonDTO observers) {
		boolean contains = getObservers().contains(observers);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllObservers(Collection<PersonDTO> observers) {
		boolean contains = getObservers().containsAll(observers);
		return contains;
	}

	/**
     * <p>Getter for the field <code>observers</code>.</p>
     *
     * @return a {@link java.util.Collection} object.
     */
    @Override
    public Collection<PersonDTO> getObservers() {
		if (observers == null) {
			observers = new LinkedList<>();
		}
		return observers;
	}

	/**
     * <p>Setter for the field <code>observers</code>.</p>
     *
     * @param observers a {@link java.util.Collection} object.
     */
    @Override
    public void setObservers(Collection<PersonDTO> observers) {
		Collection<PersonDTO> oldValue = getObservers();
		this.observers = observers;
        firePropertyChange("observers", oldValue, observers);
	}

	protected Collection<PersonDTO> observers;

	/** {@inheritDoc} */
	@Override
	public SynchronizationStatusDTO getSynchronizationStatus() {
		return synchronizationStatus;
	}

	/** {@inheritDoc} */
	@Override
	public void setSynchronizationStatus(SynchronizationStatusDTO synchronizationStatus) {
		SynchronizationStatusDTO oldValue = getSynchronizationStatus();
		this.synchronizationStatus = synchronizationStatus;
        firePropertyChange("synchronizationStatus", oldValue, synchronizationStatus);
	}

	/**
	 * Plain reference property with no default; a new bean reports null until
	 * setSynchronizationStatus is called.
	 */
	protected SynchronizationStatusDTO synchronizationStatus;

	/** {@inheritDoc} */
	@Override
	public ErrorDTO getErrors(int index) {
		ErrorDTO o = getChild(errors, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isErrorsEmpty() {
		return errors == null || errors.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeErrors() {
		// A new bean reports 0 here without creating the errors collection, because the field is
		// read directly.
		return errors == null ? 0 : errors.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addErrors(ErrorDTO errors) {
        getErrors().add(errors);
        firePropertyChange("errors", null, errors);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllErrors(Collection<ErrorDTO> errors) {
	    getErrors().addAll(errors);
        firePropertyChange("errors", null, errors);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeErrors(ErrorDTO errors) {
		boolean removed = getErrors().remove(errors);
        if (removed) {
            firePropertyChange("errors", errors, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllErrors(Collection<ErrorDTO> errors) {
		// With an empty argument nothing is removed, the method returns false and no event is
		// fired.
		boolean removed = getErrors().removeAll(errors);
        if (removed) {
            firePropertyChange("errors", errors, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsErrors(ErrorDTO errors) {
		boolean contains = getErrors().contains(errors);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllErrors(Collection<ErrorDTO> errors) {
		boolean contains = getErrors().containsAll(errors);
		return contains;
	}

	/**
     * <p>Getter for the field <code>errors</code>.</p>
     *
     * @return a {@link java.util.Collection} object.
     */
    @Override
    public Collection<ErrorDTO> getErrors() {
		if (errors == null) {
			errors = new LinkedList<>();
		}
		return errors;
	}

	/**
     * <p>Setter for the field <code>errors</code>.</p>
     *
     * @param errors a {@link java.util.Collection} object.
     */
    @Override
    public void setErrors(Collection<ErrorDTO> errors) {
		Collection<ErrorDTO> oldValue = getErrors();
		this.errors = errors;
        firePropertyChange("errors", oldValue, errors);
	}

	protected Collection<ErrorDTO> errors;

	/** {@inheritDoc} */
	@Override
	public MeasurementDTO getIndividualMeasurements(int index) {
		MeasurementDTO o = getChild(individualMeasurements, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isIndividualMeasurementsEmpty() {
		return individualMeasurements == null || individualMeasurements.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizeIndividualMeasurements() {
		return individualMeasurements == null ? 0 : individualMeasurements.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addIndividualMeasurements(MeasurementDTO individualMeasurements) {
        // Same rules as addMeasurements, but the event is fired under the name
        // individualMeasurements, not measurements.
        getIndividualMeasurements().add(individualMeasurements);
        firePropertyChange("individualMeasurements", null, individualMeasurements);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
	    getIndividualMeasurements().addAll(individualMeasurements);
        firePropertyChange("individualMeasurements", null, individualMeasurements);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeIndividualMeasurements(MeasurementDTO individualMeasurements) {
		boolean removed = getIndividualMeasurements().remove(individualMeasurements);
        if (removed) {
            firePropertyChange("individualMeasurements", individualMeasurements, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
		boolean removed = getIndividualMeasurements().removeAll(individualMeasurements);
        if (removed) {
            firePropertyChange("individualMeasurements", individualMeasurements, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsIndividualMeasurements(MeasurementDTO individualMeasurements) {
		boolean contains = getIndividualMeasurements().contains(individualMeasurements);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllIndividualMeasurements(Collection<MeasurementDTO> individualMeasurements) {
		boolean contains = getIndividualMeasurements().containsAll(individualMeasurements);
		return contains;
	}

	/**
     * <p>Getter for the field <code>individualMeasurements</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    @Override
    public List<MeasurementDTO> getIndividualMeasurements() {
		if (individualMeasurements == null) {
			individualMeasurements = new LinkedList<>();
		}
		return individualMeasurements;
	}

	/**
     * <p>Setter for the field <code>individualMeasurements</code>.</p>
     *
     * @param individualMeasurements a {@link java.util.List} object.
     */
    @Override
    public void setIndividualMeasurements(List<MeasurementDTO> individualMeasurements) {
		List<MeasurementDTO> oldValue = getIndividualMeasurements();
		this.individualMeasurements = individualMeasurements;
        firePropertyChange("individualMeasurements", oldValue, individualMeasurements);
	}

	protected List<MeasurementDTO> individualMeasurements;

	/** {@inheritDoc} */
	@Override
	public LocationDTO getLocation() {
		return location;
	}

	/** {@inheritDoc} */
	@Override
	public void setLocation(LocationDTO location) {
		// Stored independently of coordinate and positioning; setting the location does not change
		// or check either of them.
		LocationDTO oldValue = getLocation();
		this.location = location;
        firePropertyChange("location", oldValue, location);
	}

	protected LocationDTO location;

	/** {@inheritDoc} */
	@Override
	public QualityLevelDTO getQualityLevel() {
		return qualityLevel;
	}

	/** {@inheritDoc} */
	@Override
	public void setQualityLevel(QualityLevelDTO qualityLevel) {
		QualityLevelDTO oldValue = getQualityLevel();
		this.qualityLevel = qualityLevel;
        firePropertyChange("qualityLevel", oldValue, qualityLevel);
	}

	/**
	 * No default; getQualityLevel() returns null until a value is set.
	 */
	protected QualityLevelDTO qualityLevel;

	/** {@inheritDoc} */
	@Override
	public PmfmStrategyDTO getPmfmStrategies(int index) {
		PmfmStrategyDTO o = getChild(pmfmStrategies, index);
		return o;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isPmfmStrategiesEmpty() {
		return pmfmStrategies == null || pmfmStrategies.isEmpty();
	}

	/** {@inheritDoc} */
	@Override
	public int sizePmfmStrategies() {
		return pmfmStrategies == null ? 0 : pmfmStrategies.size();
	}

	/** {@inheritDoc} */
	@Override
	public void addPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
        // Strategies are kept as their own collection; nothing in this class derives pmfms from
        // them or the reverse, so the two must be kept consistent by callers.
        getPmfmStrategies().add(pmfmStrategies);
        firePropertyChange("pmfmStrategies", null, pmfmStrategies);
	}

	/** {@inheritDoc} */
	@Override
	public void addAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
	    getPmfmStrategies().addAll(pmfmStrategies);
        firePropertyChange("pmfmStrategies", null, pmfmStrategies);
	}

	/** {@inheritDoc} */
	@Override
	public boolean removePmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
		boolean removed = getPmfmStrategies().remove(pmfmStrategies);
        if (removed) {
            firePropertyChange("pmfmStrategies", pmfmStrategies, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean removeAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
		boolean removed = getPmfmStrategies().removeAll(pmfmStrategies);
        if (removed) {
            firePropertyChange("pmfmStrategies", pmfmStrategies, null);
        }
        return removed;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsPmfmStrategies(PmfmStrategyDTO pmfmStrategies) {
		boolean contains = getPmfmStrategies().contains(pmfmStrategies);
		return contains;
	}

	/** {@inheritDoc} */
	@Override
	public boolean containsAllPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
		boolean contains = getPmfmStrategies().containsAll(pmfmStrategies);
		return contains;
	}

	/**
     * <p>Getter for the field <code>pmfmStrategies</code>.</p>
     *
     * @return a {@link java.util.Collection} object.
     */
    @Override
    public Collection<PmfmStrategyDTO> getPmfmStrategies() {
		if (pmfmStrategies == null) {
			pmfmStrategies = new LinkedList<>();
		}
		return pmfmStrategies;
	}

	/**
     * <p>Setter for the field <code>pmfmStrategies</code>.</p>
     *
     * @param pmfmStrategies a {@link java.util.Collection} object.
     */
    @Override
    public void setPmfmStrategies(Collection<PmfmStrategyDTO> pmfmStrategies) {
		Collection<PmfmStrategyDTO> oldValue = getPmfmStrategies();
		this.pmfmStrategies = pmfmStrategies;
        firePropertyChange("pmfmStrategies", oldValue, pmfmStrategies);
	}

	protected Collection<PmfmStrategyDTO> pmfmStrategies;

	/** {@inheritDoc} */
	@Override
	public List<ValidationHistoryDTO> getValidationHistory() {
		// Only a getter and setter exist for this list, with no add or remove helpers, so entries
		// appended to the returned list change the bean without any event; replacing the list
		// through setValidationHistory is the only way to fire a validationHistory change.
		if (validationHistory == null) {
			validationHistory = new LinkedList<>();
		}
		return validationHistory;
	}

	/** {@inheritDoc} */
	@Override
	public void setValidationHistory(List<ValidationHistoryDTO> validationHistory) {
		// As with the other collection setters, the getter call makes the reported old value an
		// empty list rather than null when the field was unset.
		List<ValidationHistoryDTO> oldValue = getValidationHistory();
		this.validationHistory = validationHistory;
		firePropertyChange("validationHistory", oldValue, validationHistory);
	}

	protected List<ValidationHistoryDTO> validationHistory;

	/** {@inheritDoc} */
	@Override
	public List<QualificationHistoryDTO> getQualificationHistory() {
		// Same lazy creation and event rules as validationHistory: appending to the returned list
		// fires nothing, only setQualificationHistory fires.
		if (qualificationHistory == null) {
			qualificationHistory = new LinkedList<>();
		}
		return qualificationHistory;
	}

	/** {@inheritDoc} */
	@Override
	public void setQualificationHistory(List<QualificationHistoryDTO> qualificationHistory) {
		List<QualificationHistoryDTO> oldValue = getQualificationHistory();
		this.qualificationHistory = qualificationHistory;
		firePropertyChange("qualificationHistory", oldValue, qualificationHistory);
	}

	/**
	 * Starts null; getQualificationHistory() replaces null with an empty LinkedList on first
	 * access.
	 */
	protected List<QualificationHistoryDTO> qualificationHistory;

}
