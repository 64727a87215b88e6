package fr.lorlerex.dali.dto.data.photo;

import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * <p>PhotoDTO interface.</p>
 */
public interface PhotoDTO extends QuadrigeBean {

  /**
   * The bean setters use these names as event keys, so renaming one changes what listeners must
   * register for. Each matches its accessor pair, as in getFullPath and fullPath.
   */
  String PROPERTY_NAME = "name";
  String PROPERTY_CAPTION = "caption";
  String PROPERTY_DATE = "date";
  String PROPERTY_DIRECTION = "direction";
  String PROPERTY_PATH = "path";
  String PROPERTY_FULL_PATH = "fullPath";
  /**
   * This is a separate property with its own event. The bean setters for the other properties
   * never set it.
   */
  String PROPERTY_DIRTY = "dirty";
  /**
   * Integer, not int, so null is a valid value here.
   */
  String PROPERTY_REMOTE_ID = "remoteId";
  /**
   * Listeners for this key receive SamplingOperationDTO values. The setter parameter is named
   * differently, but the key is samplingOperation.
   */
  String PROPERTY_SAMPLING_OPERATION = "samplingOperation";
  String PROPERTY_PHOTO_TYPE = "photoType";

  /**
   * <p>Getter for the field <code>name</code>.</p>
   *
   * @return a {@link java.lang.String} object.
   */
  String getName();

  /**
   * <p>Setter for the field <code>name</code>.</p>
   *
   * @param name a {@link java.lang.String} object.
   */
  void setName(String name);

  /**
   * <p>Getter for the field <code>caption</code>.</p>
   *
   * @return a {@link java.lang.String} object.
   */
  String getCaption();

  /**
   * <p>Setter for the field <code>caption</code>.</p>
   *
   * @param caption a {@link java.lang.String} object.
   */
  void setCaption(String caption);

  /**
   * <p>Getter for the field <code>date</code>.</p>
   *
   * @return a {@link java.util.Date} object.
   */
  java.util.Date getDate();

  /**
   * <p>Setter for the field <code>date</code>.</p>
   *
   * @param date a {@link java.util.Date} object.
   */
  void setDate(java.util.Date date);

  /**
   * <p>Getter for the field <code>direction</code>.</p>
   *
   * @return a {@link java.lang.String} object.
   */
  String getDirection();

  /**
   * <p>Setter for the field <code>direction</code>.</p>
   *
   * @param direction a {@link java.lang.String} object.
   */
  void setDirection(String direction);

  /**
   * <p>Getter for the field <code>path</code>.</p>
   *
   * @return a {@link java.lang.String} object.
   */
  String getPath();

  /**
   * <p>Setter for the field <code>path</code>.</p>
   *
   * @param path a {@link java.lang.String} object.
   */
  void setPath(String path);

  /**
   * <p>Getter for the field <code>fullPath</code>.</p>
   *
   * @return a {@link java.lang.String} object.
   */
  String getFullPath();

  /**
   * <p>Setter for the field <code>fullPath</code>.</p>
   *
   * @param fullPath a {@link java.lang.String} object.
   */
  void setFullPath(String fullPath);

  /**
   * <p>Getter for the field <code>dirty</code>.</p>
   *
   * @return a boolean.
   */
  boolean isDirty();

  /**
   * <p>Setter for the field <code>dirty</code>.</p>
   *
   * @param dirty a boolean.
   */
  void setDirty(boolean dirty);

  /**
   * <p>Getter for the field <code>remoteId</code>.</p>
   *
   * @return a {@link java.lang.Integer} object.
   */
  Integer getRemoteId();

  /**
   * <p>Setter for the field <code>remoteId</code>.</p>
   *
   * @param remoteId a {@link java.lang.Integer} object.
   */
  void setRemoteId(Integer remoteId);

  /**
   * <p>Getter for the field <code>samplingOperation</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO} object.
   */
  fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO getSamplingOperation();

  /**
   * <p>Setter for the field <code>samplingOperation</code>.</p>
   *
   * @param sampling a {@link fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO} object.
   */
  void setSamplingOperation(fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO sampling);

  /**
   * <p>Getter for the field <code>photoType</code>.</p>
   *
   * @return a {@link fr.lorlerex.dali.dto.referential.PhotoTypeDTO} object.
   */
  fr.lorlerex.dali.dto.referential.PhotoTypeDTO getPhotoType();

  /**
   * <p>Setter for the field <code>photoType</code>.</p>
   *
   * @param photoType a {@link fr.lorlerex.dali.dto.referential.PhotoTypeDTO} object.
   */
  void setPhotoType(fr.lorlerex.dali.dto.referential.PhotoTypeDTO photoType);

}
