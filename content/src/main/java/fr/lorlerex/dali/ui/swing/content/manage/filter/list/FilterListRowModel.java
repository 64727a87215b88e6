/*
 * Wraps a filter bean as a row of the filters table. The row implements the filter interface, and
 * each accessor here delegates to the wrapped bean. Values are copied between the row and a bean
 * by the two binders handed to the base row class. The list handler marks rows dirty through this
 * class when they are edited or added, and the delete action reads that flag to tell whether
 * unsaved changes remain.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;

import java.util.List;

import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the filters table: a filter.
 */
public class FilterListRowModel extends AbstractDaliRowUIModel<FilterDTO, FilterListRowModel> implements FilterDTO {

    /**
     * Binder from a filter bean into a row, shared by every row and handed to the base class.
     */
    private static final Binder<FilterDTO, FilterListRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(FilterDTO.class, FilterListRowModel.class);

    /**
     * Binder from a row back into a filter bean, used when a row is turned into a bean for a
     * service call.
     */
    private static final Binder<FilterListRowModel, FilterDTO> TO_BEAN_BINDER = BinderFactory.newBinder(FilterListRowModel.class, FilterDTO.class);

    /**
     * Both binders go to the base class, which does the copying.
     */
    public FilterListRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected FilterDTO newBean() {
        // A new empty filter bean, supplied to the base row class when it needs one.
        return DaliBeanFactory.newFilterDTO();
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

    @Override
    public boolean isDirty() {
        // The dirty flag is read from the wrapped bean; the handler sets it on edits and on added
        // rows.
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

    @Override
    public Integer getFilterTypeId() {
        return delegateObject.getFilterTypeId();
    }

    @Override
    public void setFilterTypeId(Integer filterTypeId) {
        delegateObject.setFilterTypeId(filterTypeId);
    }

    @Override
    public boolean isFilterLoaded() {
        return delegateObject.isFilterLoaded();
    }

    @Override
    public void setFilterLoaded(boolean filterLoaded) {
        delegateObject.setFilterLoaded(filterLoaded);
    }

    @Override
    public List<? extends QuadrigeBean> getElements() {
        // The list is returned as the bean holds it; the model's newRow starts it as an empty
        // list.
        return delegateObject.getElements();
    }

    @Override
    public void setElements(List<? extends QuadrigeBean> elements) {
        delegateObject.setElements(elements);
    }
}
