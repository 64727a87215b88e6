/*
 * Fills the read-only table of a filter's elements. beforeInit makes sure the panel's context
 * holds a model before the panel reads it, afterInit binds the table to that model, and showFilter
 * passes the filter's elements to the model.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filtercontent;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.List;

/**
 * Handler of the content of a filter: lists the elements of the filter shown.
 */
public class ManageFilterContentTableUIHandler extends AbstractDaliTableUIHandler<ManageFilterContentTableRowModel, ManageFilterContentTableUIModel, ManageFilterContentTableUI> {

    @Override
    public void beforeInit(ManageFilterContentTableUI ui) {
        super.beforeInit(ui);
        if (ui.getContextValue(ManageFilterContentTableUIModel.class) == null) {
            ui.setContextValue(new ManageFilterContentTableUIModel());
        }
    }

    @Override
    public void afterInit(ManageFilterContentTableUI ui) {
        initUI(ui);
        initTable(ui.getManageFilterContentTable(), new ManageFilterContentTableModel(getModel()));
    }

    @Override
    public SwingTable getTable() {
        return ui.getManageFilterContentTable();
    }

    /** Lists the elements of a filter (none when null). */
    public void showFilter(FilterDTO filter) {
        // A null filter or a null element list yields an empty list. Otherwise elements that are
        // not BaseReferentialDTO are dropped, so a filter holding two referentials and one other
        // bean passes two beans.
        List<BaseReferentialDTO> elements = filter == null || filter.getElements() == null ? List.of()
                : filter.getElements().stream().filter(BaseReferentialDTO.class::isInstance).map(BaseReferentialDTO.class::cast).toList();
        getModel().setBeans(elements);
    }
}
