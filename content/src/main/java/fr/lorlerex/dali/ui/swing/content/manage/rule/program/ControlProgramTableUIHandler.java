package fr.lorlerex.dali.ui.swing.content.manage.rule.program;

import fr.lorlerex.dali.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.dali.ui.swing.content.manage.rule.AbstractRulesTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the programs table of the selected rule list: programs chosen among the stored ones,
 * or removed.
 */
public class ControlProgramTableUIHandler extends AbstractRulesTableUIHandler<ControlProgramTableRowModel, ControlProgramTableUIModel, ControlProgramTableUI> {

    @Override
    public void afterInit(ControlProgramTableUI ui) {
        initUI(ui);
        initTable(ui.getControlProgramTable(), new ControlProgramTableModel(getModel()));
    }

    @Override
    public SwingTable getTable() {
        return ui.getControlProgramTable();
    }

    /** Lets the user choose the programs of the rule list among the stored ones. */
    public void openAddDialog() {
        // The current programs are shown as chosen. They are passed as a copy, so the dialog
        // cannot alter the model's own list.
        List<ProgramDTO> chosen = chooseElements(t("dali.rule.program.add.tip"),
                getContext().getProgramStrategyService().getPrograms(), new ArrayList<>(getModel().getBeans()),
                program -> program.getCode() + " - " + program.getName());
        // Null means the dialog was cancelled, and then nothing changes.
        if (chosen != null) {
            // The choice replaces all programs of the table.
            getModel().setBeans(chosen);
            changed();
        }
    }

    public void removePrograms() {
        // The selection is copied because deleting rows changes the selected rows list while it is
        // read.
        getModel().deleteRows(List.copyOf(getModel().getSelectedRows()));
        changed();
    }

    /** The rule list takes its programs at once. */
    private void changed() {
        // The table is marked modified before the rule list takes its programs, so the change
        // counts as unsaved.
        getModel().setModify(true);
        getRulesUI().getHandler().keepRuleList();
    }
}
