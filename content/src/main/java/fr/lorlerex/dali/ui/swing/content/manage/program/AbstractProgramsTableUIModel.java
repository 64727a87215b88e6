package fr.lorlerex.dali.ui.swing.content.manage.program;

import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

/**
 * Model of a table of the programs screen that shows the content of the row selected in another
 * table: loaded once that row is chosen, editable when that row may be edited.
 */
public abstract class AbstractProgramsTableUIModel<B extends QuadrigeBean, R extends AbstractDaliRowUIModel<B, R>, M extends AbstractProgramsTableUIModel<B, R, M>>
        extends AbstractDaliTableUIModel<B, R, M> {

    /**
     * Names that listeners pass to addPropertyChangeListener to follow each flag.
     */
    public static final String PROPERTY_LOADED = "loaded";
    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Set by the screen handler: true once a row of the other table is shown.
     */
    private boolean loaded;

    private boolean editable;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        // The old value is read before the write so the event carries both.
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        firePropertyChange(PROPERTY_LOADED, oldValue, loaded);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        boolean oldValue = this.editable;
        this.editable = editable;
        firePropertyChange(PROPERTY_EDITABLE, oldValue, editable);
    }
}
