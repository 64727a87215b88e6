/*
 * Shows one kind of filter of a context, and the filter of that kind, as a table row. The row
 * implements FilterDTO and forwards each property to delegateObject, the superclass's bean. The
 * filter column reads and writes the row through getFilter and setFilter, which treat the row's
 * id, name and elements as the chosen filter. The filter type id is never changed by setFilter, so
 * the row keeps its kind while its filter is swapped or cleared.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filterslist;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * A row of the filters of a context: a kind of filter and the filter of that kind that the context
 * holds (the row's id, name and elements; none when the row has neither id nor name).
 */
public class ManageFiltersListTableRowModel extends AbstractDaliRowUIModel<FilterDTO, ManageFiltersListTableRowModel> implements FilterDTO {

    /**
     * Property name of the filter column, also the name of the change event that setFilter fires.
     */
    public static final String PROPERTY_FILTER = "filter";

    private static final Binder<FilterDTO, ManageFiltersListTableRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(FilterDTO.class, ManageFiltersListTableRowModel.class);

    private static final Binder<ManageFiltersListTableRowModel, FilterDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(ManageFiltersListTableRowModel.class, FilterDTO.class);

    public ManageFiltersListTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected FilterDTO newBean() {
        return DaliBeanFactory.newFilterDTO();
    }

    /** The label of the row's kind of filter. */
    public String getFilterTypeLabel() {
        // An id with no matching FilterTypeValues gives null instead of a label; otherwise the
        // label key is translated.
        FilterTypeValues type = FilterTypeValues.getFilterType(getFilterTypeId());
        return type == null ? null : t(type.getLabelKey());
    }

    /** The context's filter of the row's kind, or null. */
    public FilterDTO getFilter() {
        // A row whose id and name are both null holds no filter; any other row is turned back into
        // a FilterDTO by toBean.
        return getId() == null && getName() == null ? null : toBean();
    }

    /** Gives the row's kind that filter (none when null). */
    public void setFilter(FilterDTO filter) {
        // Read before the changes below, so the event carries the filter held before.
        FilterDTO oldValue = getFilter();
        setId(filter == null ? null : filter.getId());
        setName(filter == null ? null : filter.getName());
        // The elements are copied into a new list, so later changes to the row's list leave the
        // given filter's list alone. Example: setFilter(null) on a row holding filter 5 leaves id
        // and name null and an empty list, so getFilter then returns null.
        setElements(filter == null || filter.getElements() == null ? new ArrayList<>() : new ArrayList<>(filter.getElements()));
        pcs.firePropertyChange(PROPERTY_FILTER, oldValue, filter);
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
        return delegateObject.getElements();
    }

    @Override
    public void setElements(List<? extends QuadrigeBean> elements) {
        delegateObject.setElements(elements);
    }
}
