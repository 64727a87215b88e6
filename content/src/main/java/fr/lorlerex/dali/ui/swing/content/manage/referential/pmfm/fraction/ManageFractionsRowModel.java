/*
 * Presents a fraction bean as a table row by forwarding the description and the matrices to the
 * wrapped bean delegateObject. As with the PMFM row, a binder for each direction is passed to the
 * superclass.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.pmfm.fraction;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.dali.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

import java.util.List;

/**
 * A row of the fractions table: a fraction.
 */
public class ManageFractionsRowModel extends AbstractReferentialRowModel<FractionDTO, ManageFractionsRowModel> implements FractionDTO {

    private static final Binder<FractionDTO, ManageFractionsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(FractionDTO.class, ManageFractionsRowModel.class);

    private static final Binder<ManageFractionsRowModel, FractionDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ManageFractionsRowModel.class, FractionDTO.class);

    public ManageFractionsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected FractionDTO newBean() {
        return DaliBeanFactory.newFractionDTO();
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
    public List<MatrixDTO> getMatrices() {
        // The matrices column shows this list as names joined by commas. A double click opens a
        // dialog, and when that dialog is validated the handler replaces the list with a new
        // ArrayList.
        return delegateObject.getMatrices();
    }

    @Override
    public void setMatrices(List<MatrixDTO> matrices) {
        delegateObject.setMatrices(matrices);
    }
}
