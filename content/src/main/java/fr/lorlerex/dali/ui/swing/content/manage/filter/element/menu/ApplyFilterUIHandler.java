package fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu;

import fr.lorlerex.dali.dto.configuration.filter.FilterDTO;
import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;

import java.util.List;
import java.util.Objects;

/**
 * Handler of the choice of a stored filter in a search menu. The menu's handler gives the kind of
 * its filters ({@link #init(FilterTypeValues)}) and keeps, of its results, those that the chosen
 * filter holds ({@link #filter(List)}).
 */
public class ApplyFilterUIHandler extends AbstractDaliUIHandler<ApplyFilterUIModel, ApplyFilterUI> {

    @Override
    public void beforeInit(ApplyFilterUI ui) {
        super.beforeInit(ui);
        // Put in the context before the UI's createModel reads it back.
        ui.setContextValue(new ApplyFilterUIModel());
    }

    @Override
    public void afterInit(ApplyFilterUI ui) {
        initUI(ui);
    }

    /** Offers the stored filters of that kind. */
    public void init(FilterTypeValues filterType) {
        // Replaces the choices with the stored filters of that kind. The menu's handler calls this
        // again after filters change.
        ui.getFilterCombo().setData(getContext().getFilterService().getFilters(filterType.getFilterTypeId()));
    }

    /** The results that the chosen filter holds (all of them when none is chosen). */
    public <B extends QuadrigeBean> List<B> filter(List<B> results) {
        FilterDTO filter = getModel().getFilter();
        // With no filter chosen, the same list is returned unchanged.
        if (filter == null) {
            return results;
        }
        // A result is kept when its id equals one element's id. For example, elements 3 and 7 keep
        // results 3 and 7 only. Objects.equals lets null ids match.
        List<Integer> ids = filter.getElements().stream().map(QuadrigeBean::getId).toList();
        return results.stream().filter(result -> ids.stream().anyMatch(id -> Objects.equals(id, result.getId()))).toList();
    }
}
