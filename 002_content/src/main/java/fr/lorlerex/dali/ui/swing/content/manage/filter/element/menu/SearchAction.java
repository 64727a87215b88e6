package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.swing.action.AbstractApplicationAction;

import java.util.List;

/**
 * Searches the stored entries of the kind whose name holds the searched text.
 */
public class SearchAction extends AbstractApplicationAction<FilterElementMenuUIModel, FilterElementMenuUI, FilterElementMenuUIHandler> {

    private List<? extends BaseReferentialDTO> results;

    public SearchAction(FilterElementMenuUIHandler handler) {
        super(handler);
    }

    @Override
    public void doAction() {
        results = getHandler().getContext().getFilterService().searchElements(getHandler().getFilterTypeId(), getModel().getName());
    }

    @Override
    public void postSuccessAction() {
        getModel().setResults(results);
    }
}
