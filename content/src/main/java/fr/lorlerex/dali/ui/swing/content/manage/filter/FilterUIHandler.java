package fr.lorlerex.dali.ui.swing.content.manage.filter;

import fr.lorlerex.dali.ui.swing.content.manage.filter.element.FilterElementUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.filter.list.FilterListRowModel;
import fr.lorlerex.dali.ui.swing.content.manage.filter.list.FilterListUIModel;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;

import java.util.ArrayList;
import java.util.Objects;

import static org.nuiton.i18n.I18n.t;

/**
 * Handler of a filter screen: the filters of the kind in the list, and the elements of the
 * selected one in the elements UI, whose changes go back into the filter.
 */
public class FilterUIHandler extends AbstractDaliUIHandler<FilterUIModel, FilterUI> {

    /** The filter whose elements the elements UI shows. */
    private FilterListRowModel editedRow;

    @Override
    public void beforeInit(FilterUI ui) {
        super.beforeInit(ui);
        FilterUIModel model = new FilterUIModel();
        ui.setContextValue(model);
        ui.setContextValue(model.getFilterListUIModel());
    }

    @Override
    public void afterInit(FilterUI ui) {
        initUI(ui);
        ui.getFilterListUI().getHandler().init(ui.getFilterTypeId());
        FilterElementUIModel elements = ui.getFilterElementUI().getModel();
        getModel().getFilterListUIModel().addPropertyChangeListener(FilterListUIModel.PROPERTY_SINGLE_SELECTED_ROW,
                event -> edit((FilterListRowModel) event.getNewValue()));
        elements.addPropertyChangeListener(FilterElementUIModel.PROPERTY_ELEMENTS, event -> {
            // The row is written only when the lists differ, so an event carrying its current
            // elements leaves it untouched. The row gets its own copy.
            if (editedRow != null && !Objects.equals(editedRow.getElements(), elements.getElements())) {
                editedRow.setElements(new ArrayList<>(elements.getElements()));
            }
        });
    }

    /** Shows the elements of a filter (none, and no edition, when null). */
    protected void edit(FilterListRowModel row) {
        // Cleared first so the elements listener, which setElements below fires, does not write
        // the new row's elements into the previously edited row.
        editedRow = null;
        FilterElementUIModel elements = ui.getFilterElementUI().getModel();
        // A copy, so the double list never edits the row's own list. No row, or a row without
        // elements, gives an empty list.
        elements.setElements(row == null || row.getElements() == null ? new ArrayList<>() : new ArrayList<>(row.getElements()));
        elements.setEnabled(row != null);
        editedRow = row;
    }

    /**
     * Leaves the screen: with unsaved changes, asks whether to save them first (saved), drop them,
     * or stay.
     */
    @Override
    public boolean quitUI() {
        // Read before quitUI, since a save run during it clears the flag that the test below
        // needs.
        boolean modify = getModel().isModify();
        boolean quit = quitUI(modify, t("dali.filter.askSaveBeforeLeaving"), new SaveAction(this));
        if (quit && modify) {
            // changes dropped (or saved): the list is no longer modified
            getModel().getFilterListUIModel().setModify(false);
        }
        return quit;
    }
}
