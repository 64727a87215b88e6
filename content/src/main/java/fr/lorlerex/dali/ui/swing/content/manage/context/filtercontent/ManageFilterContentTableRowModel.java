/*
 * Wraps one referential element of a filter as a table row. The row implements BaseReferentialDTO,
 * and each accessor forwards to delegateObject, the bean kept by the superclass. The binders map
 * properties between the interface and the row in both directions.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filtercontent;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTOBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the content of a filter: one of its elements.
 */
public class ManageFilterContentTableRowModel extends AbstractDaliRowUIModel<BaseReferentialDTO, ManageFilterContentTableRowModel> implements BaseReferentialDTO {

    /**
     * Shared by all rows; reads a BaseReferentialDTO into a row, while the next binder goes the
     * other way.
     */
    private static final Binder<BaseReferentialDTO, ManageFilterContentTableRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(BaseReferentialDTO.class, ManageFilterContentTableRowModel.class);

    private static final Binder<ManageFilterContentTableRowModel, BaseReferentialDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(ManageFilterContentTableRowModel.class, BaseReferentialDTO.class);

    public ManageFilterContentTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected BaseReferentialDTO newBean() {
        // Supplies a plain BaseReferentialDTOBean whenever the superclass asks for a new bean.
        return new BaseReferentialDTOBean();
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    /**
     * Dirty and read-only are stored on the wrapped element, not on the row.
     */
    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }
}
