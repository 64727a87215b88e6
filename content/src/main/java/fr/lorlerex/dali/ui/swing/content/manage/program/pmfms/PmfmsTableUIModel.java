package fr.lorlerex.dali.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.dali.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.dali.ui.swing.content.manage.program.AbstractProgramsTableUIModel;

import java.util.List;

/**
 * Model of the PMFM table: the PMFM strategies of the selected strategy, in their order. The
 * single selected row may move up unless it is the first, down unless it is the last.
 */
public class PmfmsTableUIModel extends AbstractProgramsTableUIModel<PmfmStrategyDTO, PmfmsTableRowModel, PmfmsTableUIModel> {

    public static final String PROPERTY_UP_ALLOWED = "upAllowed";
    public static final String PROPERTY_DOWN_ALLOWED = "downAllowed";

    private boolean upAllowed;

    private boolean downAllowed;

    @Override
    protected PmfmsTableRowModel newRow() {
        return new PmfmsTableRowModel();
    }

    @Override
    public void setSelectedRows(List<PmfmsTableRowModel> selectedRows) {
        super.setSelectedRows(selectedRows);
        int index = getSingleSelectedRow() == null ? -1 : getRows().indexOf(getSingleSelectedRow());
        boolean oldUp = upAllowed;
        boolean oldDown = downAllowed;
        upAllowed = index > 0;
        downAllowed = index >= 0 && index < getRowCount() - 1;
        firePropertyChange(PROPERTY_UP_ALLOWED, oldUp, upAllowed);
        firePropertyChange(PROPERTY_DOWN_ALLOWED, oldDown, downAllowed);
    }

    public boolean isUpAllowed() {
        return upAllowed;
    }

    public boolean isDownAllowed() {
        return downAllowed;
    }
}
