/*
 * Holds the state of one sampling operation: scalar values, a dirty flag, two flags for whether
 * measurements and individual measurements are loaded, links to referential objects, and five
 * child collections (pmfms, individual pmfms, measurements, individual measurements, errors).
 * Scalar setters read the old value through the getter, assign the field, then call
 * firePropertyChange under a literal property name. Each collection is built lazily as an empty
 * LinkedList by its no-argument getter; the add, remove, contains and set helpers go through that
 * getter, while the empty, size and indexed accessors read the raw field.
 */
package fr.lorlerex.dali.dto.data.sampling;

import fr.lorlerex.dali.dto.CoordinateDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.PositioningSystemDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * <p>
 * Abstract AbstractSamplingOperationDTOBean class.
 * </p>
 */
public abstract class AbstractSamplingOperationDTOBean extends QuadrigeAbstractBean implements SamplingOperationDTO {

  /** Constant <code>serialVersionUID=3977632187336962915L</code> */
  private static final long serialVersionUID = 3977632187336962915L;

  protected String name;

  protected String comment;

  /**
   * Boxed, as are size, the depths and individualCount, so each may hold null and callers unboxing
   * them must check first.
   */
  protected Integer time;

  protected Double size;

  protected fr.lorlerex.dali.dto.referential.UnitDTO sizeUnit;

  protected Double depth;

  /**
   * minDepth and maxDepth are set independently of depth and of each other, and this class applies
   * no check between them.
   */
  protected Double minDepth;

  protected Double maxDepth;

  protected Integer individualCount;

  protected java.util.Date controlDate;

  /**
   * Not updated by any other setter or collection helper in this class; code that tracks unsaved
   * changes must call setDirty itself.
   */
  protected boolean dirty;

  /**
   * Changed only through setMeasurementsLoaded: replacing or filling the measurements list leaves
   * it as it was, so the two are updated separately.
   */
  protected boolean measurementsLoaded;

  protected boolean individualMeasurementsLoaded;

  protected SamplingEquipmentDTO samplingEquipment;

  protected PositioningSystemDTO positioning;

  protected CoordinateDTO coordinate;

  protected fr.lorlerex.dali.dto.referential.LevelDTO depthLevel;

  protected DepartmentDTO samplingDepartment;

  /**
   * Null until first requested through getPmfms() or set by setPmfms; the same lazy pattern holds
   * for the three lists below and for errors.
   */
  protected java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> pmfms;

  protected java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> individualPmfms;

  protected java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> measurements;

  protected java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> individualMeasurements;

  /**
   * Declared as a Collection, not a List, though the lazy getter fills it with a LinkedList;
   * setErrors accepts any Collection type.
   */
  protected java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> errors;

  /** {@inheritDoc} */
  @Override
  public String getName() {
    return name;
  }

  /** {@inheritDoc} */
  @Override
  public void setName(String name) {
    String oldValue = getName();
    this.name = name;
    // Property names in this class are literal strings rather than shared constants, so a rename
    // has to be matched by every listener that filters on the name.
    firePropertyChange("name", oldValue, name);
  }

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

  /** {@inheritDoc} */
  @Override
  public Integer getTime() {
    return time;
  }

  /** {@inheritDoc} */
  @Override
  public void setTime(Integer time) {
    Integer oldValue = getTime();
    this.time = time;
    firePropertyChange("time", oldValue, time);
  }

  /** {@inheritDoc} */
  @Override
  public Double getSize() {
    return size;
  }

