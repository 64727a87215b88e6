/*
 * Presents one context as a table row. The row implements ContextDTO itself, and every accessor
 * shown forwards to delegateObject, the bean held by the superclass. The two binders handed to the
 * superclass map properties between ContextDTO and the row in each direction, and newBean supplies
 * the bean the superclass asks for. Edits made through the row therefore land in the wrapped bean,
 * including the dirty flag that the table handler sets on edited rows.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.contextslist;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.context.ContextDTO;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;

/**
 * A row of the contexts table: a context.
 */
public class ManageContextsListTableRowModel extends AbstractDaliRowUIModel<ContextDTO, ManageContextsListTableRowModel> implements ContextDTO {

    /**
     * Built once per class and shared by all rows; its type parameters read a ContextDTO into a
     * row.
     */
    private static final Binder<ContextDTO, ManageContextsListTableRowModel> FROM_BEAN_BINDER =
            BinderFactory.newBinder(ContextDTO.class, ManageContextsListTableRowModel.class);

    /**
     * The reverse binder, from a row back to a ContextDTO.
     */
    private static final Binder<ManageContextsListTableRowModel, ContextDTO> TO_BEAN_BINDER =
            BinderFactory.newBinder(ManageContextsListTableRowModel.class, ContextDTO.class);

    public ManageContextsListTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected ContextDTO newBean() {
        // Created through the project's bean factory rather than by new, so the row wraps whatever
        // ContextDTO that factory returns.
        return DaliBeanFactory.newContextDTO();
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
     * The dirty flag is stored in the wrapped bean, so the mark the handler puts on an edited row
     * is the bean's own flag.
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

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    /**
     * The filter accessors all forward unchanged, so indexes, emptiness and the contains checks
     * follow the wrapped bean's filter list.
     */
    @Override
    public FilterDTO getFilters(int index) {
        return delegateObject.getFilters(index);
    }

    @Override
    public boolean isFiltersEmpty() {
        return delegateObject.isFiltersEmpty();
    }

    @Override
    public int sizeFilters() {
        return delegateObject.sizeFilters();
    }

    @Override
    public void addFilters(FilterDTO filters) {
        delegateObject.addFilters(filters);
    }

    @Override
    public void addAllFilters(Collection<FilterDTO> filters) {
        delegateObject.addAllFilters(filters);
    }

    @Override
    public boolean removeFilters(FilterDTO filters) {
        return delegateObject.removeFilters(filters);
    }

    @Override
    public boolean removeAllFilters(Collection<FilterDTO> filters) {
        return delegateObject.removeAllFilters(filters);
    }

    @Override
    public boolean containsFilters(FilterDTO filters) {
        return delegateObject.containsFilters(filters);
    }

    @Override
    public boolean containsAllFilters(Collection<FilterDTO> filters) {
        return delegateObject.containsAllFilters(filters);
    }

    @Override
    public List<FilterDTO> getFilters() {
        return delegateObject.getFilters();
    }

    @Override
    public void setFilters(List<FilterDTO> filters) {
        delegateObject.setFilters(filters);
    }
}
