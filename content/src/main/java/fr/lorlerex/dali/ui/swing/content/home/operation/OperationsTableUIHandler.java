/*
 * Drives the operations table of the home screen. afterInit sets up the UI, binds the table to an
 * OperationsTableModel and installs referential combo editors. addOperations turns the add
 * dialog's answer into new rows.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.dto.referential.DepartmentDTO;
import fr.lorlerex.dali.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.content.home.operation.add.AddOperationTableUI;
import fr.lorlerex.dali.ui.swing.content.home.operation.add.AddOperationTableUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Handler of the sampling operations table of the home screen.
 */
public class OperationsTableUIHandler extends AbstractDaliTableUIHandler<OperationsTableRowModel, OperationsTableUIModel, OperationsTableUI> {

    @Override
    public void afterInit(OperationsTableUI ui) {
        initUI(ui);
        initTable(ui.getOperationsTable(), new OperationsTableModel(getModel()));
        setEditors(this);
    }

    /** The combo editors of the referential columns of an operations table. */
    public static void setEditors(AbstractDaliTableUIHandler<OperationsTableRowModel, ?, ?> handler) {
        // Static, so another table over OperationsTableRowModel can reuse the same three editors,
        // each keyed by value class and filled from ReferentialService.
        ReferentialService referential = handler.getContext().getReferentialService();
        handler.setEditor(SamplingEquipmentDTO.class, referential.getReferentials(SamplingEquipmentDTO.class));
        handler.setEditor(UnitDTO.class, referential.getReferentials(UnitDTO.class));
        handler.setEditor(DepartmentDTO.class, referential.getReferentials(DepartmentDTO.class));
    }

    @Override
    public SwingTable getTable() {
        return ui.getOperationsTable();
    }

    /**
     * Adds to the survey the operations that the add dialog asks for: as many as it says, each
     * with the values it gives and the next free number as mnemonic.
     */
    public void addOperations() {
        // Without a survey nothing is added; the new button is disabled in the same case.
        if (getModel().getSurvey() == null) {
            return;
        }
        AddOperationTableUI dialog = new AddOperationTableUI(getContext());
        getContext().openModalDialog(dialog);
        AddOperationTableUIModel added = dialog.getModel();
        // A cancelled or invalid dialog adds nothing.
        if (!added.isConfirmed() || !added.isValid()) {
            return;
        }
        SamplingOperationDTO shared = dialog.getHandler().getSharedValues().toBean();
        OperationsTableRowModel last = null;
        // Mnemonics already in the table; each name given below is added too, so the set grows as
        // rows are made.
        Set<String> names = getModel().getRows().stream().map(SamplingOperationDTO::getName).collect(Collectors.toSet());
        for (int i = 0; i < added.getNbOperation(); i++) {
            SamplingOperationDTO operation = DaliDataStore.copy(shared);
            int number = 1;
            // Picks the lowest positive number not yet in names: with names {1, 3} and two
            // operations, the first gets 2 and the second gets 4.
            while (!names.add(String.valueOf(number))) {
                number++;
            }
            operation.setName(String.valueOf(number));
            last = getModel().addNewRow();
            last.fromBean(operation);
        }
        // Selects the last row added; if getNbOperation is 0, no row is made and last is still
        // null.
        selectRow(last);
    }
}
