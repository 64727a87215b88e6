package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliRowUIModel;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIHandler;
import fr.lorlerex.dali.ui.swing.util.table.AbstractDaliTableUIModel;
import fr.lorlerex.dali.ui.swing.util.table.DaliColumnIdentifier;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;

import java.util.List;
import java.util.Set;

import static org.nuiton.i18n.I18n.t;

/**
 * Base of the handlers of the referential screens: the menu's results are listed in the table,
 * where the local entries can be created, edited, deleted and saved; the others are read-only.
 *
 * @param <B>  the kind of entries
 * @param <R>  the row type
 */
public abstract class AbstractReferentialUIHandler<B extends BaseReferentialDTO, R extends AbstractReferentialRowModel<B, R>>
        extends AbstractDaliTableUIHandler<R, ReferentialUIModel<B, R>, AbstractReferentialUI<B, R, ?, ?>> {

    /** Changes of these row properties are no edition of the entry. */
    private static final Set<String> STATE_PROPERTIES = Set.of(BaseReferentialDTO.PROPERTY_ID,
            BaseReferentialDTO.PROPERTY_DIRTY, BaseReferentialDTO.PROPERTY_READ_ONLY, AbstractDaliRowUIModel.PROPERTY_EDITABLE);

    /** The kind of entries. */
    public abstract Class<B> getEntryType();

    /** A new empty row. */
    protected abstract R newRow();

    /** The columns of the table. */
    protected abstract List<DaliColumnIdentifier<R>> getColumns();

    /** Gives the combo editors of the table the stored entries they offer. */
    protected void loadEditors() {
    }

    /**
     * The model gets its rows from this handler's newRow, so each screen supplies its own row
     * type.
     */
    @Override
    public void beforeInit(AbstractReferentialUI<B, R, ?, ?> ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ReferentialUIModel<>(this::newRow));
    }

    @Override
    public void afterInit(AbstractReferentialUI<B, R, ?, ?> ui) {
        initUI(ui);
        initTable(ui.getReferentialTable(), new ReferentialTableModel<>(getModel(), getColumns()));
        // Each time the rows are replaced, a row is editable exactly when its entry is not
        // read-only, so server entries stay locked in the table.
        getModel().addPropertyChangeListener(AbstractDaliTableUIModel.PROPERTY_ROWS,
                event -> getModel().getRows().forEach(row -> row.setEditable(!row.isReadOnly())));
        // Comes after initTable, since the editors are set on the table it builds.
        loadEditors();
        AbstractReferentialMenuUIHandler<B, ?, ?> menu = getMenuHandler();
        // Before each search this screen is quit, so unsaved changes can be saved, dropped or kept
        // before new results replace the rows.
        menu.setBeforeSearch(this::quitUI);
        // Every new set of results becomes the rows of the table.
        menu.getModel().addPropertyChangeListener(AbstractReferentialMenuUIModel.PROPERTY_RESULTS,
                event -> getModel().setBeans(menu.getModel().getResults()));
    }

    @Override
    public SwingTable getTable() {
        return ui.getReferentialTable();
    }

    /** The handler of the search menu of the screen. */
    public AbstractReferentialMenuUIHandler<B, ?, ?> getMenuHandler() {
        return ui.getMenuUI().getHandler();
    }

    public ReferentialService getReferentialService() {
        return getContext().getReferentialService();
    }

    /** A column of the table, headed by the label of that key. */
    protected static <R> DaliColumnIdentifier<R> column(String property, String i18nKey, Class<?> type, boolean mandatory) {
        return mandatory ? DaliColumnIdentifier.newMandatoryId(property, i18nKey, i18nKey, type)
                : DaliColumnIdentifier.newId(property, i18nKey, i18nKey, type);
    }

    /** The status column. */
    protected static <R> DaliColumnIdentifier<R> statusColumn() {
        return column(BaseReferentialDTO.PROPERTY_STATUS, "dali.property.status", StatusDTO.class, false);
    }

    /** Only the local entries are checked: the others cannot be changed here. */
    @Override
    protected boolean isRowValid(R row) {
        // Read-only rows count as valid whatever their values, so a server entry never blocks a
        // save.
        return row.isReadOnly() || super.isRowValid(row);
    }

    /** An entry edited in the table is to be saved. */
    @Override
    protected void onRowModified(R row, String propertyName) {
        super.onRowModified(row, propertyName);
        // Without this filter, the setEditable calls made when rows are loaded, and setDirty
        // itself, would mark rows as changed.
        if (!STATE_PROPERTIES.contains(propertyName)) {
            row.setDirty(true);
        }
    }

    /** Adds a new local entry to the table, to be saved, and selects it. */
    public void addRow() {
        R row = getModel().addNewRow();
        // New entries start with the local status.
        row.setStatus(getReferentialService().getStatus(ReferentialService.STATUS_LOCAL));
        // Marked dirty so the save includes the new entry even if nothing is typed in it; only
        // dirty rows are saved.
        row.setDirty(true);
        selectRow(row);
    }

    /**
     * Leaves the screen (or its results): with unsaved changes, asks whether to save them first
     * (saved), drop them, or stay.
     */
    @Override
    public boolean quitUI() {
        // The save action runs when the user chooses to save before leaving.
        return quitUI(getModel().isModify(), t("dali.referential.askSaveBeforeLeaving"), new SaveReferentialAction<>(this));
    }
}
