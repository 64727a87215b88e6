/*
 * Lets a matrix sit in the matrices table while the row is still a matrix itself. Every matrix
 * accessor here forwards to delegateObject, the matrix wrapped by the parent row class, so the row
 * holds no matrix data of its own. The two binders, built once per class, are given to the parent
 * so it can copy properties from a matrix into the row and from the row back into a matrix.
 * newBean gives the parent a new empty matrix from the bean factory when it needs one.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.matrix;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.Collection;
import java.util.List;

/**
 * A row of the matrices table: a matrix.
 */
public class ManageMatricesRowModel extends AbstractReferentialRowModel<MatrixDTO, ManageMatricesRowModel> implements MatrixDTO {

    /**
     * Static, so every row shares it. It copies the properties of a MatrixDTO into a row.
     */
    private static final Binder<MatrixDTO, ManageMatricesRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(MatrixDTO.class, ManageMatricesRowModel.class);

    /**
     * The reverse direction: it copies a row's properties into a MatrixDTO.
     */
    private static final Binder<ManageMatricesRowModel, MatrixDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ManageMatricesRowModel.class, MatrixDTO.class);

    public ManageMatricesRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected MatrixDTO newBean() {
        return DaliBeanFactory.newMatrixDTO();
    }

    @Override
    public String getDescription() {
        return delegateObject.getDescription();
    }

    @Override
    public void setDescription(String description) {
        delegateObject.setDescription(description);
    }

    @Override
    public List<FractionDTO> getFractions() {
        // Returns whatever list the wrapped matrix returns. This class adds no copy and fires no
        // event.
        return delegateObject.getFractions();
    }

    @Override
    public void setFractions(List<FractionDTO> fractions) {
        // The list goes to the wrapped matrix as given. The matrices handler passes a new
        // ArrayList built from the dialog's selection.
        delegateObject.setFractions(fractions);
    }

    @Override
    public FractionDTO getFractions(int index) {
        return delegateObject.getFractions(index);
    }

    @Override
    public boolean isFractionsEmpty() {
        return delegateObject.isFractionsEmpty();
    }

    @Override
    public int sizeFractions() {
        return delegateObject.sizeFractions();
    }

    /**
     * These collection forms also go straight to the wrapped matrix. Nothing in this class fires a
     * property change for them, unlike the menu models' setters.
     */
    @Override
    public void addFractions(FractionDTO value) {
        delegateObject.addFractions(value);
    }

    @Override
    public void addAllFractions(Collection<FractionDTO> values) {
        delegateObject.addAllFractions(values);
    }

    @Override
    public boolean removeFractions(FractionDTO value) {
        return delegateObject.removeFractions(value);
    }

    @Override
    public boolean removeAllFractions(Collection<FractionDTO> values) {
        return delegateObject.removeAllFractions(values);
    }

    @Override
    public boolean containsFractions(FractionDTO value) {
        return delegateObject.containsFractions(value);
    }

    @Override
    public boolean containsAllFractions(Collection<FractionDTO> values) {
        return delegateObject.containsAllFractions(values);
    }
}
