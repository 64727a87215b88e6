package fr.lorlerex.dali.ui.swing.content.manage.rule.department;

import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.ui.swing.content.manage.rule.AbstractRulesTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of the departments table of the selected rule list: departments chosen among the stored
 * ones, or removed.
 */
public class ControlDepartmentTableUIHandler extends AbstractRulesTableUIHandler<ControlDepartmentTableRowModel, ControlDepartmentTableUIModel, ControlDepartmentTableUI> {

    @Override
    public void afterInit(ControlDepartmentTableUI ui) {
        initUI(ui);
        initTable(ui.getControlDepartmentTable(), new ControlDepartmentTableModel(getModel()));
    }

    @Override
    public SwingTable getTable() {
        return ui.getControlDepartmentTable();
    }

    /** Lets the user choose the departments of the rule list among the stored ones. */
    public void openAddDialog() {
        // The dialog gets a copy of the current beans. Items are labelled "code - name", for
        // example "D1 - Lab". A null result means the choice was dropped.
        List<DepartmentDTO> chosen = chooseElements(t("dali.rule.department.add.tip"),
                getContext().getReferentialService().getReferentials(DepartmentDTO.class),
                new ArrayList<>(getModel().getBeans()), department -> department.getCode() + " - " + department.getName());
        if (chosen != null) {
            // The chosen list replaces every row, so an empty choice leaves the table empty.
            getModel().setBeans(chosen);
            changed();
        }
    }

    public void removeDepartments() {
        // A fixed copy of the selection, so the set of rows to delete does not shift while rows
        // are removed.
        getModel().deleteRows(List.copyOf(getModel().getSelectedRows()));
        changed();
    }

    /** The rule list takes its departments at once. */
    private void changed() {
        getModel().setModify(true);
        // Every change is passed on to the rule list at once.
        getRulesUI().getHandler().keepRuleList();
    }
}
