/*
 * Exposes a PhotoDTO as a row of a table model. The row implements PhotoDTO itself and forwards
 * each getter and setter to delegateObject, the bean the superclass holds. The two static binders,
 * one from PhotoDTO to the row and one back, are handed to the superclass constructor, and newBean
 * supplies the bean the superclass wraps.
 */
package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.PhotoTypeDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Date;

/**
 * A row of the photos table: a photo of the survey, or of one of its sampling operations.
 */
public class PhotosTableRowModel extends AbstractDaliRowUIModel<PhotoDTO, PhotosTableRowModel> implements PhotoDTO {

    /**
     * Built once from the PhotoDTO interface and the row class; being static, every row shares the
     * same two binder instances.
     */
    private static final Binder<PhotoDTO, PhotosTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(PhotoDTO.class, PhotosTableRowModel.class);

    private static final Binder<PhotosTableRowModel, PhotoDTO> TO_BEAN_BINDER = BinderFactory.newBinder(PhotosTableRowModel.class, PhotoDTO.class);

    /**
     * Passes both binders to the superclass, which uses them to move values between the row and
     * its PhotoDTO.
     */
    public PhotosTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Creates, through DaliBeanFactory, the empty PhotoDTO that the superclass wraps.
     */
    @Override
    protected PhotoDTO newBean() {
        return DaliBeanFactory.newPhotoDTO();
    }

    /**
     * Each accessor below reads or writes delegateObject directly, so a value set on the row lives
     * only in the wrapped bean and in no field of the row.
     */
    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public String getCaption() {
        return delegateObject.getCaption();
    }

    @Override
    public void setCaption(String caption) {
        delegateObject.setCaption(caption);
    }

    @Override
    public Date getDate() {
        return delegateObject.getDate();
    }

    @Override
    public void setDate(Date date) {
        delegateObject.setDate(date);
    }

    @Override
    public String getDirection() {
        return delegateObject.getDirection();
    }

    @Override
    public void setDirection(String direction) {
        delegateObject.setDirection(direction);
    }

    @Override
    public String getPath() {
        return delegateObject.getPath();
    }

    @Override
    public void setPath(String path) {
        delegateObject.setPath(path);
    }

    @Override
    public String getFullPath() {
        return delegateObject.getFullPath();
    }

    @Override
    public void setFullPath(String fullPath) {
        delegateObject.setFullPath(fullPath);
    }

    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    @Override
    public Integer getRemoteId() {
        return delegateObject.getRemoteId();
    }

    @Override
    public void setRemoteId(Integer remoteId) {
        delegateObject.setRemoteId(remoteId);
    }

    /**
     * The sampling operation is passed through as is, null included; the row keeps no separate
     * link to the survey or operation.
     */
    @Override
    public SamplingOperationDTO getSamplingOperation() {
        return delegateObject.getSamplingOperation();
    }

    @Override
    public void setSamplingOperation(SamplingOperationDTO samplingOperation) {
        delegateObject.setSamplingOperation(samplingOperation);
    }

    @Override
    public PhotoTypeDTO getPhotoType() {
        return delegateObject.getPhotoType();
    }

    @Override
    public void setPhotoType(PhotoTypeDTO photoType) {
        delegateObject.setPhotoType(photoType);
    }
}
