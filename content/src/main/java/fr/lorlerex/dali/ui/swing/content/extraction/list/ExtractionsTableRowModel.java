/*
 * Adapts an extraction to a row of the extractions table. The row implements ExtractionDTO by
 * forwarding the name, status, dirty and read-only flags, user, filters and parameter to the base
 * class's delegateObject, so table edits change that bean directly. The two static binders let the
 * base class copy between a DTO and a row, as fromBean and toBean do for the actions that add,
 * export or extract extractions.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.list;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.referential.PersonDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionParameterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;

/**
 * A row of the extractions table: an extraction.
 */
public class ExtractionsTableRowModel extends AbstractDaliRowUIModel<ExtractionDTO, ExtractionsTableRowModel> implements ExtractionDTO {

    /**
     * One binder per direction, static and shared by all rows; this one copies a DTO into a row.
     */
    private static final Binder<ExtractionDTO, ExtractionsTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(ExtractionDTO.class, ExtractionsTableRowModel.class);

    private static final Binder<ExtractionsTableRowModel, ExtractionDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ExtractionsTableRowModel.class, ExtractionDTO.class);

    public ExtractionsTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    /**
     * Empty extraction bean from DaliBeanFactory for the base class.
     */
    @Override
    protected ExtractionDTO newBean() {
        return DaliBeanFactory.newExtractionDTO();
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    /**
     * Status of the extraction as a StatusDTO, kept in the bean.
     */
    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    /**
     * True while the row holds unsaved changes; the handler sets it on any property change other
     * than dirty and editable, and new, copied or imported rows start dirty.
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
    public PersonDTO getUser() {
        return delegateObject.getUser();
    }

    @Override
    public void setUser(PersonDTO user) {
        delegateObject.setUser(user);
    }

    /**
     * A filter by its position in the delegate's collection.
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

    /**
     * These filter operations all act on the delegate's collection; the row keeps no filters of
     * its own.
     */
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
    public Collection<FilterDTO> getFilters() {
        return delegateObject.getFilters();
    }

    @Override
    public void setFilters(Collection<FilterDTO> filters) {
        delegateObject.setFilters(filters);
    }

    @Override
    public ExtractionParameterDTO getParameter() {
        return delegateObject.getParameter();
    }

    @Override
    public void setParameter(ExtractionParameterDTO parameter) {
        delegateObject.setParameter(parameter);
    }
}
