/*
 * Groups the models of the contexts, filters and filter-content tables, and forwards two changes
 * from the contexts table model. Its valid changes are re-fired as contextListValid, and its
 * modify changes set this model's modify, so the screen's state follows that table alone. The
 * constructor attaches these listeners to models created by the field initializers, so they are in
 * place before construction ends.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context;

import fr.lorlerex.dali.ui.swing.content.manage.context.contextslist.ManageContextsListTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.context.filtercontent.ManageFilterContentTableUIModel;
import fr.lorlerex.dali.ui.swing.content.manage.context.filterslist.ManageFiltersListTableUIModel;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

/**
 * Model of the contexts screen: the models of its three tables; it is modified and valid as the
 * contexts table is.
 */
public class ManageContextsUIModel extends AbstractBeanUIModel {

    public static final String PROPERTY_CONTEXT_LIST_VALID = "contextListValid";

    private final ManageContextsListTableUIModel contextListModel = new ManageContextsListTableUIModel();

    private final ManageFiltersListTableUIModel filtersListModel = new ManageFiltersListTableUIModel();

    private final ManageFilterContentTableUIModel filterContentModel = new ManageFilterContentTableUIModel();

    public ManageContextsUIModel() {
        contextListModel.addPropertyChangeListener(PROPERTY_VALID,
                event -> firePropertyChange(PROPERTY_CONTEXT_LIST_VALID, event.getOldValue(), event.getNewValue()));
        // Reads isModify rather than the event value, so the two flags stay equal.
        contextListModel.addPropertyChangeListener(PROPERTY_MODIFY, event -> setModify(contextListModel.isModify()));
    }

    public ManageContextsListTableUIModel getContextListModel() {
        return contextListModel;
    }

    public boolean isContextListValid() {
        return contextListModel.isValid();
    }

    public ManageFiltersListTableUIModel getFiltersListModel() {
        return filtersListModel;
    }

    public ManageFilterContentTableUIModel getFilterContentModel() {
        return filterContentModel;
    }
}
