/*
 * Adapts a table row to the BaseReferentialDTO interface by passing its name, status, dirty and
 * read-only accessors straight through to the wrapped entry in delegateObject. No copy is kept
 * here, so a change made through the row is seen at once on that entry.
 */
package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import org.nuiton.util.beans.Binder;

/**
 * Base of the rows of the referential tables: the name, status and flags of an entry.
 *
 * @param <B> the kind of entries
 * @param <R> the row type
 */
public abstract class AbstractReferentialRowModel<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>>
        extends AbstractDaliRowUIModel<B, R> implements BaseReferentialDTO {

    /**
     * Both binders go to the base row class: one copies from the entry to the row, the other
     * copies back.
     */
    protected AbstractReferentialRowModel(Binder<B, R> fromBeanBinder, Binder<R, B> toBeanBinder) {
        super(fromBeanBinder, toBeanBinder);
    }

    @Override
    public String getName() {
        return delegateObject.getName();
    }

    @Override
    public void setName(String name) {
        delegateObject.setName(name);
    }

    @Override
    public StatusDTO getStatus() {
        return delegateObject.getStatus();
    }

    @Override
    public void setStatus(StatusDTO status) {
        delegateObject.setStatus(status);
    }

    @Override
    public boolean isDirty() {
        return delegateObject.isDirty();
    }

    @Override
    public void setDirty(boolean dirty) {
        delegateObject.setDirty(dirty);
    }

    @Override
    public boolean isReadOnly() {
        return delegateObject.isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        delegateObject.setReadOnly(readOnly);
    }

    /**
     * The row shows as the entry's name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