  /** {@inheritDoc} */
  @Override
  public void setSize(Double size) {
    Double oldValue = getSize();
    this.size = size;
    firePropertyChange("size", oldValue, size);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.referential.UnitDTO getSizeUnit() {
    return sizeUnit;
  }

  /** {@inheritDoc} */
  @Override
  public void setSizeUnit(fr.lorlerex.dali.dto.referential.UnitDTO sizeUnit) {
    fr.lorlerex.dali.dto.referential.UnitDTO oldValue = getSizeUnit();
    this.sizeUnit = sizeUnit;
    firePropertyChange("sizeUnit", oldValue, sizeUnit);
  }

  /** {@inheritDoc} */
  @Override
  public Double getDepth() {
    return depth;
  }

  /** {@inheritDoc} */
  @Override
  public void setDepth(Double depth) {
    Double oldValue = getDepth();
    this.depth = depth;
    firePropertyChange("depth", oldValue, depth);
  }

  /** {@inheritDoc} */
  @Override
  public Double getMinDepth() {
    return minDepth;
  }

  /** {@inheritDoc} */
  @Override
  public void setMinDepth(Double minDepth) {
    Double oldValue = getMinDepth();
    this.minDepth = minDepth;
    firePropertyChange("minDepth", oldValue, minDepth);
  }

  /** {@inheritDoc} */
  @Override
  public Double getMaxDepth() {
    return maxDepth;
  }

  /** {@inheritDoc} */
  @Override
  public void setMaxDepth(Double maxDepth) {
    Double oldValue = getMaxDepth();
    this.maxDepth = maxDepth;
    firePropertyChange("maxDepth", oldValue, maxDepth);
  }

  /** {@inheritDoc} */
  @Override
  public Integer getIndividualCount() {
    return individualCount;
  }

  /** {@inheritDoc} */
  @Override
  public void setIndividualCount(Integer individualCount) {
    Integer oldValue = getIndividualCount();
    this.individualCount = individualCount;
    firePropertyChange("individualCount", oldValue, individualCount);
  }

  /** {@inheritDoc} */
  @Override
  public java.util.Date getControlDate() {
    return controlDate;
  }

  /** {@inheritDoc} */
  @Override
  public void setControlDate(java.util.Date controlDate) {
    java.util.Date oldValue = getControlDate();
    this.controlDate = controlDate;
    firePropertyChange("controlDate", oldValue, controlDate);
  }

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
    // Booleans are boxed for the call: setDirty(true) on a clean bean passes false as the old
    // value and true as the new one.
    firePropertyChange("dirty", oldValue, dirty);
  }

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
    // Only records the flag; it does not load, clear or inspect the measurements collection.
    firePropertyChange("measurementsLoaded", oldValue, measurementsLoaded);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isIndividualMeasurementsLoaded() {
    return individualMeasurementsLoaded;
  }

  /** {@inheritDoc} */
  @Override
  public void setIndividualMeasurementsLoaded(boolean individualMeasurementsLoaded) {
    boolean oldValue = isIndividualMeasurementsLoaded();
    this.individualMeasurementsLoaded = individualMeasurementsLoaded;
    firePropertyChange("individualMeasurementsLoaded", oldValue, individualMeasurementsLoaded);
  }

  /** {@inheritDoc} */
  @Override
  public SamplingEquipmentDTO getSamplingEquipment() {
    return samplingEquipment;
  }

  /** {@inheritDoc} */
  @Override
  public void setSamplingEquipment(SamplingEquipmentDTO samplingEquipment) {
    SamplingEquipmentDTO oldValue = getSamplingEquipment();
    this.samplingEquipment = samplingEquipment;
    firePropertyChange("samplingEquipment", oldValue, samplingEquipment);
  }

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

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.referential.LevelDTO getDepthLevel() {
    return depthLevel;
  }

  /** {@inheritDoc} */
  @Override
  public void setDepthLevel(fr.lorlerex.dali.dto.referential.LevelDTO depthLevel) {
    fr.lorlerex.dali.dto.referential.LevelDTO oldValue = getDepthLevel();
    this.depthLevel = depthLevel;
    firePropertyChange("depthLevel", oldValue, depthLevel);
  }

  /** {@inheritDoc} */
  @Override
  public DepartmentDTO getSamplingDepartment() {
    return samplingDepartment;
  }

