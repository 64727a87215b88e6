/*
 * Holds the elements of a filter as rows; each new row starts as an empty
 * ManageFilterContentTableRowModel, which supplies its own bean.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.filtercontent;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

/**
 * Model of the content of a filter: its elements.
 */
public class ManageFilterContentTableUIModel extends AbstractDaliTableUIModel<BaseReferentialDTO, ManageFilterContentTableRowModel, ManageFilterContentTableUIModel> {

    @Override
    protected ManageFilterContentTableRowModel newRow() {
        return new ManageFilterContentTableRowModel();
    }
}
