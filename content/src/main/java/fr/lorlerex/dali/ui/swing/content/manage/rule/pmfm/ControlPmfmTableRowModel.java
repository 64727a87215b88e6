package fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the PMFM table of a control rule: a PMFM that the rule checks.
 */
public class ControlPmfmTableRowModel extends AbstractDaliRowUIModel<RulePmfmDTO, ControlPmfmTableRowModel> implements RulePmfmDTO {

    /**
     * These binders copy properties by name between the DTO and the row.
     */
    private static final Binder<RulePmfmDTO, ControlPmfmTableRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(RulePmfmDTO.class, ControlPmfmTableRowModel.class);

    private static final Binder<ControlPmfmTableRowModel, RulePmfmDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ControlPmfmTableRowModel.class, RulePmfmDTO.class);

    public ControlPmfmTableRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected RulePmfmDTO newBean() {
        return DaliBeanFactory.newRulePmfmDTO();
    }

    /** The name of the PMFM. */
    public String getName() {
        // Null when the rule has no PMFM.
        return delegateObject.getPmfm() == null ? null : delegateObject.getPmfm().getName();
    }

    /** The name of the parameter of the PMFM. */
    public String getParameterName() {
        // Null when either the PMFM or its parameter is missing.
        return getPmfm() == null || getPmfm().getParameter() == null ? null : getPmfm().getParameter().getName();
    }

    /** The name of the unit of the PMFM. */
    public String getUnitName() {
        // Null when either the PMFM or its unit is missing.
        return getPmfm() == null || getPmfm().getUnit() == null ? null : getPmfm().getUnit().getName();
    }

    @Override
    public PmfmDTO getPmfm() {
        // Reads and writes go straight to the wrapped DTO, so the row and its bean hold the same
        // PMFM.
        return delegateObject.getPmfm();
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        delegateObject.setPmfm(pmfm);
    }
}
