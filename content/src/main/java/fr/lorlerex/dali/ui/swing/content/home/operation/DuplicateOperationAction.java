/*
 * Duplicates the one selected operation of the table: prepareAction goes on only when
 * getSingleSelectedRow returns a row, doAction does nothing, and postSuccessAction builds the
 * copy, appends it as a new row and selects it.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.dali.dao.DaliDataStore;
import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;


/**
 * Adds a copy of the selected sampling operation to its survey.
 */
public class DuplicateOperationAction extends AbstractApplicationAction<OperationsTableUIModel, OperationsTableUI, OperationsTableUIHandler> {

    public DuplicateOperationAction(OperationsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        return getModel().getSingleSelectedRow() != null;
    }

    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        SamplingOperationDTO copy = DaliDataStore.copy(getModel().getSingleSelectedRow().toBean());
        // Only the id is changed here; it is set to null on the copy rather than kept from the
        // source operation.
        copy.setId(null);
        OperationsTableRowModel row = getModel().addNewRow();
        row.fromBean(copy);
        getHandler().selectRow(row);
    }
}
