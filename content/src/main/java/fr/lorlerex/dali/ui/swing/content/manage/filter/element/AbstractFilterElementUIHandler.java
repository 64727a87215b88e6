package fr.lorlerex.dali.ui.swing.content.manage.filter.element;

import fr.lorlerex.dali.ui.swing.content.manage.referential.menu.ReferentialMenuUI;
import fr.lorlerex.dali.ui.swing.util.AbstractDaliUIHandler;
import fr.lorlerex.quadrige3.ui.core.dto.QuadrigeBean;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.model.AbstractBeanUIModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

/**
 * Handler of the elements of a filter: puts the kind's search menu beside the double list, offers
 * the menu's search results in the double list, and keeps the chosen elements in the model.
 *
 * @param <B>  the type of the elements
 * @param <UI> the elements UI of the kind
 * @param <M>  the search menu of the kind
 */
public abstract class AbstractFilterElementUIHandler<B extends QuadrigeBean, UI extends FilterElementUI<B>, M extends ReferentialMenuUI<?, ?>>
        extends AbstractDaliUIHandler<FilterElementUIModel, UI> {

    /** The property of a search menu's model that holds the results of its last search. */
    public static final String PROPERTY_RESULTS = "results";

    private M referentialMenuUI;

    /** A new search menu of the kind, within the elements UI. */
    protected abstract M createNewReferentialMenuUI();

    public M getReferentialMenuUI() {
        return referentialMenuUI;
    }

    @Override
    public void beforeInit(UI ui) {
        super.beforeInit(ui);
        // Put in the context here because getModel() reads it from there, both in afterInit and in
        // the double list listeners.
        ui.setContextValue(new FilterElementUIModel());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void afterInit(UI ui) {
        referentialMenuUI = createNewReferentialMenuUI();
        ui.getReferentialMenuPanel().add((Component) referentialMenuUI, BorderLayout.PAGE_START);
        // Only a menu whose model is an AbstractBeanUIModel feeds its results to the double list.
        // With any other menu, this handler never fills the universe.
        if (referentialMenuUI.getModel() instanceof AbstractBeanUIModel menuModel) {
            menuModel.addPropertyChangeListener(PROPERTY_RESULTS, event -> setResults((List<? extends B>) event.getNewValue()));
        }
        ExtendedBeanDoubleList<B> doubleList = ui.getFilterDoubleList();
        // Binds the double list to this model. The UI has already set the list's property to
        // elements.
        doubleList.setBean(getModel());
        getModel().addPropertyChangeListener(FilterElementUIModel.PROPERTY_ELEMENTS,
                event -> doubleList.setSelected((List<? extends B>) event.getNewValue()));
        getModel().addPropertyChangeListener(FilterElementUIModel.PROPERTY_ENABLED,
                event -> doubleList.setEnabled(getModel().isEnabled()));
        // The listener above fires only on changes, so the current state is applied once here.
        doubleList.setEnabled(getModel().isEnabled());
        initUI(ui);
    }

    /** Offers the results of a search in the double list. */
    public void setResults(List<? extends B> results) {
        // Replaces the whole universe with the latest results.
        ui.getFilterDoubleList().setUniverse(results);
    }
}
