package fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the PMFM table of the selected control rule; PMFM are chosen only for a rule of a PMFM
 * feature.
 */
public class ControlPmfmTableUIModel extends AbstractDaliTableUIModel<RulePmfmDTO, ControlPmfmTableRowModel, ControlPmfmTableUIModel> {

    public static final String PROPERTY_PMFMS_MANDATORY = "pmfmsMandatory";

    /**
     * Fires a change when set, so listeners of PROPERTY_PMFMS_MANDATORY follow.
     */
    private boolean pmfmsMandatory;

    @Override
    protected ControlPmfmTableRowModel newRow() {
        return new ControlPmfmTableRowModel();
    }

    public boolean isPmfmsMandatory() {
        return pmfmsMandatory;
    }

    public void setPmfmsMandatory(boolean pmfmsMandatory) {
        boolean oldValue = this.pmfmsMandatory;
        this.pmfmsMandatory = pmfmsMandatory;
        firePropertyChange(PROPERTY_PMFMS_MANDATORY, oldValue, pmfmsMandatory);
    }
}
