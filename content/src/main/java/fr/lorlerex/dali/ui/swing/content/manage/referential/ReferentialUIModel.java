package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;

import java.util.function.Supplier;

/**
 * Model of a referential screen: the entries listed in its table.
 *
 * @param <B> the kind of entries
 * @param <R> the row type
 */
public class ReferentialUIModel<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>>
        extends AbstractDaliTableUIModel<B, R, ReferentialUIModel<B, R>> {

    /**
     * The screen handler's newRow, so the model creates rows of the screen's type without knowing
     * it.
     */
    private final Supplier<R> rowFactory;

    public ReferentialUIModel(Supplier<R> rowFactory) {
        this.rowFactory = rowFactory;
    }

    @Override
    protected R newRow() {
        // A new row at each call.
        return rowFactory.get();
    }
}
