/*
 * Wraps one filter bean as a row of the filters table. The binders passed to the parent copy
 * between the bean and the row, and each FilterDTO accessor overridden here forwards to the
 * wrapped delegate. The filters handler fills one row per filter kind, then turns the rows that
 * hold elements back into filter beans with toBean. The display text shows each kept element as a
 * date range, a referential name or its string form.
 */
package fr.lorlerex.dali.ui.swing.content.extraction.filters;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.system.extraction.ExtractionPeriodDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.LocalDateCellEditor;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A row of an extraction's filters: the filter of one kind, named after its kind, and the text of
 * what it keeps.
 */
public class ExtractionFiltersRowModel extends AbstractDaliRowUIModel<FilterDTO, ExtractionFiltersRowModel> implements FilterDTO {

    private static final Binder<FilterDTO, ExtractionFiltersRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(FilterDTO.class, ExtractionFiltersRowModel.class);

    private static final Binder<ExtractionFiltersRowModel, FilterDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ExtractionFiltersRowModel.class, FilterDTO.class);

    public ExtractionFiltersRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected FilterDTO newBean() {
        return DaliBeanFactory.newFilterDTO();
    }

    /** The periods (start - end) or the names of the elements that the filter keeps. */
    public String getFilterText() {
        // A null list and an empty list both give an empty text, and elements are joined with
        // commas. Example: a period with a start date and no end shows the formatted start date,
        // then " - ?".
        return getElements() == null ? "" : getElements().stream().map(element -> element instanceof ExtractionPeriodDTO period
                ? format(period) : element instanceof BaseReferentialDTO named ? named.getName() : String.valueOf(element))
                .collect(Collectors.joining(", "));
    }

    /**
     * A missing date shows as "?", so a period with neither date reads "? - ?". Set dates use the
     * date cell editor's format.
     */
    private static String format(ExtractionPeriodDTO period) {
        return (period.getStartDate() == null ? "?" : LocalDateCellEditor.FORMAT.format(period.getStartDate())) + " - "
                + (period.getEndDate() == null ? "?" : LocalDateCellEditor.FORMAT.format(period.getEndDate()));
    }

    @Override
    public String getName() {
        // The type column of the filters table reads this name, which the filters handler sets to
        // the name of the filter kind.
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
        // The filters handler matches rows to the extraction's filters by this id, and compares it
        // with the period type id to pick the editor.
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
        // The filters handler casts this list to periods or to referential entries according to
        // the row's kind.
        return delegateObject.getElements();
    }

    @Override
    public void setElements(List<? extends QuadrigeBean> elements) {
        delegateObject.setElements(elements);
    }
}
