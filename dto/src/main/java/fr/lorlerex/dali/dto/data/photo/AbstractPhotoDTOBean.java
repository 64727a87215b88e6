/*
 * Holds the state of one photo: name, caption, date, direction, stored and full path, a dirty
 * flag, a remote id, and links to a sampling operation and a photo type, each reached through the
 * accessors PhotoDTO declares. Every setter keeps the same order: it reads the current value
 * through its own getter, assigns the field, then calls firePropertyChange with the matching
 * PROPERTY_ constant, the old value and the new one. No setter validates or copies its argument,
 * and no setter but setDirty changes the dirty flag.
 */
package fr.lorlerex.dali.dto.data.photo;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeAbstractBean;

/**
 * <p>
 * Abstract AbstractPhotoDTOBean class.
 * </p>
 */
public abstract class AbstractPhotoDTOBean extends QuadrigeAbstractBean implements PhotoDTO {

  /** Constant <code>serialVersionUID=3702864021082748516L</code> */
  private static final long serialVersionUID = 3702864021082748516L;

  protected String name;

  protected String caption;

  protected java.util.Date date;

  protected String direction;

  protected String path;

  protected String fullPath;

  /**
   * Kept apart from the other fields: changing name, path or any other property leaves it as it
   * was, so code that tracks unsaved edits has to call setDirty itself.
   */
  protected boolean dirty;

  /**
   * Boxed, so it may be null, unlike dirty; callers that unbox it must check for null first.
   */
  protected Integer remoteId;

  /**
   * The setter stores the given object itself, so changes made to it elsewhere are seen through
   * this photo.
   */
  protected fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO samplingOperation;

  protected fr.lorlerex.dali.dto.referential.PhotoTypeDTO photoType;

  /** {@inheritDoc} */
  @Override
  public String getName() {
    return name;
  }

  /** {@inheritDoc} */
  @Override
  public void setName(String name) {
    // The old value is taken through getName rather than the field, so a subclass overriding the
    // getter changes what is passed as the previous value; every setter below does the same.
    String oldValue = getName();
    this.name = name;
    firePropertyChange(PROPERTY_NAME, oldValue, name);
  }

  /** {@inheritDoc} */
  @Override
  public String getCaption() {
    return caption;
  }

  /** {@inheritDoc} */
  @Override
  public void setCaption(String caption) {
    String oldValue = getCaption();
    this.caption = caption;
    firePropertyChange(PROPERTY_CAPTION, oldValue, caption);
  }

  /** {@inheritDoc} */
  @Override
  public java.util.Date getDate() {
    return date;
  }

  /** {@inheritDoc} */
  @Override
  public void setDate(java.util.Date date) {
    java.util.Date oldValue = getDate();
    this.date = date;
    firePropertyChange(PROPERTY_DATE, oldValue, date);
  }

  /** {@inheritDoc} */
  @Override
  public String getDirection() {
    return direction;
  }

  /** {@inheritDoc} */
  @Override
  public void setDirection(String direction) {
    String oldValue = getDirection();
    this.direction = direction;
    firePropertyChange(PROPERTY_DIRECTION, oldValue, direction);
  }

  /** {@inheritDoc} */
  @Override
  public String getPath() {
    return path;
  }

  /** {@inheritDoc} */
  @Override
  public void setPath(String path) {
    String oldValue = getPath();
    this.path = path;
    firePropertyChange(PROPERTY_PATH, oldValue, path);
  }

  /** {@inheritDoc} */
  @Override
  public String getFullPath() {
    return fullPath;
  }

  /** {@inheritDoc} */
  @Override
  public void setFullPath(String fullPath) {
    String oldValue = getFullPath();
    this.fullPath = fullPath;
    firePropertyChange(PROPERTY_FULL_PATH, oldValue, fullPath);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isDirty() {
    return dirty;
  }

  /** {@inheritDoc} */
  @Override
  public void setDirty(boolean dirty) {
    // Both booleans are boxed for the call: setDirty(true) on a clean bean passes false, then
    // true.
    boolean oldValue = isDirty();
    this.dirty = dirty;
    firePropertyChange(PROPERTY_DIRTY, oldValue, dirty);
  }

  /** {@inheritDoc} */
  @Override
  public Integer getRemoteId() {
    return remoteId;
  }

  /** {@inheritDoc} */
  @Override
  public void setRemoteId(Integer remoteId) {
    Integer oldValue = getRemoteId();
    this.remoteId = remoteId;
    firePropertyChange(PROPERTY_REMOTE_ID, oldValue, remoteId);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO getSamplingOperation() {
    return samplingOperation;
  }

  /** {@inheritDoc} */
  @Override
  public void setSamplingOperation(fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO samplingOperation) {
    fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO oldValue = getSamplingOperation();
    this.samplingOperation = samplingOperation;
    firePropertyChange(PROPERTY_SAMPLING_OPERATION, oldValue, samplingOperation);
  }

  /** {@inheritDoc} */
  @Override
  public fr.lorlerex.dali.dto.referential.PhotoTypeDTO getPhotoType() {
    return photoType;
  }

  /** {@inheritDoc} */
  @Override
  public void setPhotoType(fr.lorlerex.dali.dto.referential.PhotoTypeDTO photoType) {
    fr.lorlerex.dali.dto.referential.PhotoTypeDTO oldValue = getPhotoType();
    this.photoType = photoType;
    firePropertyChange(PROPERTY_PHOTO_TYPE, oldValue, photoType);
  }
}
