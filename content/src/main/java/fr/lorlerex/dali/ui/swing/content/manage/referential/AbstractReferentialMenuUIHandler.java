package fr.lorlerex.dali.ui.swing.content.manage.referential;

import fr.lorlerex.dali.dto.enums.FilterTypeValues;
import fr.lorlerex.dali.service.ReferentialService;
import fr.lorlerex.dali.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.dali.ui.swing.util.DaliUI;
import fr.lorlerex.quadrige3.ui.core.dto.referential.BaseReferentialDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the handlers of the referential search menus. A menu works on its own: its Search
 * button puts the stored entries that match its criteria (and its chosen filter, when it offers
 * filters) in the model's results, which the screen that holds it shows.
 *
 * @param <B>  the kind of entries
 * @param <M>  the model
 * @param <UI> the menu
 */
public abstract class AbstractReferentialMenuUIHandler<B extends BaseReferentialDTO, M extends AbstractReferentialMenuUIModel<B>, UI extends DaliUI<M, ?>>
        extends AbstractDaliUIHandler<M, UI> {

    /**
     * Until setBeforeSearch is called, every search is allowed.
     */
    private BooleanSupplier beforeSearch = () -> true;

    /** A new model of the menu. */
    protected abstract M newModel();

    /** The kind of the filters that the menu offers, or null when it offers none. */
    protected abstract FilterTypeValues getFilterType();

    /** The stored entries that match the criteria of the model. */
    protected abstract List<B> searchEntries();

    /** Gives the entry combos of the menu the stored entries. */
    public abstract void loadData();

    @Override
    public void beforeInit(UI ui) {
        super.beforeInit(ui);
        // Each menu puts a new model of its own in its context.
        ui.setContextValue(newModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(UI ui) {
        initUI(ui);
        ((ExtendedComboBox<StatusDTO>) ui.getObjectById("statusCombo")).setData(getReferentialService().getStatuses());
        // Menus without an "applyFilterUI" component offer no filter and skip this step.
        if (getApplyFilterUI() != null) {
            getApplyFilterUI().getHandler().init(getFilterType());
        }
        // Runs last, once the status combo and the filter are set.
        loadData();
    }

    protected ReferentialService getReferentialService() {
        return getContext().getReferentialService();
    }

    /** The choice of a stored filter, or null when the menu has none. */
    public ApplyFilterUI getApplyFilterUI() {
        return (ApplyFilterUI) ui.getObjectById("applyFilterUI");
    }

    /** The stored entries that match the criteria and that the chosen filter holds. */
    public List<B> search() {
        List<B> entries = searchEntries();
        // Without a filter choice, every matching entry is returned.
        return getApplyFilterUI() == null ? entries : getApplyFilterUI().getHandler().filter(entries);
    }

    /** Empties the criteria and the chosen filter. */
    public void clear() {
        getModel().clear();
        if (getApplyFilterUI() != null) {
            getApplyFilterUI().getModel().setFilter(null);
        }
    }

    /** Sets what must agree before a search replaces the results (e.g. unsaved changes). */
    public void setBeforeSearch(BooleanSupplier beforeSearch) {
        this.beforeSearch = beforeSearch;
    }

    public boolean isSearchAllowed() {
        // Checked before each search; false keeps the current results.
        return beforeSearch.getAsBoolean();
    }
}
