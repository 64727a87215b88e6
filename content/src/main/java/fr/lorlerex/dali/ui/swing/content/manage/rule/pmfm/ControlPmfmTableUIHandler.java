package fr.lorlerex.dali.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.configuration.control.RulePmfmDTO;
import fr.lorlerex.dali.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.dali.ui.swing.content.manage.rule.AbstractRulesTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.List;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the PMFM table of the selected control rule: PMFM chosen among the stored ones, or
 * removed.
 */
public class ControlPmfmTableUIHandler extends AbstractRulesTableUIHandler<ControlPmfmTableRowModel, ControlPmfmTableUIModel, ControlPmfmTableUI> {

    @Override
    public void afterInit(ControlPmfmTableUI ui) {
        initUI(ui);
        initTable(ui.getControlPmfmTable(), new ControlPmfmTableModel(getModel()));
    }

    @Override
    public SwingTable getTable() {
        return ui.getControlPmfmTable();
    }

    /** Lets the user choose the PMFM of the rule among the stored ones. */
    public void openAddPmfmDialog() {
        // The PMFM already on the rule are shown as chosen. Rows with no PMFM are skipped.
        List<PmfmDTO> selected = getModel().getRows().stream().map(RulePmfmDTO::getPmfm).filter(Objects::nonNull).toList();
        List<PmfmDTO> chosen = chooseElements(t("dali.rule.pmfm.add.tip"),
                getContext().getReferentialService().getReferentials(PmfmDTO.class), selected, PmfmDTO::getName);
        // Null means the dialog was cancelled, and then nothing changes.
        if (chosen != null) {
            // The choice replaces all rows with fresh RulePmfmDTO objects. A PMFM that was kept
            // does not keep any other data of its former row.
            getModel().setBeans(chosen.stream().map(pmfm -> {
                RulePmfmDTO rulePmfm = DaliBeanFactory.newRulePmfmDTO();
                rulePmfm.setPmfm(pmfm);
                return rulePmfm;
            }).toList());
            changed();
        }
    }

    public void removePmfm() {
        // The selection is copied because deleting rows changes the selected rows list while it is
        // read.
        getModel().deleteRows(List.copyOf(getModel().getSelectedRows()));
        changed();
    }

    /** The rule takes its PMFM at once. */
    private void changed() {
        // The table is marked modified before the rule takes the new PMFM, so the change counts as
        // unsaved.
        getModel().setModify(true);
        getRulesUI().getHandler().keepRule();
    }
}
