package fr.lorlerex.dali.ui.swing.content.home.operation.add;

import fr.lorlerex.dali.dto.data.sampling.SamplingOperationDTO;
import fr.lorlerex.dali.ui.swing.content.home.operation.OperationsTableRowModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;

/**
 * Model of the dialog that adds sampling operations: how many, and one row of the values that
 * they share.
 */
public class AddOperationTableUIModel extends AbstractDaliTableUIModel<SamplingOperationDTO, OperationsTableRowModel, AddOperationTableUIModel> {

    public static final String PROPERTY_NB_OPERATION = "nbOperation";

    /**
     * Defaults to one operation.
     */
    private Integer nbOperation = 1;

    /**
     * False until valid() runs. Cancelling or disposing the dialog some other way leaves it false.
     */
    private boolean confirmed;

    @Override
    protected OperationsTableRowModel newRow() {
        return new OperationsTableRowModel();
    }

    public Integer getNbOperation() {
        return nbOperation;
    }

    /** The number of operations to add; at least one makes the dialog valid. */
    public void setNbOperation(Integer nbOperation) {
        Integer oldValue = this.nbOperation;
        this.nbOperation = nbOperation;
        firePropertyChange(PROPERTY_NB_OPERATION, oldValue, nbOperation);
        // Validity is recomputed on every change. Example: 3 is valid, while 0, a negative number
        // or null is invalid.
        setValid(nbOperation != null && nbOperation > 0);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
