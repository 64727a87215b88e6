/*
 * Lets a method sit in the methods table while the row is still a method itself. The accessors
 * forward to delegateObject, the method wrapped by the parent row class. The two per-class binders
 * let the parent copy properties between a method and a row in both directions. newBean gives the
 * parent a new empty method.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.method;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.MethodDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the methods table: a method.
 */
public class ManageMethodsRowModel extends AbstractReferentialRowModel<MethodDTO, ManageMethodsRowModel> implements MethodDTO {

    /**
     * Shared by all rows; it copies a MethodDTO's properties into a row.
     */
    private static final Binder<MethodDTO, ManageMethodsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(MethodDTO.class, ManageMethodsRowModel.class);

    /**
     * Copies a row's properties back into a MethodDTO.
     */
    private static final Binder<ManageMethodsRowModel, MethodDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ManageMethodsRowModel.class, MethodDTO.class);

    public ManageMethodsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected MethodDTO newBean() {
        return DaliBeanFactory.newMethodDTO();
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    /**
     * Like the description, the reference is read from and written to the wrapped method. The row
     * keeps no field of its own for it.
     */
    @Override
    public String getReference() {
        return delegateObject.getReference();
    }

    @Override
    public void setReference(String reference) {
        delegateObject.setReference(reference);
    }
}
