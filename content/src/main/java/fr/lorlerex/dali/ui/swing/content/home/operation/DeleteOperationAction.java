/*
 * Removes the selected operation rows from the operations table model after the user confirms.
 */
package fr.lorlerex.dali.ui.swing.content.home.operation;

import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import static org.nuiton.i18n.I18n.t;

/**
 * Removes the selected sampling operations from their survey, after confirmation; saving the
 * survey makes it last.
 */
public class DeleteOperationAction extends AbstractApplicationAction<OperationsTableUIModel, OperationsTableUI, OperationsTableUIHandler> {

    public DeleteOperationAction(OperationsTableUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        // With no row selected this returns false before asking, so no question is shown.
        return !getModel().getSelectedRows().isEmpty()
                && getContext().askQuestion(t("dali.common.delete"), t("dali.home.samplingOperation.delete.confirm"));
    }

    /**
     * Nothing runs here; the rows are removed in postSuccessAction.
     */
    @Override
    public void doAction() {
    }

    @Override
    public void postSuccessAction() {
        getModel().deleteRows(getModel().getSelectedRows());
    }
}
