package fr.lorlerex.dali.ui.swing.content.manage.context.filterslist;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the filters of a context: one row per kind of filter.
 */
public class ManageFiltersListTableUIModel extends AbstractDaliTableUIModel<FilterDTO, ManageFiltersListTableRowModel, ManageFiltersListTableUIModel> {

    /**
     * Each FilterDTO set on the model is wrapped in a new row model.
     */
    @Override
    protected ManageFiltersListTableRowModel newRow() {
        return new ManageFiltersListTableRowModel();
    }
}
