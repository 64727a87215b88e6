package fr.lorlerex.dali.ui.swing.content.manage.filter;

import fr.lorlerex.dali.ui.swing.content.manage.filter.list.FilterListUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of a filter screen: modified and valid as the filters of its list are.
 */
public class FilterUIModel extends AbstractBeanUIModel {

    private final FilterListUIModel filterListUIModel = new FilterListUIModel();

    public FilterUIModel() {
        // The screen's flags follow the list's. Each listener reads the list's current value, so
        // the screen is modified or valid exactly when its list is.
        filterListUIModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> setModify(filterListUIModel.isModify()));
        filterListUIModel.addPropertyChangeListener(PROPERTY_VALID, event -> setValid(filterListUIModel.isValid()));
    }

    public FilterListUIModel getFilterListUIModel() {
        return filterListUIModel;
    }
}
