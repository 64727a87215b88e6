package fr.lorlerex.dali.ui.swing.content.manage.filter.list;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Model of the filters of a kind: the table's rows, the filter chosen to search, and the file of
 * the next import or export (asked with a file chooser when none is given).
 */
public class FilterListUIModel extends AbstractDaliTableUIModel<FilterDTO, FilterListRowModel, FilterListUIModel> {

    /**
     * Property names used by listeners and by the combo's setProperty.
     */
    public static final String PROPERTY_FILTER = "filter";
    public static final String PROPERTY_FILTER_TYPE_ID = "filterTypeId";
    public static final String PROPERTY_FILE = "file";

    private FilterDTO filter;

    private Integer filterTypeId;

    private File file;

    /** A new filter of the kind, to be saved. */
    @Override
    protected FilterListRowModel newRow() {
        // The new row takes the current kind and an empty element list. It is marked dirty so it
        // gets saved.
        FilterListRowModel row = new FilterListRowModel();
        row.setFilterTypeId(filterTypeId);
        row.setElements(new ArrayList<>());
        row.setDirty(true);
        return row;
    }

    /** The filter that the search keeps (all of the kind when null). */
    public FilterDTO getFilter() {
        return filter;
    }

    public void setFilter(FilterDTO filter) {
        FilterDTO oldValue = this.filter;
        this.filter = filter;
        firePropertyChange(PROPERTY_FILTER, oldValue, filter);
    }

    /** The kind of the filters. */
    public Integer getFilterTypeId() {
        return filterTypeId;
    }

    public void setFilterTypeId(Integer filterTypeId) {
        Integer oldValue = this.filterTypeId;
        this.filterTypeId = filterTypeId;
        firePropertyChange(PROPERTY_FILTER_TYPE_ID, oldValue, filterTypeId);
    }

    /** The file that the next import or export uses; null to choose it in a dialog. */
    public File getFile() {
        return file;
    }

    /**
     * Read, then cleared, by FilterListUIHandler.chooseFile.
     */
    public void setFile(File file) {
        File oldValue = this.file;
        this.file = file;
        firePropertyChange(PROPERTY_FILE, oldValue, file);
    }
}
