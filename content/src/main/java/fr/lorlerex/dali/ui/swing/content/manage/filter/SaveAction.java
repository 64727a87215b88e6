/*
 * Saves the dirty rows of the filter list in three steps run in order: prepareAction checks
 * validity and copies each dirty row into a FilterDTO, doAction passes that list to the filter
 * service, and postSuccessAction writes the beans back into their rows and clears the modified
 * marks.
 */
package fr.lorlerex.dali.ui.swing.content.manage.filter;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.ui.swing.content.manage.filter.list.FilterListRowModel;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.ArrayList;
import java.util.List;

import static org.nuiton.i18n.I18n.t;

/**
 * Saves the new and changed filters of the screen; none is saved while one lacks a name or has the
 * name of another filter of its kind.
 */
public class SaveAction extends AbstractApplicationAction<FilterUIModel, FilterUI, FilterUIHandler> {

    private List<FilterListRowModel> rows;

    private final List<FilterDTO> saved = new ArrayList<>();

    public SaveAction(FilterUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        if (!getModel().isValid()) {
            getContext().showErrorMessage(t("dali.filter.save.noName"), null);
            return false;
        }
        // With no dirty row both lists end up empty, and the service is given an empty list.
        rows = getModel().getFilterListUIModel().getRows().stream().filter(FilterListRowModel::isDirty).toList();
        saved.clear();
        rows.forEach(row -> saved.add(row.toBean()));
        return true;
    }

    @Override
    public void doAction() throws Exception {
        getHandler().getContext().getFilterService().saveFilters(saved);
    }

    @Override
    public void postSuccessAction() {
        // saved.get(i) was built from rows.get(i) in prepareAction, so the index pairs each row
        // with its own bean, and whatever saveFilters left in that bean reaches the row.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).fromBean(saved.get(i));
            rows.get(i).setDirty(false);
        }
        getModel().getFilterListUIModel().setModify(false);
        getUI().getFilterListUI().getHandler().reloadFilters();
    }
}
