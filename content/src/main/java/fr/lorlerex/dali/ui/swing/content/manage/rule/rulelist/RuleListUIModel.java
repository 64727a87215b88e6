package fr.lorlerex.dali.ui.swing.content.manage.rule.rulelist;

import fr.lorlerex.dali.dto.configuration.control.RuleListDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the rule lists table.
 */
public class RuleListUIModel extends AbstractDaliTableUIModel<RuleListDTO, RuleListRowModel, RuleListUIModel> {

    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    /**
     * True until set otherwise.
     */
    private boolean saveEnabled = true;

    @Override
    protected RuleListRowModel newRow() {
        return new RuleListRowModel();
    }

    /** A new active list, whose code is to be given (it is so before it joins the rows). */
    @Override
    public RuleListRowModel addNewRow() {
        RuleListRowModel row = newRow();
        // These are set before setRows, so the rows listeners already see a new, active, dirty row
        // whose code cell can be edited.
        row.setNewCode(true);
        row.setActive(true);
        row.setDirty(true);
        // A new list is given to setRows, so its event carries the old list; the handler compares
        // the two to spot the added row.
        List<RuleListRowModel> rows = new ArrayList<>(getRows());
        rows.add(row);
        setRows(rows);
        setModify(true);
        return row;
    }

    /** Whether rule lists may be created and changed. */
    public boolean isSaveEnabled() {
        return saveEnabled;
    }

    public void setSaveEnabled(boolean saveEnabled) {
        boolean oldValue = this.saveEnabled;
        this.saveEnabled = saveEnabled;
        firePropertyChange(PROPERTY_SAVE_ENABLED, oldValue, saveEnabled);
    }
}
