/*
 * Wires the contexts search menu. beforeInit always puts a fresh model in the UI's context.
 * afterInit binds the combo to the model's context property, mirrors later model changes back into
 * the combo, and then fills the combo with the stored contexts.
 */
package fr.lorlerex.dali.ui.swing.content.manage.context.menu;

import fr.lorlerex.dali.ui.swing.content.manage.context.ManageContextsUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

/**
 * Handler of the contexts search menu.
 */
public class ManageContextsListMenuUIHandler extends AbstractDaliUIHandler<ManageContextsListMenuUIModel, ManageContextsListMenuUI> {

    @Override
    public void beforeInit(ManageContextsListMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageContextsListMenuUIModel());
    }

    @Override
    public void afterInit(ManageContextsListMenuUI ui) {
        initUI(ui);
        ui.getContextCombo().setBean(getModel());
        ui.getContextCombo().setProperty(ManageContextsListMenuUIModel.PROPERTY_CONTEXT);
        // Keeps the combo in step with model changes made elsewhere, such as ClearAction resetting
        // the context to null.
        getModel().addPropertyChangeListener(ManageContextsListMenuUIModel.PROPERTY_CONTEXT,
                event -> ui.getContextCombo().setSelectedItem(getModel().getContext()));
        reloadContexts();
    }

    /** Offers the stored contexts to the search. */
    public void reloadContexts() {
        // Replaces the combo's choices with the service's current list of contexts.
        ui.getContextCombo().setData(getContext().getContextService().getContexts());
    }

    /** The contexts screen holding this menu, or null. */
    public ManageContextsUI getManageContextsUI() {
        // Reads the parent UI stored under the PARENT_UI name in this UI's context.
        return ui.getContextValue(ManageContextsUI.class, ApplicationUIUtil.PARENT_UI);
    }
}
