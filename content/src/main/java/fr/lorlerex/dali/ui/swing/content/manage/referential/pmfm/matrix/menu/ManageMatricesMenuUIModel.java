/*
 * Holds the matrix criterion of the matrices menu next to the inherited criteria. Each change of
 * it is published as a bound property under PROPERTY_MATRIX.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialMenuUIModel;

/**
 * Model of the matrices menu: the matrix and the status searched.
 */
public class ManageMatricesMenuUIModel extends AbstractReferentialMenuUIModel<MatrixDTO> {

    public static final String PROPERTY_MATRIX = "matrix";

    private MatrixDTO matrix;

    public MatrixDTO getMatrix() {
        return matrix;
    }

    public void setMatrix(MatrixDTO matrix) {
        MatrixDTO oldValue = this.matrix;
        this.matrix = matrix;
        firePropertyChange(PROPERTY_MATRIX, oldValue, matrix);
    }

    @Override
    public void clear() {
        // The inherited criteria are reset first. Then the matrix goes back to null through its
        // setter, so listeners see the change.
        super.clear();
        setMatrix(null);
    }
}