  /** {@inheritDoc} */
  @Override
  public void setSamplingDepartment(DepartmentDTO samplingDepartment) {
    DepartmentDTO oldValue = getSamplingDepartment();
    this.samplingDepartment = samplingDepartment;
    firePropertyChange("samplingDepartment", oldValue, samplingDepartment);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO getPmfms(int index) {
    // Passes the raw field to the inherited getChild and casts the result, so when pmfms was never
    // created the lookup receives null rather than an empty list.
    fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO o = (fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO) getChild(
      pmfms, index);
    return o;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isPmfmsEmpty() {
    // Reads the field directly so that asking does not create the list; null and an empty list
    // both count as empty.
    return pmfms == null || pmfms.isEmpty();
  }

  /** {@inheritDoc} */
  @Override
  public int sizePmfms() {
    // Same null handling: returns 0 for a list never created, without allocating one.
    return pmfms == null ? 0 : pmfms.size();
  }

  /** {@inheritDoc} */
  @Override
  public void addPmfms(fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO pmfms) {
    // Goes through getPmfms() so the first add creates the list; duplicates are kept because a
    // List allows them.
    getPmfms().add(pmfms);
    // Fires with null as the old value and the added element as the new one, not with snapshots of
    // the whole list.
    firePropertyChange("pmfms", null, pmfms);
  }

  /** {@inheritDoc} */
  @Override
  public void addAllPmfms(java.util.Collection<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> pmfms) {
    // With the default LinkedList, a null collection throws NullPointerException here, before any
    // event is fired.
    getPmfms().addAll(pmfms);
    firePropertyChange("pmfms", null, pmfms);
  }

  /** {@inheritDoc} */
  @Override
  public boolean removePmfms(fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO pmfms) {
    // List.remove drops only the first equal element: after adding the same pmfm twice, one
    // removePmfms call leaves one copy and returns true.
    boolean removed = getPmfms().remove(pmfms);
    if (removed) {
      // Nothing is fired when the element was absent, so only actual removals produce an event.
      firePropertyChange("pmfms", pmfms, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeAllPmfms(java.util.Collection<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> pmfms) {
    // True when at least one element went; e.g. removing [a, b] from [a, c] removes a and returns
    // true.
    boolean removed = getPmfms().removeAll(pmfms);
    if (removed) {
      // The old value passed is the whole argument collection, including elements that were not
      // present.
      firePropertyChange("pmfms", pmfms, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsPmfms(fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO pmfms) {
    boolean contains = getPmfms().contains(pmfms);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsAllPmfms(java.util.Collection<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> pmfms) {
    // Through the getter, so even a read creates the list; with an empty argument containsAll
    // returns true, e.g. containsAllPmfms(empty) on a fresh bean is true and leaves an empty list
    // in the field.
    boolean contains = getPmfms().containsAll(pmfms);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> getPmfms() {
    if (pmfms == null) {
      pmfms = new java.util.LinkedList<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO>();
    }
    return pmfms;
  }

  /** {@inheritDoc} */
  @Override
  public void setPmfms(java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> pmfms) {
    // The old value is read through the lazy getter, so when the field was null an empty
    // LinkedList is created, stored and then passed as the old value instead of null.
    java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> oldValue = getPmfms();
    // Keeps the caller's list itself without copying, so later adds through this bean change that
    // list too; passing null resets to lazy creation on the next get.
    this.pmfms = pmfms;
    firePropertyChange("pmfms", oldValue, pmfms);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO getIndividualPmfms(int index) {
    // As with getPmfms(int), the raw individualPmfms field goes to getChild and may be null.
    fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO o = (fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO) getChild(
      individualPmfms, index);
    return o;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isIndividualPmfmsEmpty() {
    // Checks the field without creating it, so a bean that never touched individual pmfms keeps a
    // null field.
    return individualPmfms == null || individualPmfms.isEmpty();
  }

  /** {@inheritDoc} */
  @Override
  public int sizeIndividualPmfms() {
    return individualPmfms == null ? 0 : individualPmfms.size();
  }

  /** {@inheritDoc} */
  @Override
  public void addIndividualPmfms(fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO individualPmfms) {
    // Fires under individualPmfms, a separate name from pmfms, so listeners filtering on one list
    // do not see changes to the other.
    getIndividualPmfms().add(individualPmfms);
    firePropertyChange("individualPmfms", null, individualPmfms);
  }

  /** {@inheritDoc} */
  @Override
  public void addAllIndividualPmfms(java.util.Collection<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> individualPmfms) {
    getIndividualPmfms().addAll(individualPmfms);
    firePropertyChange("individualPmfms", null, individualPmfms);
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeIndividualPmfms(fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO individualPmfms) {
    boolean removed = getIndividualPmfms().remove(individualPmfms);
    if (removed) {
      firePropertyChange("individualPmfms", individualPmfms, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeAllIndividualPmfms(java.util.Collection<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> individualPmfms) {
    // True when any of the given elements was removed; an empty argument removes nothing and fires
    // nothing.
    boolean removed = getIndividualPmfms().removeAll(individualPmfms);
    if (removed) {
      firePropertyChange("individualPmfms", individualPmfms, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsIndividualPmfms(fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO individualPmfms) {
    boolean contains = getIndividualPmfms().contains(individualPmfms);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsAllIndividualPmfms(java.util.Collection<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> individualPmfms) {
    boolean contains = getIndividualPmfms().containsAll(individualPmfms);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> getIndividualPmfms() {
    // Created on demand so callers can always add to the returned list; the returned object is the
    // field itself, not a copy.
    if (individualPmfms == null) {
      individualPmfms = new java.util.LinkedList<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO>();
    }
    return individualPmfms;
  }

  /** {@inheritDoc} */
  @Override
  public void setIndividualPmfms(java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> individualPmfms) {
    // Reading the old value may create and then discard an empty list, as in setPmfms.
    java.util.List<fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO> oldValue = getIndividualPmfms();
    this.individualPmfms = individualPmfms;
    firePropertyChange("individualPmfms", oldValue, individualPmfms);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.data.measurement.MeasurementDTO getMeasurements(int index) {
    // Indexed access on measurements, using the raw field like the other indexed getters.
    fr.lorlerex.dali.dto.data.measurement.MeasurementDTO o = (fr.lorlerex.dali.dto.data.measurement.MeasurementDTO) getChild(
      measurements, index);
    return o;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isMeasurementsEmpty() {
    // Reports the field state only and does not consult measurementsLoaded, so a true result says
    // nothing about that flag.
    return measurements == null || measurements.isEmpty();
  }

  /** {@inheritDoc} */
  @Override
  public int sizeMeasurements() {
    return measurements == null ? 0 : measurements.size();
  }

  /** {@inheritDoc} */
  @Override
  public void addMeasurements(fr.lorlerex.dali.dto.data.measurement.MeasurementDTO measurements) {
    // The added measurement is stored by reference; the bean sets no link back to itself on it.
    getMeasurements().add(measurements);
    firePropertyChange("measurements", null, measurements);
  }

  /** {@inheritDoc} */
  @Override
  public void addAllMeasurements(java.util.Collection<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> measurements) {
    getMeasurements().addAll(measurements);
    firePropertyChange("measurements", null, measurements);
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeMeasurements(fr.lorlerex.dali.dto.data.measurement.MeasurementDTO measurements) {
    // Equality is whatever MeasurementDTO's equals defines, which List.remove uses to find the
    // element.
    boolean removed = getMeasurements().remove(measurements);
    if (removed) {
      firePropertyChange("measurements", measurements, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeAllMeasurements(java.util.Collection<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> measurements) {
    // As in removeAllPmfms, every occurrence of each given measurement is removed, not just the
    // first.
    boolean removed = getMeasurements().removeAll(measurements);
    if (removed) {
      firePropertyChange("measurements", measurements, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsMeasurements(fr.lorlerex.dali.dto.data.measurement.MeasurementDTO measurements) {
    boolean contains = getMeasurements().contains(measurements);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsAllMeasurements(java.util.Collection<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> measurements) {
    boolean contains = getMeasurements().containsAll(measurements);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> getMeasurements() {
    // Lazily created, so two consecutive calls on a fresh bean return the same list instance.
    if (measurements == null) {
      measurements = new java.util.LinkedList<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO>();
    }
    return measurements;
  }

  /** {@inheritDoc} */
  @Override
  public void setMeasurements(java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> measurements) {
    // The old value comes from the getter and may therefore be a freshly created empty list.
    java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> oldValue = getMeasurements();
    this.measurements = measurements;
    firePropertyChange("measurements", oldValue, measurements);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.data.measurement.MeasurementDTO getIndividualMeasurements(int index) {
    // Reads individualMeasurements through getChild on the raw field.
    fr.lorlerex.dali.dto.data.measurement.MeasurementDTO o = (fr.lorlerex.dali.dto.data.measurement.MeasurementDTO) getChild(
      individualMeasurements, index);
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
    // Returns 0 for a null field; after setIndividualMeasurements(null) the count stays 0 until
    // the getter rebuilds the list.
    return individualMeasurements == null ? 0 : individualMeasurements.size();
  }

  /** {@inheritDoc} */
  @Override
  public void addIndividualMeasurements(fr.lorlerex.dali.dto.data.measurement.MeasurementDTO individualMeasurements) {
    // Fires under individualMeasurements with a null old value, mirroring addMeasurements.
    getIndividualMeasurements().add(individualMeasurements);
    firePropertyChange("individualMeasurements", null, individualMeasurements);
  }

  /** {@inheritDoc} */
  @Override
  public void addAllIndividualMeasurements(java.util.Collection<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> individualMeasurements) {
    getIndividualMeasurements().addAll(individualMeasurements);
    firePropertyChange("individualMeasurements", null, individualMeasurements);
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeIndividualMeasurements(fr.lorlerex.dali.dto.data.measurement.MeasurementDTO individualMeasurements) {
    boolean removed = getIndividualMeasurements().remove(individualMeasurements);
    if (removed) {
      firePropertyChange("individualMeasurements", individualMeasurements, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeAllIndividualMeasurements(java.util.Collection<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> individualMeasurements) {
    // Fires only when the underlying list changed.
    boolean removed = getIndividualMeasurements().removeAll(individualMeasurements);
    if (removed) {
      firePropertyChange("individualMeasurements", individualMeasurements, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsIndividualMeasurements(fr.lorlerex.dali.dto.data.measurement.MeasurementDTO individualMeasurements) {
    boolean contains = getIndividualMeasurements().contains(individualMeasurements);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsAllIndividualMeasurements(java.util.Collection<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> individualMeasurements) {
    boolean contains = getIndividualMeasurements().containsAll(individualMeasurements);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> getIndividualMeasurements() {
    // Same lazy creation as the other lists; this is the list that isIndividualMeasurementsEmpty
    // inspects.
    if (individualMeasurements == null) {
      individualMeasurements = new java.util.LinkedList<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO>();
    }
    return individualMeasurements;
  }

  /** {@inheritDoc} */
  @Override
  public void setIndividualMeasurements(java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> individualMeasurements) {
    // The new list replaces the old one without merging; elements in the previous list are not
    // carried over.
    java.util.List<fr.lorlerex.dali.dto.data.measurement.MeasurementDTO> oldValue = getIndividualMeasurements();
    this.individualMeasurements = individualMeasurements;
    firePropertyChange("individualMeasurements", oldValue, individualMeasurements);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.ErrorDTO getErrors(int index) {
    // getChild receives a Collection here rather than a List, since errors is declared as a
    // Collection.
    fr.lorlerex.dali.dto.ErrorDTO o = (fr.lorlerex.dali.dto.ErrorDTO) getChild(errors, index);
    return o;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isErrorsEmpty() {
    // True for a null field or an empty collection, without creating either.
    return errors == null || errors.isEmpty();
  }

  /** {@inheritDoc} */
  @Override
  public int sizeErrors() {
    return errors == null ? 0 : errors.size();
  }

  /** {@inheritDoc} */
  @Override
  public void addErrors(fr.lorlerex.dali.dto.ErrorDTO errors) {
    // Each added error is appended; the same error object may be added twice.
    getErrors().add(errors);
    firePropertyChange("errors", null, errors);
  }

  /** {@inheritDoc} */
  @Override
  public void addAllErrors(java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> errors) {
    getErrors().addAll(errors);
    firePropertyChange("errors", null, errors);
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeErrors(fr.lorlerex.dali.dto.ErrorDTO errors) {
    // Removes one matching error and fires with it as the old value.
    boolean removed = getErrors().remove(errors);
    if (removed) {
      firePropertyChange("errors", errors, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean removeAllErrors(java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> errors) {
    // Returns false and fires nothing when none of the given errors is present.
    boolean removed = getErrors().removeAll(errors);
    if (removed) {
      firePropertyChange("errors", errors, null);
    }
    return removed;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsErrors(fr.lorlerex.dali.dto.ErrorDTO errors) {
    // Creates the collection if needed, then returns whether an equal error is present; false on a
    // fresh bean.
    boolean contains = getErrors().contains(errors);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public boolean containsAllErrors(java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> errors) {
    boolean contains = getErrors().containsAll(errors);
    return contains;
  }

  /** {@inheritDoc} */
  @Override
  public java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> getErrors() {
    // The default container is a LinkedList even though the field type is Collection.
    if (errors == null) {
      errors = new java.util.LinkedList<fr.lorlerex.dali.dto.ErrorDTO>();
    }
    return errors;
  }

  /** {@inheritDoc} */
  @Override
  public void setErrors(java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> errors) {
    // As with the list setters, reading the old value may allocate an empty LinkedList first.
    java.util.Collection<fr.lorlerex.dali.dto.ErrorDTO> oldValue = getErrors();
    // Stores the caller's collection as given; null resets the field so the next getErrors()
    // builds a new LinkedList.
    this.errors = errors;
    firePropertyChange("errors", oldValue, errors);
  }
}
