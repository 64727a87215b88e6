/*
 * Wraps a unit bean as a table row. The symbol accessors, the only ones declared here, go straight
 * to the delegate bean held by the base class. Two shared binders copy between a UnitDTO and a
 * row, and newBean builds a fresh unit through DaliBeanFactory.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential.unit;

import fr.lorlerex.dali.dto.DaliBeanFactory;
import fr.lorlerex.dali.dto.referential.UnitDTO;
import fr.lorlerex.dali.ui.swing.content.manage.referential.AbstractReferentialRowModel;
import org.nuiton.util.beans.Binder;
import org.nuiton.util.beans.BinderFactory;

/**
 * A row of the units table: a unit.
 */
public class ReferentialUnitsRowModel extends AbstractReferentialRowModel<UnitDTO, ReferentialUnitsRowModel> implements UnitDTO {

    private static final Binder<UnitDTO, ReferentialUnitsRowModel> FROM_BEAN_BINDER = BinderFactory.newBinder(UnitDTO.class, ReferentialUnitsRowModel.class);

    private static final Binder<ReferentialUnitsRowModel, UnitDTO> TO_BEAN_BINDER = BinderFactory.newBinder(ReferentialUnitsRowModel.class, UnitDTO.class);

    public ReferentialUnitsRowModel() {
        super(FROM_BEAN_BINDER, TO_BEAN_BINDER);
    }

    @Override
    protected UnitDTO newBean() {
        return DaliBeanFactory.newUnitDTO();
    }

    @Override
    public String getSymbol() {
        return delegateObject.getSymbol();
    }

    @Override
    public void setSymbol(String symbol) {
        // Writes to the delegate without firing a change event here.
        delegateObject.setSymbol(symbol);
    }
}
