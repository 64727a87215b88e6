package fr.lorlerex.dali.ui.swing.content.observation.photo;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.data.photo.PhotoDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the photos table: a photo of the survey.
 */
public class PhotosTableRowModel extends AbstractDaliRowUIModel<PhotoDTO, PhotosTableRowModel> {

    private static final Binder<PhotoDTO, PhotosTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(PhotoDTO.class, PhotosTableRowModel.class);

    private static final Binder<PhotosTableRowModel, PhotoDTO> TO_BEAN_BINDER = BinderFactory.newBinder(PhotosTableRowModel.class, PhotoDTO.class);

    public PhotosTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected PhotoDTO newBean() {
        return DaliBeanFactory.newPhotoDTO();
    }
}
