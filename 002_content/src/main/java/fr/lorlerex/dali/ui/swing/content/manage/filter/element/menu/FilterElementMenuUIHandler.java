package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.dali.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;

/**
 * Handler of the plain search of a kind's referential in the elements of a filter; the kind is
 * that of the filter screen holding it.
 */
public class FilterElementMenuUIHandler extends AbstractDaliUIHandler<FilterElementMenuUIModel, FilterElementMenuUI> {

    @Override
    public void beforeInit(FilterElementMenuUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new FilterElementMenuUIModel());
    }

    @Override
    public void afterInit(FilterElementMenuUI ui) {
        initUI(ui);
    }

    /** The kind of filter of the screen holding this menu. */
    public Integer getFilterTypeId() {
        return ui.getContextValue(FilterUI.class, ApplicationUIUtil.PARENT_UI).getFilterTypeId();
    }
}
